/*
 * Declares the no-argument call that injects the set-wallpaper dialog fragment.
 */
package ui.dialog;

/**
 * Implemented by the fragment component; SetWallpaperDialogFragment's base calls it once, on first attach.
 */
public interface SetWallpaperDialogFragmentInjector {
    void injectSetWallpaperDialogFragment();
}
