/* Stand-in for the AppLovin MAX ad SDK's load or display error (the stand-in SDK reports none). */
package com.applovin.mediation;

public interface MaxError {
}
