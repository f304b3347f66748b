/*
 * Stand-in for the AppLovin MAX ad SDK (an ad network service, not rebuilt here): an ad that
 * loaded. The stand-in ads show nothing.
 */
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
