/*
 * Receives the GDT native express callbacks for one GdtNativeAd and writes results back into it. A
 * successful load stores the ad view and notifies the load callback. A failed load either restarts
 * loading through AdManager, when the config allows fallback, or reports the error to the caller.
 * Clicks go to the owner's view callback; load, failure, exposure and click send reports, and the
 * remaining callbacks only log.
 */
package com.to.adsdk.nativead;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.base.common.TLog;

import java.util.List;

class GdtNativeListener implements NativeExpressAD.NativeExpressADListener{

    final GdtNativeAd owner;
    final AdConfig config;
    /**
     * Kept for the fallback load, which reuses the activity of the original request.
     */
    final Activity activity;
    final AdLoadCallback callback;

    GdtNativeListener(GdtNativeAd owner, AdConfig config , Activity activity, AdLoadCallback callback) {
        this.owner = owner;
        this.config = config;
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public void onADClicked(NativeExpressADView adView) {
        TLog.d("ToSdk", "GDTNativeAdWrap", "onADClicked");
        // viewCallback is set only by render, so a click before render is reported but not
        // forwarded.
        if (owner.viewCallback !=null){
            owner.viewCallback.onAdClicked(adView);
        }
        owner.sendDot("9000000042");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
        TLog.d("ToSdk", "GDTNativeAdWrap", "onADCloseOverlay");
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        TLog.d("ToSdk", "GDTNativeAdWrap", "onADClosed");
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        TLog.d("ToSdk", "GDTNativeAdWrap", "onADExposure");
        owner.sendDot("9000000041");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        TLog.d("ToSdk", "GDTNativeAdWrap", "onADLeftApplication");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        TLog.d("ToSdk", "GDTNativeAdWrap", "onADLoaded");
        if(list != null && !list.isEmpty()){
            // Only the first view is kept; a null or empty list leaves adView unchanged, yet the
            // load callback below is still notified.
            owner.adView = list.get(0);
        }
        if (owner.loadCallback !=null){
            owner.loadCallback.onNativeAdLoad(owner);
        }
        owner.sendDot("9000000039");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
        TLog.d("ToSdk", "GDTNativeAdWrap", "onADOpenOverlay");
    }

    @Override
    public void onNoAD(AdError adError) {
        TLog.d("ToSdk", "GDTNativeAdWrap", "onNoAD");
        owner.sendDot("9000000040");

        // With fallback enabled, the same config and load callback go to AdManager and no error
        // reaches the caller from here.
        if (owner.config != null && config.isFallbackEnabled()) {
            AdManager.getInstance().loadAd(activity, config, owner.loadCallback);
        } else {
            if (callback != null) {
                // The numeric error code is converted to a string for ToAdError.
                callback.onError(new ToAdError(String.valueOf(adError.getErrorCode()),adError.getErrorMsg()));
            }
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        TLog.d("ToSdk", "GDTNativeAdWrap", "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        TLog.d("ToSdk", "GDTNativeAdWrap", "onRenderSuccess");
    }
}
