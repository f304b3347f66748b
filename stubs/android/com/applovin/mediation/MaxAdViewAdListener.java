/* Stand-in for the AppLovin MAX ad SDK's banner events (see MaxAdListener). */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
