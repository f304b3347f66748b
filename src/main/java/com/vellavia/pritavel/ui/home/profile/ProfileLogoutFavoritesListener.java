/*
 * Handles two different profile-screen buttons with one listener class, and the index given at
 * construction picks which one. Index 0 shows a confirmation dialog whose positive button runs a
 * sign-out action bound to the fragment. Every other index goes to the user-data screen in
 * favorites mode.
 */
package com.vellavia.pritavel.ui.home.profile;

import android.view.View;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.userdata.UserDataFragment;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import kotlin.Pair;

import navigation.UserDataAction;

import androidx.navigation.fragment.NavHostFragment;

public final class ProfileLogoutFavoritesListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 means logout confirmation, and any other value, including a
     * negative one, means favorites navigation.
     */
    public final int index;
    public final ProfileFragment fragment;

    public ProfileLogoutFavoritesListener(ProfileFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ProfileFragment profileFragment = this.fragment;
                String title = profileFragment.getString(R.string.logout);
                String message = profileFragment.getString(R.string.logout_message);
                // Reads R.string.logout a second time, because the dialog title and the positive
                // button share the same text.
                String logoutLabel = profileFragment.getString(R.string.logout);
                ProfileSignOutDialogAction signOutAction = new ProfileSignOutDialogAction(profileFragment);
                Pair positive = new Pair(logoutLabel, signOutAction);
                String cancelLabel = profileFragment.getString(R.string.cancel);
                DialogDismissAction dismissAction = DialogDismissAction.INSTANCE;
                // The logout action runs only from the positive button. Cancel uses one shared
                // instance that holds no per-click state.
                ExtFragmentKt.showAlertDialog(profileFragment, title, message, positive, new Pair(cancelLabel, dismissAction), true);
                return;
            default:
                ProfileFragment profileFragment2 = this.fragment;
                // Unlike downloads and gradients, favorites navigate without any isSignedIn check.
                UserDataFragment.TYPE type = UserDataFragment.TYPE.FAVORITES;
                UserDataAction userDataArgs = new UserDataAction(type);
                // findNavController throws IllegalStateException if the fragment is not inside a
                // NavHostFragment, so this click needs the fragment to still be hosted there.
                NavHostFragment.findNavController(profileFragment2).navigate(userDataArgs);
                return;
        }
    }
}
