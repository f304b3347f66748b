/*
 * Declares the no-argument call that injects the unlock-premium dialog fragment.
 */
package ui.dialog;

/**
 * Cast target in HiltUnlockPremiumBase; its injection method takes no argument.
 */
public interface UnlockPremiumDialogFragmentInjector {
    void injectUnlockPremiumDialogFragment();
}
