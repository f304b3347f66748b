/*
 * Stand-in for Google sign-in (play-services-auth), which needs Google's servers and Play services.
 * Signing in returns the account of this machine (SignInActivity in this folder); it is kept in
 * the app's private preferences file "google_sign_in". Nothing is sent anywhere.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String PREFS = "google_sign_in";
    private static Context appContext;

    private GoogleSignIn() {
    }

    static SharedPreferences prefs(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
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
        prefs(activity);
        return new GoogleSignInClient(activity);
    }

    /**
     * The account that a sign-in screen returned; a cancelled sign-in (no account in the data)
     * fails with ApiException SIGN_IN_CANCELLED, as the real service does.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra("email"),
                data.getStringExtra("given_name"), data.getStringExtra("family_name"), data.getStringExtra("photo_url"));
        // Stores through the application context saved by an earlier getClient or
        // getLastSignedInAccount call, a call order the real method does not need.
        account.store(appContext);
        return Tasks.forResult(account);
    }
}
