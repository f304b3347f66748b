/*
 * Holds the profile fragment and an action code. Any code other than 5 makes the click do nothing.
 */
package common;

import android.view.View;

import com.vellavia.pritavel.ui.dialog.UnlockPremiumDialogFragment;
import com.vellavia.pritavel.ui.home.profile.ProfileFragment;

/**
 * The profile's "unlock premium" button for a user without premium (action 5): shows the unlock
 * premium dialog.
 */
public final class ProfileOfflineUnlockListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final int action;

    public ProfileOfflineUnlockListener(ProfileFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 5) {
            // The child fragment manager ties the dialog to the profile fragment, and the TAG lets
            // it be found again later.
            new UnlockPremiumDialogFragment().show(fragment.getChildFragmentManager(), UnlockPremiumDialogFragment.TAG);
        }
    }
}
