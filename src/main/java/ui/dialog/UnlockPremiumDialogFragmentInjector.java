package ui.dialog;

/**
 * Cast target in HiltUnlockPremiumBase; its injection method takes no argument.
 */
public interface UnlockPremiumComponent {
    void injectUnlockPremiumDialogFragment();
}
