/*
 * Stand-in for play-services-auth's GoogleSignInAccount: the signed-in account's details
 * (see GoogleSignIn in this folder).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String givenName;
    private final String familyName;
    private final String photoUrl;

    GoogleSignInAccount(String id, String email, String givenName, String familyName, String photoUrl) {
        this.id = id;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getDisplayName() {
        // Joined here from the stored given and family names, or whichever one is set (null when
        // neither is); the real account carries the profile's display name.
        return givenName == null ? familyName : familyName == null ? givenName : givenName + " " + familyName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    void store(Context context) {
        GoogleSignIn.prefs(context).edit().putString("id", id).putString("email", email)
                .putString("given_name", givenName).putString("family_name", familyName)
                .putString("photo_url", photoUrl).commit();
    }
}
