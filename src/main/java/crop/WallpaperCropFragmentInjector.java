/*
 * A single no-argument method that the generated fragment component implements.
 */
package crop;

/**
 * Implemented by the fragment component; injects a wallpaper crop screen (nothing is field-injected, so the call only marks the injection).
 */
public interface WallpaperCropFragmentInjector {
    void injectWallpaperCropFragment();
}
