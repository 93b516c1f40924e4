/*
 * Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): native
 * ad options, none of which are set here.
 */
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
