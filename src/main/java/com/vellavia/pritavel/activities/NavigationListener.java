package com.vellavia.pritavel.activities;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

/** Carries a choice in the old main screen's profile sheet to that screen. */
public class NavigationListener {
    public static final int PROFILE = 0, SETTINGS = 1, ABOUT = 2, LOGIN = 3;
    private final MainActivity activity;

    NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    /** The entry's position: PROFILE, SETTINGS, ABOUT, or LOGIN (sign in, or out when signed in). */
    public void onItemSelected(int item) {
        if (item == PROFILE) activity.showProfileFragment();
        else if (item == SETTINGS) activity.showSettingsFragment();
        else if (item == ABOUT) activity.showAboutFragment();
        else activity.onLoginToggle(!isSignedIn());
    }

    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }
}
