/*
 * Adapts a loaded ATInterstitial to the SDK's interstitial interface. show records the caller's
 * listener and shows the ad only when it reports ready; otherwise it signals failure through the
 * base AdCallback. Each on* method takes the platform's ATAdInfo, turns it into a ToAdInfo built
 * from this wrapper's trace id, unit id and scene, and forwards it to the show listener. Show,
 * click and close also send a report through sendDot. Events that arrive before show has run find
 * no show listener and only send their report.
 */
package com.to.adsdk.interstitial;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.interstitial.ToShowInterstitialListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.provider.DefaultAdProvider;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class InterstitialAdWrap extends InterstitialAdBase {


    private ATInterstitial interstitial;
    private String unitId;
    /**
     * Null until show runs, so every forwarding method checks it.
     */
    private ToShowInterstitialListener showListener;

    public InterstitialAdWrap(ATInterstitial ad, AdConfig adConfig) {
        super(adConfig);
        this.interstitial = ad;
        // The unit id is read from the config directly, so this constructor needs a non-null
        // config even though the base constructor accepts null.
        this.unitId = adConfig.getAdUnitId();
    }

    private ToAdInfo toAdInfo(ATAdInfo info){
        return DefaultAdProvider.buildAdInfo(getTraceId(), unitId, getScene(), info);
    }

    @Override
    public void show(Activity activity, ToShowInterstitialListener interactionListener){
        this.showListener = interactionListener;
        if (interstitial != null && interstitial.isAdReady()){
            interstitial.show(activity);
        }else{
            // A missing or not-ready ad produces only the base onFail; the show listener passed in
            // gets no call on this path.
            if (listener != null){
                listener.onFail();
            }
        }
    }

    public void onClosed(ATAdInfo atAdInfo){
        if(showListener != null){
            showListener.onInterstitialAdClose(toAdInfo(atAdInfo));
        }
        sendDot("9000000043", atAdInfo);
    }

    public void onShown(ATAdInfo atAdInfo){
        if(listener != null){
            listener.onAdShow();
        }
        if(showListener != null){
            showListener.onInterstitialAdShow(toAdInfo(atAdInfo));
        }
        sendDot("9000000041", atAdInfo);
    }


    public ATInterstitial getInterstitial() {
        return interstitial;
    }

    public void onVideoStart(ATAdInfo atAdInfo) {
        if (showListener != null) {
            showListener.onInterstitialAdVideoStart(toAdInfo(atAdInfo));
        }
    }
    public void onVideoEnd(ATAdInfo atAdInfo) {
        if (showListener != null) {
            showListener.onInterstitialAdVideoEnd(toAdInfo(atAdInfo));
        }
    }

    public void onClicked(ATAdInfo atAdInfo){

        if(showListener != null){
            showListener.onInterstitialAdClicked(toAdInfo(atAdInfo));
        }
        sendDot("9000000042", atAdInfo);
    }

    /**
     * Errors carry no ATAdInfo, so the ToAdInfo is built from null, and no report is sent here,
     * unlike show, click and close.
     */
    public void onError(AdError adError) {
       if (listener != null){
            listener.onFail();
       }
       if(showListener != null){
           showListener.onInterstitialAdVideoError(toAdInfo(null),new ToAdError(adError));
       }
    }

    public void sendDot(String action, ATAdInfo atAdInfo) {
        ToSdkAdDot.Builder builder =
                new ToSdkAdDot.Builder()
                        .adAction(action)
                        .adPlatform("2")
                        .adType("13")
                        .adTraceId(getTraceId())
                        .adPlatformAdId(unitId)
                        .adSceneId(getSceneId())
                        .adScene(getScene());

        // Source and source ad id are added only when ad info is present; otherwise the report
        // carries just the wrapper's own ids.
        if (atAdInfo != null) {
            builder.adSource(String.valueOf(atAdInfo.getNetworkFirmId())).adSourceAdId(atAdInfo.getNetworkPlacementId());
        }

        ToSdkDotHelper.adDot(builder.build());
    }
}
