package app.core.main.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vellavia.pritavel.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the wallpaper web service at the app's base URL setting (string api_base_url). Its
 * callbacks run on the main thread, as Retrofit does on a device, wherever the app runs.
 */
public final class ApiClient {
    private static Retrofit retrofit;

    private ApiClient() {
    }

    public static synchronized Retrofit getClient(Context context) {
        String baseUrl = context.getString(R.string.api_base_url);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
