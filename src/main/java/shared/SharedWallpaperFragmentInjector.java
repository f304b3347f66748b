/*
 * A single no-argument method that the generated fragment component provides.
 */
package shared;

/**
 * Implemented by the fragment component; injects the home wallpaper tabs (nothing is field-injected, so the call only marks the injection).
 */
public interface SharedWallpaperFragmentInjector {
    void injectSharedWallpaperFragment();
}
