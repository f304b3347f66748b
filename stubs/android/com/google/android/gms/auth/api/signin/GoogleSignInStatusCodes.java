/* Stand-in for play-services-auth's sign-in status codes (see GoogleSignIn). */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GoogleSignInStatusCodes {
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }

    public static String getStatusCodeString(int code) {
        return code == SIGN_IN_CANCELLED ? "Sign in action cancelled" : CommonStatusCodes.getStatusCodeString(code);
    }
}
