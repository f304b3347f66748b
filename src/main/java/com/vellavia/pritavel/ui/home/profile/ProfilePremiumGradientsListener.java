/*
 * Serves two profile-screen buttons, picked by the constructor index. Index 0 only shows a toast
 * saying the user already has premium. Any other index opens the user-data screen in gradients
 * mode for a signed-in user, or shows the login message dialog otherwise.
 */
package com.vellavia.pritavel.ui.home.profile;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.userdata.UserDataFragment;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import navigation.UserDataAction;

import androidx.navigation.fragment.NavHostFragment;

public final class ProfilePremiumGradientsListener implements View.OnClickListener {
    /**
     * 0 selects the premium toast branch, and any other value selects the gradients branch.
     */
    public final int index;
    public final ProfileFragment fragment;

    public ProfilePremiumGradientsListener(ProfileFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                Fragment fragment = this.fragment;
                // Nothing is stored or navigated here; the click only reports the existing premium
                // status.
                String message = fragment.getString(R.string.already_premium_user_message);
                ExtFragmentKt.showToast(fragment, message);
                return;
            default:
                ProfileFragment profileFragment = this.fragment;
                // Gradients open directly only when isSignedIn returns true. Otherwise the login
                // message dialog is shown, and its follow-up action keeps this fragment.
                if (ExtFragmentKt.isSignedIn(profileFragment)) {
                    UserDataFragment.TYPE type = UserDataFragment.TYPE.GRADIENTS;
                    UserDataAction userDataArgs = new UserDataAction(type);
                    NavHostFragment.findNavController(profileFragment).navigate(userDataArgs);
                    return;
                }
                // ProfileSignInRetryAction is a different action from the ProfileSignInAction used
                // by the downloads listener.
                ExtFragmentKt.showLoginMessageDialog(profileFragment, new ProfileSignInRetryAction(profileFragment));
                return;
        }
    }
}
