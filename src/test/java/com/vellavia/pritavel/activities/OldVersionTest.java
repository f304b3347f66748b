package com.vellavia.pritavel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.autowallpaperchanger.AutoWallpaperChangerWorker;
import com.vellavia.pritavel.models.PhoneModel;
import com.vellavia.pritavel.models.Wallpaper;
import com.vellavia.pritavel.utils.MyFirebaseMessagingService;
import com.vellavia.pritavel.utils.RoomDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.server.WallpaperServer;

/** The older version's screens and handlers, each started the way its caller starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldVersionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        WallpaperServer.ensureStarted();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Blue Dunes, as the service lists it. */
    private static Wallpaper blueDunes() {
        return new Gson().fromJson("{\"id\":1,\"name\":\"Blue Dunes\",\"category\":\"Apple\",\"size\":\"90x160\","
                + "\"thumbUrl\":\"blue_dunes.png\",\"imgUrl\":\"blue_dunes.png\",\"downloads\":2791,\"views\":17473}", Wallpaper.class);
    }

    private RoomDb favourites() {
        return Room.databaseBuilder(context, RoomDb.class, "FavoriteWallpapers").allowMainThreadQueries().build();
    }

    @Test
    public void mainShowsHomeAndOpensSearch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Recent", tabs.getTabAt(0).getText().toString());
        waitFor(() -> {
            RecyclerView list = firstList(main.findViewById(R.id.content));
            return list != null && list.getAdapter().getItemCount() == 30;
        });

        SearchView search = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.search).getActionView();
        search.setQuery("forest", true);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResult.class.getName(), started.getComponent().getClassName());
        assertEquals("forest", started.getStringExtra("query"));
    }

    private static RecyclerView firstList(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            RecyclerView found = firstList(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void searchResultListsMatches() throws Exception {
        Intent intent = new Intent(context, SearchResult.class).putExtra("query", "forest");
        SearchResult result = Robolectric.buildActivity(SearchResult.class, intent).setup().get();
        TextView title = result.findViewById(R.id.app_name);
        waitFor(() -> title.getText().toString().equals("2 Wallpapers"));
        assertEquals(2, result.wallpapers.size());
        assertEquals("Misty Forest", result.wallpapers.get(0).name);
    }

    @Test
    public void detailsLoadsAndSetsWallpaper() throws Exception {
        Intent intent = new Intent(context, ImageDetails.class).putExtra("wallpaper", blueDunes());
        ImageDetails details = Robolectric.buildActivity(ImageDetails.class, intent).setup().get();
        waitFor(() -> details.isLoaded);
        assertEquals("90x160", ((TextView) details.findViewById(R.id.resolution)).getText().toString());

        details.findViewById(R.id.set_wallpaper).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Home).performClick();
        waitFor(() -> shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    @Test
    public void gradientMakerDrawsGradient() {
        GradientMaker maker = Robolectric.buildActivity(GradientMaker.class).setup().get();
        pickColor(maker, R.id.color_one, 255, 0, 0);
        pickColor(maker, R.id.color_two, 0, 0, 255);
        Bitmap preview = ((BitmapDrawable) ((ImageView) maker.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        assertEquals(Color.RED, preview.getPixel(preview.getWidth() / 2, 0));
        assertEquals(Color.BLUE, preview.getPixel(preview.getWidth() / 2, preview.getHeight() - 1));
    }

    private static void pickColor(GradientMaker maker, int slot, int red, int green, int blue) {
        maker.findViewById(slot).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.r)).setProgress(red);
        ((SeekBar) dialog.findViewById(R.id.g)).setProgress(green);
        ((SeekBar) dialog.findViewById(R.id.b)).setProgress(blue);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userDataListsFavourites() {
        RoomDb db = favourites();
        db.favoriteDao().insert(blueDunes());
        db.close();
        Intent intent = new Intent(context, UserData.class).putExtra("Type", 0);
        UserData data = Robolectric.buildActivity(UserData.class, intent).setup().get();
        assertEquals("Favorites", ((TextView) data.findViewById(R.id.category_name)).getText().toString());
        assertEquals("1 Wallpapers", ((TextView) data.findViewById(R.id.total)).getText().toString());
        assertEquals(1, ((RecyclerView) data.findViewById(R.id.rvSaved)).getAdapter().getItemCount());
    }

    @Test
    public void categoryAndModelScreensShowTheirTabs() {
        Intent category = new Intent(context, DisplayCategoryWallpaper.class).putExtra("cName", "Samsung");
        DisplayCategoryWallpaper categoryScreen = Robolectric.buildActivity(DisplayCategoryWallpaper.class, category).setup().get();
        assertEquals(2, ((TabLayout) categoryScreen.findViewById(R.id.ctab)).getTabCount());
        assertEquals("Samsung", ((TextView) categoryScreen.findViewById(R.id.category_name)).getText().toString());

        PhoneModel model = new Gson().fromJson("{\"id\":5,\"name\":\"Galaxy S21\",\"category\":\"Samsung\",\"flagship\":1}", PhoneModel.class);
        Intent intent = new Intent(context, DisplayModelWallpaper.class).putExtra("Model", model);
        DisplayModelWallpaper modelScreen = Robolectric.buildActivity(DisplayModelWallpaper.class, intent).setup().get();
        TabLayout tabs = modelScreen.findViewById(R.id.ctab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Model", tabs.getTabAt(0).getText().toString());
        assertEquals("Galaxy S21", ((TextView) modelScreen.findViewById(R.id.model_name)).getText().toString());
    }

    @Test
    public void workerSetsAFavouriteAsWallpaper() throws Exception {
        RoomDb db = favourites();
        db.favoriteDao().insert(blueDunes());
        db.close();
        WorkManager.initialize(context, new Configuration.Builder().build());
        OneTimeWorkRequest request = OneTimeWorkRequest.from(AutoWallpaperChangerWorker.class);
        WorkManager.getInstance(context).enqueue(request).getResult().get();
        waitFor(() -> {
            try {
                return WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState().isFinished();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState());
        assertNotNull(shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void pushHandlerPostsItsNotification() {
        Intent push = new Intent(context, MyFirebaseMessagingService.class)
                .putExtra("title", "New wallpapers").putExtra("body", "Ten new wallpapers for Samsung");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New wallpapers", notification.extras.getString(Notification.EXTRA_TITLE));
    }
}
