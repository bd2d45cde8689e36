/*
 * Lifecycle handle for a native ad: pause, resume and destroy each forward to the NativeAdBase
 * given at construction, which must not be null.
 */
package com.to.ad.nativead;

import com.to.adsdk.nativead.NativeAdBase;

public class ToNativeAdWrap {

    private final NativeAdBase nativeAd;

    public ToNativeAdWrap(NativeAdBase nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void pause() {
        nativeAd.pause();
    }

    public void resume() {
        nativeAd.resume();
    }

    public void destroy() {
        nativeAd.destroy();
    }
}
