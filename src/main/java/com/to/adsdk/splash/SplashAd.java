/*
 * Wraps a loaded TTSplashAd. The constructor binds download and interaction listeners that receive
 * this object, then calls setNotAllowSdkCountdown. sendDot reports events with fixed type and
 * source codes plus this ad's ids.
 */
package com.to.adsdk.splash;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.to.ad.ToAdInfo;
import com.to.adsdk.AdConfig;
import com.to.adsdk.listener.AdListener;
import com.to.adsdk.provider.FeedAdProvider;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class SplashAd extends AdLoadInfo {

    private TTSplashAd splashAd;
    AdListener callback;
    boolean loaded;


    public SplashAd(AdConfig adConfig, TTSplashAd splashAd, AdListener callback) {
        super(adConfig);
        this.splashAd = splashAd;
        this.callback = callback;
        // Listeners are bound before anything else uses the ad; splashAd must be non-null because
        // both calls dereference it.
        bindListeners();
        splashAd.setNotAllowSdkCountdown();
    }

    @Override
    final ToAdInfo getAdInfo() {
        // Built from the stored ids only; no per-ad data from the splash ad is included.
        return FeedAdProvider.buildAdInfo(getSceneId(), getSourceAdId(), getScene());
    }

    private void bindListeners() {
        //设置广告的下载监听器
        splashAd.setDownloadListener(new SplashDownloadListener(this));
        //设置广告交互监听回调
        splashAd.setSplashInteractionListener(new SplashInteractionListener(this));
    }

    final void sendDot(String action) {
        ToSdkDotHelper.adDot(
                new ToSdkAdDot.Builder()
                        .adTraceId(getTraceId())
                        .adAction(action)
                        .adType("10")
                        .adSource("15")
                        .adSourceAdId(getSourceAdId())
                        .adSceneId(getSceneId())
                        .adScene(getScene())
                        .build()
        );
    }
}
