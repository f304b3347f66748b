package com.vellavia.pritavel.ui.home.profile;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.userdata.UserDataFragment;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import kotlin.Pair;

import navigation.UserDataAction;

import androidx.navigation.fragment.NavHostFragment;

/**
 * One click handler shared by two profile views. Index 0 asks for logout confirmation, and any
 * other value opens favorites.
 */
public final class ProfileLogoutFavoritesListener implements View.OnClickListener {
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
                int initialIndex = ProfileFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                String string = profileFragment.getString(R.string.logout);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.logout)");
                String string2 = profileFragment.getString(R.string.logout_message);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.logout_message)");
                // The confirm button reuses the logout label, so the title and the positive button
                // read the same.
                String string3 = profileFragment.getString(R.string.logout);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.logout)");
                ProfileSignOutDialogAction profileFragment$onViewCreated$1$2$1 = new ProfileSignOutDialogAction(profileFragment);
                Pair pair = new Pair(string3, profileFragment$onViewCreated$1$2$1);
                String string4 = profileFragment.getString(R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.cancel)");
                DialogDismissAction profileFragment$onViewCreated$1$2$2 = DialogDismissAction.INSTANCE;
                // The logout action runs only from the positive button. Cancel uses one shared
                // instance that holds no per-click state.
                ExtFragmentKt.showAlertDialog(profileFragment, string, string2, pair, new Pair(string4, profileFragment$onViewCreated$1$2$2), true);
                return;
            default:
                ProfileFragment profileFragment2 = this.fragment;
                int initialIndex2 = ProfileFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(profileFragment2, "this$0");
                // Unlike downloads and gradients, favorites navigate without any isSignedIn check.
                UserDataFragment.TYPE type = UserDataFragment.TYPE.FAVORITES;
                UserDataAction userDataArgs = new UserDataAction(type);
                NavHostFragment.findNavController(profileFragment2).navigate(userDataArgs);
                return;
        }
    }
}
