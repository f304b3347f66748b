/*
 * One of the fragment injectors FragmentComponentBase gathers, so its component must implement
 * this.
 */
package autowallpaper;

/**
 * Implemented by the fragment component; injects an auto wallpaper screen (nothing is field-injected, so the call only marks the injection).
 */
public interface AutoWallpaperFragmentInjector {
    void injectAutoWallpaperFragment();
}
