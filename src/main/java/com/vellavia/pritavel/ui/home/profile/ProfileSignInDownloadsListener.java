/*
 * Handles two profile-screen buttons, picked by the constructor index. Index 0 passes the click to
 * the fragment's signInSignOutListener to start sign-in. Any other index opens the user-data
 * screen in downloads mode when isSignedIn is true, and otherwise shows the login message dialog
 * with a sign-in action bound to the fragment.
 */
package com.vellavia.pritavel.ui.home.profile;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.vellavia.pritavel.ui.userdata.UserDataFragment;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import navigation.UserDataAction;

import androidx.navigation.fragment.NavHostFragment;

import listener.SignInSignOutListener;

public final class ProfileSignInDownloadsListener implements View.OnClickListener {
    /**
     * 0 routes to sign-in, and any other value routes to downloads.
     */
    public final int index;
    public final ProfileFragment fragment;

    public ProfileSignInDownloadsListener(ProfileFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ProfileFragment profileFragment = this.fragment;
                // signInSignOutListener is a field of the fragment that must be assigned before
                // the first click; this listener only reads it and never creates it.
                SignInSignOutListener signInSignOutListener = profileFragment.signInSignOutListener;
                if (signInSignOutListener != null) {
                    signInSignOutListener.signIn();
                    return;
                } else {
                    // Kotlin's Intrinsics helper always throws
                    // UninitializedPropertyAccessException naming the field, so the throw null
                    // after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("signInSignOutListener");
                    throw null;
                }
            default:
                ProfileFragment profileFragment2 = this.fragment;
                // Downloads open directly only when isSignedIn returns true. Otherwise a login
                // message dialog is shown, and its follow-up action is bound to this fragment.
                if (ExtFragmentKt.isSignedIn(profileFragment2)) {
                    UserDataFragment.TYPE type = UserDataFragment.TYPE.DOWNLOADS;
                    UserDataAction userDataArgs = new UserDataAction(type);
                    NavHostFragment.findNavController(profileFragment2).navigate(userDataArgs);
                    return;
                }
                ExtFragmentKt.showLoginMessageDialog(profileFragment2, new ProfileSignInAction(profileFragment2));
                return;
        }
    }
}
