/*
 * Stand-in for Google sign-in (play-services-auth), which needs Google's servers and Play services.
 * It keeps the signed-in account of this machine in the app's private preferences file
 * "google_sign_in"; nothing is sent anywhere.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String PREFS = "google_sign_in";
    private static Context appContext;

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

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(activity);
    }

    /**
     * The sign-in screen's answer: none (cancelled) fails; else this machine's account (its user
     * name), which becomes the signed-in one.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || appContext == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        String user = System.getProperty("user.name", "user");
        prefs(appContext).edit().putString("id", "local-" + user).putString("email", user + "@localhost")
                .putString("given_name", user).putString("family_name", "").apply();
        return Tasks.forResult(getLastSignedInAccount(appContext));
    }
}
