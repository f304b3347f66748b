/*
 * Stand-in for the Audience Network ad SDK's start-up class. The real SDK talks to the ad network;
 * here initialising only records that it happened, and no ad is ever requested.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // Set at once here; the real SDK initialises asynchronously.
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
