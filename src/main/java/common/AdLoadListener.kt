package common

import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

/**
 * Banner callbacks: the container shows once an ad has loaded and hides when loading fails.
 */
class AdLoadListener(private val container: FrameLayout) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) { container.visibility = View.VISIBLE }
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) { container.visibility = View.GONE }
    override fun onAdDisplayed(ad: MaxAd) = Unit
    override fun onAdHidden(ad: MaxAd) = Unit
    override fun onAdClicked(ad: MaxAd) = Unit
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = Unit
    override fun onAdExpanded(ad: MaxAd) = Unit
    override fun onAdCollapsed(ad: MaxAd) = Unit
}
