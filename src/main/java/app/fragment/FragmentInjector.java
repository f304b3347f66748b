package app.fragment;

/**
 * Implemented by the generated component. BaseHiltFragment casts its component to this type to
 * call injectCategoryWallpaperFragment.
 */
public interface FragmentInjector {
    void injectCategoryWallpaperFragment();

    void injectModelFragment();
}
