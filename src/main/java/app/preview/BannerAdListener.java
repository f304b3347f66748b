/*
 * Reacts to AppLovin MAX banner events for one screen: a successful load places the banner in its
 * container and a failed load destroys it. Every other callback is empty because the interface
 * requires an implementation.
 */
package app.preview;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

/**
 * Banner listener of the preview: once the banner has loaded, and the fragment still shows, the
 * ad view goes into its container.
 */
public final class BannerAdListener implements MaxAdViewAdListener {
    public final MaxAdView adView;
    public final ViewGroup container;
    public final Fragment fragment;

    public BannerAdListener(MaxAdView adView, ViewGroup container, Fragment fragment) {
        this.adView = adView;
        this.container = container;
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Android throws when adding a view that already has a parent, so a banner already in
        // place is not added twice, and a fragment without a view gets nothing.
        if (fragment.getView() == null || adView.getParent() != null) return;
        // Clearing the container first leaves the banner as its only child.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        adView.destroy();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }
}
