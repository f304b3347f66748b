/*
 * Stand-in for Google's account picker: it answers at once with the account of this machine
 * (the login name of the user running the app, at localhost). Backing out of it cancels.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, accountOfThisMachine());
        finish();
    }

    /** The result data that signs this machine's user in. */
    public static Intent accountOfThisMachine() {
        String user = System.getProperty("user.name", "user");
        // No photo URL is put, so the account's getPhotoUrl gives null.
        return new Intent().putExtra("id", "local-" + user).putExtra("email", user + "@localhost")
                .putExtra("given_name", user).putExtra("family_name", "Local");
    }
}
