/*
 * Test-only placeholder for the Android 16 class android.app.wallpaper.WallpaperDescription.
 * Robolectric 4.18.1's ShadowWallpaperManager names it in a method signature, and the SDK 35
 * android-all the tests run on lacks it, so WallpaperManager could not be initialised at all.
 * Nothing here uses it.
 */
package android.app.wallpaper;

/**
 * Final, with only a private empty constructor, so the type can't be instantiated or subclassed
 * from outside.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
