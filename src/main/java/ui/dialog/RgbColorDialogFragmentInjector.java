/*
 * Declares the single call by which a component injects the RGB colour dialog.
 */
package ui.dialog;

/**
 * Cast target in HiltRgbDialogBase; its injection method takes no argument.
 */
public interface RgbColorDialogFragmentInjector {
    void injectRgbDialogFragment();
}
