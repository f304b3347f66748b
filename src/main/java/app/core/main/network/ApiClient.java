package app.core.main.network;

import android.content.Context;

import com.vellavia.pritavel.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit for the wallpaper web service at the app's base URL setting (string api_base_url). */
public final class ApiClient {
    private static Retrofit retrofit;

    private ApiClient() {
    }

    public static synchronized Retrofit getClient(Context context) {
        String baseUrl = context.getString(R.string.api_base_url);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
