/*
 * Two AppLovin MAX listeners that the screens attach to their ads. The banner listener only
 * toggles its container's visibility on load results. The interstitial listener starts the next
 * load after each shown ad closes or fails to show, so an ad can be ready for the next show. Every
 * other callback is left empty.
 */
package common

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

/**
 * Banner listener: the banner's container shows once an ad has loaded and hides when none could be
 * loaded.
 */
class MaxBannerListener(private val container: ViewGroup) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) { container.visibility = View.VISIBLE }
    /**
     * GONE rather than INVISIBLE, so the empty container takes no space in the layout.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) { container.visibility = View.GONE }
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}
}

/**
 * Interstitial listener: once an ad was shown (or failed to show), the next one is loaded while the
 * fragment is still attached.
 */
class MaxInterstitialListener(private val fragment: Fragment, private val ad: MaxInterstitialAd) : MaxAdListener {
    override fun onAdHidden(ad: MaxAd) = reload()
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = reload()
    override fun onAdLoaded(ad: MaxAd) {}
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    private fun reload() {
        // No load starts once the fragment is detached, so a closing ad does not reload for a
        // screen that is gone.
        if (fragment.isAdded) ad.loadAd()
    }
}
