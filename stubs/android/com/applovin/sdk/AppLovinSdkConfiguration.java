/* Stand-in for the AppLovin SDK's configuration, handed over when the (stand-in) SDK has started. */
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
