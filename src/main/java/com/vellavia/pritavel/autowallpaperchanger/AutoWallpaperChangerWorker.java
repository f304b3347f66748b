/*
 * Runs as a WorkManager job that changes the device wallpaper. doWork reads the app's private
 * preferences to pick the source: either a random row from the favorites Room database, or one
 * wallpaper fetched over Retrofit for the saved category. It then downloads that image by name
 * from a fixed base URL with Picasso. setWallpaper applies the bitmap to the home screen, the lock
 * screen or both, optionally passing it through cropToScreen first. An IOException yields a retry,
 * and an empty favorites list cancels all scheduled work and resets the auto-change preferences.
 */
package com.vellavia.pritavel.autowallpaperchanger;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.room.Room;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.core.data.remote.ApiClient;
import app.core.data.remote.ApiService;

import com.vellavia.pritavel.models.Wallpaper;
import com.vellavia.pritavel.utils.RoomDb;
import com.squareup.picasso.Picasso;

import retrofit2.Call;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class AutoWallpaperChangerWorker extends Worker {

    private final Context mContext;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public AutoWallpaperChangerWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
        preferences = context.getSharedPreferences("PritaVel", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();
    }

    @Override
    public Result doWork() {

        if (preferences.getBoolean("SelectFromFavorites", true)) {

            // A new handle is opened on each run. Room resolves RoomDb to its RoomDb_Impl
            // subclass, on the database named FavoriteWallpapers.
            RoomDb roomDb = Room
                    .databaseBuilder(getApplicationContext(), RoomDb.class, "FavoriteWallpapers")
                    .c()
                    .e()
                    .build();

            ArrayList<Wallpaper> images = (ArrayList<Wallpaper>) roomDb.favoriteDao().getAll();
            // The list is read in full, so this run's database instance closes at once.
            roomDb.close();
            if (images == null || images.size() == 0) {

                // Nothing to pick from: stop the scheduled changes
                WorkManager.getInstance(mContext).cancelAllWork();
                // cancelAllWork stops every WorkManager job of the app, not only this one. commit
                // writes the reset synchronously, so the preferences are saved before failure is
                // returned.
                editor.putInt("Index", 0);
                editor.putBoolean("AutoChange", false);
                editor.commit();
                return Result.failure();

            } else {

                // nextInt(size) gives 0 to size-1, so with three favorites the index is 0, 1 or 2.
                // The same image can be picked on consecutive runs.
                Wallpaper image = images.get(new Random().nextInt(images.size()));

                try {
                    String url = "https://images.example/stock/" + image.getImageName();
                    // get() blocks until the image is decoded, which Picasso allows only off the
                    // main thread, where doWork runs. A failed load throws the IOException caught
                    // below.
                    Bitmap bitmap = Picasso.get().load(url).get();
                    String screen = preferences.getString("Screen", "Home screen");
                    setWallpaper(screen, bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    return Result.retry();
                }

                return Result.success();
            }

        }else {

            String selectedCategory = preferences.getString("SelectedCategory", "Google");
            Call<Wallpaper> call = ApiClient.getClient().create(ApiService.class).getWallpaper(selectedCategory);

            try {
                // execute() runs the request on this thread. body() is null when the response is
                // not successful, and that case is turned into a retry.
                Wallpaper wallpaper = call.execute().body();
                if (wallpaper == null) {
                    return Result.retry();
                }
                String url = "https://images.example/stock/" + wallpaper.getImageName();
                Bitmap bitmap = Picasso.get().load(url).get();
                String screen = preferences.getString("Screen", "Home screen");
                setWallpaper(screen, bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed download or wallpaper call is retried later.
                return Result.retry();
            }
        }

        return Result.success();
    }

    /**
     * The Screen value picks the target, and any unrecognised value means both screens. FitCenter,
     * true by default, decides whether cropToScreen runs first.
     */
    private void setWallpaper(String screen, Bitmap bitmap) throws IOException {

        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        switch (screen) {

            case "Home screen":
                // From API 24 the flag limits the change to the home screen, the null crop hint
                // uses the whole bitmap and true allows backup. Older versions get the
                // one-argument call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    manager.setBitmap(preferences.getBoolean("FitCenter", true) ? cropToScreen(bitmap) : bitmap, null,true, WallpaperManager.FLAG_SYSTEM);
                else
                    manager.setBitmap(preferences.getBoolean("FitCenter", true) ? cropToScreen(bitmap) : bitmap);
                break;

            case "Lock screen":
                // Below API 24 this case sets nothing, yet doWork still reports success.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    manager.setBitmap(preferences.getBoolean("FitCenter", true) ? cropToScreen(bitmap) : bitmap, null,true, WallpaperManager.FLAG_LOCK);
                break;

            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The two calls crop the source separately. Below API 24 neither call runs.
                    manager.setBitmap(preferences.getBoolean("FitCenter", true) ? cropToScreen(bitmap) : bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    manager.setBitmap(preferences.getBoolean("FitCenter", true) ? cropToScreen(bitmap) : bitmap, null, true, WallpaperManager.FLAG_LOCK);
                }
                break;
        }
    }

    // Scales the bitmap to cover the screen in portrait orientation and crops the centre.
    private Bitmap cropToScreen(Bitmap bitmap) {

        try {

            int width = bitmap.getWidth(), height = bitmap.getHeight();
            float bitmapRatio = (float) width / (float) height;
            DisplayMetrics displaymetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displaymetrics);

            Display display = wm.getDefaultDisplay();
            Point size = new Point();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                display.getRealSize(size);
            } else {
                display.getSize(size);
            }

            int screenWidth, screenHeight;

            // The longer side always becomes the height, so a 2400x1080 landscape reading is
            // treated as 1080 wide by 2400 high.
            if (size.y > size.x) {
                screenHeight = size.y;
                screenWidth = size.x;
            } else {
                screenHeight = size.x;
                screenWidth = size.y;
            }

            float screenRatio = (float) screenWidth / (float) screenHeight;

            int scaledWidth, scaledHeight;

            // The image is scaled so it covers the screen on both axes. On a 1080x2400 screen
            // (ratio 0.45), a 1000x4000 image (ratio 0.25) becomes 1080x4320, and a 2000x1000
            // image (ratio 2.0) becomes 4800x2400.
            if (screenRatio > bitmapRatio) {
                scaledHeight = (int) ((float) screenWidth / bitmapRatio);
                scaledWidth = screenWidth;
                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } else {
                scaledWidth = (int) ((float) screenHeight * bitmapRatio);
                scaledHeight = screenHeight;
                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            }

            // Cuts out the centred, screen-sized window. The y offset is (4320-2400)/2 = 960 for
            // the tall case, and the x offset is (4800-1080)/2 = 1860 for the wide one.
            bitmap = Bitmap.createBitmap(bitmap, (int) ((scaledWidth - screenWidth) / 2F), (int) ((scaledHeight - screenHeight) / 2F), screenWidth, screenHeight);

        } catch (Exception e) {
            // Any failure returns bitmap as it stands: the original, or the scaled copy if only
            // the final crop failed.
            return bitmap;
        }
        return bitmap;
    }
}
