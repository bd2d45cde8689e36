/*
 * Handles ATNative load results for one NativeAdWrap. Success sends a report and hands the wrapper
 * to its load callback, after which render may be called. Failure logs, sends a report without ad
 * info, and then either restarts loading through AdManager when fallback is enabled or passes the
 * error to the load callback.
 */
package com.to.adsdk.nativead;

import android.app.Activity;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.base.common.TLog;

class NetworkLoadListener implements ATNativeNetworkListener {

    final NativeAdWrap owner;
    final AdConfig config;
    final Activity activity;

    NetworkLoadListener(NativeAdWrap owner, AdConfig config, Activity activity) {

        this.owner = owner;
        this.config = config;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        TLog.e("ToSdk","ATNativeAdWrap","loadNativeAd onNativeAdLoadFail", adError.getCode(),adError.getDesc(),owner.getSourceAdId());
        owner.sendDot("9000000040", null);
        // On fallback, no error reaches the caller from this wrapper; AdManager receives the same
        // config and load callback.
        if (owner.config != null && config.isFallbackEnabled()) {
            AdManager.getInstance().loadAd(activity, config, owner.callback);
        } else {
            if (owner.callback != null) {
                owner.callback.onError(new ToAdError(adError));
            }
        }
    }

    @Override
    public void onNativeAdLoaded() {
        TLog.i("ToSdk","ATNativeAdWrap","loadNativeAd onNativeAdLoaded",owner.getSourceAdId());
        owner.sendDot("9000000039",null);
        if (owner.callback != null) {
            owner.callback.onNativeAdLoad(owner);
        }
    }
}
