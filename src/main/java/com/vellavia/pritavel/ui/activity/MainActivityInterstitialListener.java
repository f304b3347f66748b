package com.vellavia.pritavel.ui.activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Only display and hide events act. Load and display failures are ignored, so a failed load is
 * never retried from here.
 */
public final class MainActivityInterstitialListener implements MaxAdListener {
    public final MainActivity activity;
    public final MaxInterstitialAd interstitialAd;

    public MainActivityInterstitialListener(MainActivity mainActivity, MaxInterstitialAd maxInterstitialAd) {
        this.activity = mainActivity;
        this.interstitialAd = maxInterstitialAd;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        // This runs on every display, so the count starts again after each ad shown.
        this.activity.resetAdCounter();
    }

    // Loads the next interstitial once the current one is closed.
    @Override
    public void onAdHidden(MaxAd maxAd) {
        // This reuses the same MaxInterstitialAd instance for the next ad.
        this.interstitialAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
    }
}
