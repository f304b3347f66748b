/*
 * Moves the info dialog's single argument between a Bundle and a typed object. fromBundle reads
 * the argument and checks it, and toBundle writes it back under the same "wallpaper" key that the
 * preview's directions use.
 */
package dialog;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.vellavia.pritavel.data.model.Wallpaper;

/**
 * Arguments of the wallpaper info dialog destination: the wallpaper it describes.
 */
public final class WallpaperInfoDialogFragmentArgs implements NavArgs {

    private final Wallpaper wallpaper;

    public WallpaperInfoDialogFragmentArgs(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public static WallpaperInfoDialogFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before reading so that the Parcelable Wallpaper can be
        // unmarshalled with the app's classes.
        bundle.setClassLoader(WallpaperInfoDialogFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("wallpaper")) {
            throw new IllegalArgumentException("Required argument \"wallpaper\" is missing and does not have an android:defaultValue");
        }
        Wallpaper wallpaper = bundle.getParcelable("wallpaper");
        // A key that is present but holds null is rejected as well, so getWallpaper never returns
        // null after fromBundle.
        if (wallpaper == null) {
            throw new IllegalArgumentException("Argument \"wallpaper\" is marked as non-null but was passed a null value.");
        }
        return new WallpaperInfoDialogFragmentArgs(wallpaper);
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("wallpaper", wallpaper);
        return bundle;
    }
}
