/*
 * Stand-in for play-services-auth's GoogleSignInOptions: what a sign-in asks for. The stand-in
 * sign-in always returns the same fields, so the options are only carried.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        public Builder requestId() {
            return this;
        }

        /**
         * Requests made on this builder are dropped, so every built options object is empty.
         */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
