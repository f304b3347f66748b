/*
 * One of the fragment injectors FragmentComponentBase gathers, so its component must supply this
 * method.
 */
package app.preview;

/**
 * Type the generated component is cast to in onAttach. injectWallpaperPreviewFragment() is called at most once per
 * fragment.
 */
public interface WallpaperPreviewFragmentInjector {

  void injectWallpaperPreviewFragment();
}
