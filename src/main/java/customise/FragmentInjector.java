package customise;

/**
 * BaseHiltFragment casts its component to this and calls injectCustomiseWallpaperFragment on first attach.
 */
public interface FragmentInjector {
    void injectCustomiseWallpaperFragment();
}
