/*
 * Stand-in for the AppLovin MAX ad SDK's loaded ad. The stand-in SDK (MaxInterstitialAd, MaxAdView)
 * never loads one.
 */
package com.applovin.mediation;

public interface MaxAd {
}
