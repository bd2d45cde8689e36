package com.to.adsdk.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.ad.interstitial.ToShowInterstitialListener;
import com.to.adsdk.AdConfig;

/**
 * Interstitial backed by a TTNativeExpressAd.
 */
public class TtInterstitialAd extends InterstitialAdBase {


    private TTNativeExpressAd ttAd;
    private String unitId;
    private ToShowInterstitialListener listener3;


    public TtInterstitialAd(AdConfig adConfig, TTNativeExpressAd ttAd) {
        super(adConfig);
        unitId = adConfig.getAdUnitId();

        this.ttAd = ttAd;
    }


    @Override
    public void show(Activity activity, ToShowInterstitialListener interactionListener){
       this.listener3 = interactionListener;
        if (ttAd != null) {
            ttAd.showInteractionExpressAd(activity);

        }
    }
}
