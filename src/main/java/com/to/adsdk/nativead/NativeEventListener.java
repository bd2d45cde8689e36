/*
 * Relays ATNative ad events for one NativeAdWrap. Clicks are reported and passed to the view
 * callback. Impressions store their ad info on the owner for the later close report and are
 * reported. Video events are ignored.
 */
package com.to.adsdk.nativead;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;

class NativeEventListener implements ATNativeEventListener {


    final NativeAdWrap owner;
    final NativeViewCallback callback;
    NativeEventListener(NativeAdWrap owner, NativeViewCallback viewCallback) {
        this.owner = owner;
        callback = viewCallback;
    }
    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
        owner.sendDot("9000000042",entity);
        if(callback!=null){
            callback.onAdClicked(view);
        }
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
        // Stored before the report so that a later close can reuse this ad info.
        owner.adInfo = entity;
        owner.sendDot("9000000041",entity);
    }

    @Override
    public void onAdVideoStart(ATNativeAdView view) {
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView view) {
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress) {
    }
}
