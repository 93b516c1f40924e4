/*
 * Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): the
 * listener that AdLoader tells of a failed load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
