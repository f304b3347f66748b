/*
 * Stand-in for play-services-auth's GoogleSignInClient: the sign-in intent opens SignInActivity
 * (this machine's account), signing out forgets the stored account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInActivity.class);
    }

    public Task<Void> signOut() {
        GoogleSignIn.prefs(context).edit().clear().commit();
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        // Same as signOut here; the real call also revokes the app's granted access.
        return signOut();
    }
}
