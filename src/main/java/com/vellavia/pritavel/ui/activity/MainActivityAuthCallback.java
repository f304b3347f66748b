/*
 * Serves both as the activity-result callback for the Google Sign-In screen and as the completion
 * listener for sign-out. Each outcome goes to the view model of the MainActivity given to the
 * constructor, or is shown as a toast.
 */
package com.vellavia.pritavel.ui.activity;

import android.widget.Toast;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ext.AppExtensionsKt;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.vellavia.pritavel.R;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityAuthCallback implements ActivityResultCallback, OnCompleteListener {
    public final MainActivity activity;

    // Handles the result of the Google sign-in screen.
    @Override
    public final void onActivityResult(Object result) {
        MainActivity mainActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) result;
        // The task is already complete with the outcome carried by the result intent, so getResult
        // below reads it without waiting.
        Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(activityResult.getData());
        try {
            // getResult rethrows a sign-in failure as ApiException, and the catch turns it into a
            // toast.
            GoogleSignInAccount account = signedInAccountFromIntent.getResult(ApiException.class);
            MainActivityViewModel viewModel = mainActivity.getViewModel();
            viewModel.onUserSignedIn(account);
        } catch (ApiException unused) {
            String message = mainActivity.getString(R.string.login_failed);
            AppExtensionsKt.showToast(mainActivity, message, Toast.LENGTH_SHORT);
            // updateProfileUi gets null because no account was obtained.
            mainActivity.updateProfileUi(null);
        }
    }

    // Handles the completion of the sign-out task.
    @Override
    public final void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        // A successful sign-out returns early, so this path never touches the progress dialog.
        if (task.isSuccessful()) {
            MainActivityViewModel viewModel = mainActivity.getViewModel();
            viewModel.onUserSignedOut();
            return;
        }
        // On failure the lateinit dialog must already be set. If it was never assigned, Kotlin's
        // uninitialized-property exception is thrown instead of showing the toast.
        AlertDialog progressDialog = mainActivity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            String message = mainActivity.getString(R.string.error_occurred);
            AppExtensionsKt.showToast(mainActivity, message, Toast.LENGTH_SHORT);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        throw null;
    }

    public MainActivityAuthCallback(MainActivity activity) {
        this.activity = activity;
    }
}
