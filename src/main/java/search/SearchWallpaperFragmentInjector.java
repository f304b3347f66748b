/*
 * A single parameterless method that the generated fragment component implements.
 */
package search;

/**
 * Implemented by the fragment component; injects SearchWallpaperFragment (nothing is field-injected, so the call only marks the injection).
 */
public interface SearchWallpaperFragmentInjector {
    void injectSearchWallpaperFragment();
}
