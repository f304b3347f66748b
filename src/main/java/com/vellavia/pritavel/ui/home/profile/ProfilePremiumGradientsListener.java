package com.vellavia.pritavel.ui.home.profile;

import android.view.View;

import androidx.fragment.app.Fragment;

import checks.Checks;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.userdata.UserDataFragment;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import navargs.UserDataArgs;

import navigation.NavigationExtensions;

/**
 * One click handler shared by two profile views. Index 0 shows the already-premium toast, and any
 * other value opens the gradients list.
 */
public final class ProfilePremiumGradientsListener implements View.OnClickListener {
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
                int initialIndex = ProfileFragment.INITIAL_INDEX;
                Checks.checkParameterNotNull(fragment, "this$0");
                String string = fragment.getString(R.string.already_premium_user_message);
                Checks.checkExpressionNotNull(string, "getString(R.string.already_premium_user_message)");
                ExtFragmentKt.showToast(fragment, string);
                return;
            default:
                ProfileFragment profileFragment = this.fragment;
                int initialIndex2 = ProfileFragment.INITIAL_INDEX;
                Checks.checkParameterNotNull(profileFragment, "this$0");
                // Gradients open directly only when isTablet returns true. Otherwise the login
                // message dialog is shown, and its follow-up action keeps this fragment.
                if (ExtFragmentKt.isTablet(profileFragment)) {
                    UserDataFragment.TYPE type = UserDataFragment.TYPE.GRADIENTS;
                    UserDataArgs userDataArgs = new UserDataArgs(type);
                    NavigationExtensions.navController(profileFragment).navigate(userDataArgs);
                    return;
                }
                ExtFragmentKt.showLoginMessageDialog(profileFragment, new ProfileFragment$onViewCreated$1$8$1(profileFragment));
                return;
        }
    }
}
