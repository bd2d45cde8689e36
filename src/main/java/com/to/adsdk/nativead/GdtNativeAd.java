/*
 * Loads and renders one GDT native express ad. The constructor builds the NativeExpressAD from the
 * configured size, app id and unit id and attaches a GdtNativeListener. On load, that listener
 * stores the first returned view in adView and hands this object to the load callback, after which
 * the caller calls render. pause and resume do nothing here.
 */
package com.to.adsdk.nativead;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.to.adsdk.AdConfig;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class GdtNativeAd extends NativeAdBase {


    private NativeExpressAD nativeExpressAd;
    NativeExpressADView adView;
    AdLoadCallback loadCallback;
    NativeViewCallback viewCallback;
    AdConfig config;
    public GdtNativeAd( Activity activity, AdConfig adConfig, AdLoadCallback callback) {
        super(adConfig);
        config = adConfig;
        loadCallback = callback;
        // a height of 0 falls back to -2 (automatic height)
        int h = adConfig.getHeight()== 0?-2:adConfig.getHeight();
        ADSize adSize = new ADSize(adConfig.getWidth(),h);
        nativeExpressAd = new NativeExpressAD(activity, adSize, adConfig.getAppId(), getSourceAdId(),new GdtNativeListener(this,adConfig,activity,callback));

        // Video ads are configured to auto-play muted; the numeric policies are platform
        // constants.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAd.setVideoOption(videoOption);
        nativeExpressAd.setVideoPlayPolicy(1);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    public void loadAd() {
        if (nativeExpressAd != null){
            // Requests exactly one ad; onADLoaded uses only the first view of the result.
            nativeExpressAd.loadAD(1);
        }
    }

    @Override
    public void render(NativeViewCallback callback){
        viewCallback = callback;
        // onViewRender runs even when no view was loaded, and in that case it receives null.
        if (adView !=null){
            adView.render();
        }
        if (viewCallback != null) {
          viewCallback.onViewRender(adView);
        }
    }

    @Override
    public void destroy() {
        if(adView !=null){
            adView.destroy();
        }
    }


    /**
     * Reports carry fixed type and source codes plus this ad's ids; unlike NativeAdWrap, no per-ad
     * network info is attached.
     */
    void sendDot(String action) {
        ToSdkDotHelper.adDot(
                new ToSdkAdDot.Builder()
                        .adTraceId(getTraceId())
                        .adAction(action)
                        .adType("11")
                        .adSource("8")
                        .adSourceAdId(getSourceAdId())
                        .adSceneId(getSceneId())
                        .adScene(getScene())
                        .build()
        );
    }
}
