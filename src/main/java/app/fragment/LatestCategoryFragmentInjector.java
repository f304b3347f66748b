/*
 * A no-argument hook the component implements; calling it performs the latest-category screen's
 * injection.
 */
package app.fragment;

/**
 * Implemented by the fragment component; LatestCategoryWallpaperFragment's base calls it once, on first attach.
 */
public interface LatestCategoryFragmentInjector {
    void injectLatestCategoryWallpaperFragment();
}
