/*
 * Stand-in for the AppLovin MAX ad SDK's banner view: an empty view whose load succeeds at once
 * (on the main thread); it never shows an ad.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's adUnitId attribute is ignored in this stub, so a banner built from XML
        // reports a null unit id; real MAX reads it.
        this.adUnitId = null;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(() -> adUnitId);
        });
    }

    public void destroy() {
        listener = null;
    }
}
