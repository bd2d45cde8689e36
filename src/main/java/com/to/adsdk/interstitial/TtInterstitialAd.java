/*
 * Shows a TTNativeExpressAd as an interstitial and relays its show, click and dismiss events to
 * the caller's ToShowInterstitialListener. Unlike InterstitialAdWrap it sends no reports and never
 * calls the base AdCallback. Its ToAdInfo carries only the trace id, unit id and scene.
 */
package com.to.adsdk.interstitial;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.ad.ToAdInfo;
import com.to.ad.interstitial.ToShowInterstitialListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.provider.FeedAdProvider;

public class TtInterstitialAd extends InterstitialAdBase {


    private TTNativeExpressAd ttAd;
    private String unitId;
    private ToShowInterstitialListener showListener;


    public TtInterstitialAd(AdConfig adConfig, TTNativeExpressAd ttAd) {
        super(adConfig);
        unitId = adConfig.getAdUnitId();

        this.ttAd = ttAd;
    }


    /**
     * Built fresh for each event from the stored ids; no per-event ad data is passed in.
     */
    private ToAdInfo toAdInfo() {
        return FeedAdProvider.buildAdInfo(getTraceId(), unitId, getScene());
    }

    @Override
    public void show(Activity activity, ToShowInterstitialListener interactionListener){
       this.showListener = interactionListener;
        // With a null ad, show returns silently and no listener is called.
        if (ttAd != null) {
            // The interaction listener is attached before showInteractionExpressAd, so callbacks
            // raised while the ad is shown reach showListener.
            ttAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                    if (showListener != null) {
                        showListener.onInterstitialAdClose(toAdInfo());
                    }
                }

                // Render results are ignored, so a render failure reaches no listener.
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (showListener != null) {
                        showListener.onInterstitialAdShow(toAdInfo());
                    }
                }

                @Override
                public void onAdClicked(View view, int type) {
                    if (showListener != null) {
                        showListener.onInterstitialAdClicked(toAdInfo());
                    }
                }
            });
            ttAd.showInteractionExpressAd(activity);

        }
    }
}
