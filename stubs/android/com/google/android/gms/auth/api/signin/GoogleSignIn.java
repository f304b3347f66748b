/*
 * Stand-in for Google sign-in (play-services-auth), which needs Google's servers and Play services.
 * It keeps the signed-in account of this machine in the app's private preferences file
 * "google_sign_in"; nothing is sent anywhere.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleSignIn {
    static final String PREFS = "google_sign_in";

    private GoogleSignIn() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The account that signed in last, or null when nobody is signed in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("id", null);
        if (id == null) return null;
        return new GoogleSignInAccount(id, prefs.getString("email", null), prefs.getString("given_name", null),
                prefs.getString("family_name", null), prefs.getString("photo_url", null));
    }
}
