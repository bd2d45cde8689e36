/*
 * Passes the splash SDK's interaction events on to the SplashAd. Each event first sends its dot
 * and then calls splashAd.callback when one is set. A skip becomes onAdDismissed, and the
 * countdown end becomes onAdCountdownFinished without any dot.
 */
package com.to.adsdk.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Passes the splash's show, click and skip to its callback, each with its dot.
 */
class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashAd splashAd;

    SplashInteractionListener(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // The dot is sent before the null check, so it is recorded even when no callback is
        // attached.
        splashAd.sendDot("9000000042");
        if (splashAd.callback != null) {
            splashAd.callback.onAdClicked(splashAd.getAdInfo());
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        splashAd.sendDot("9000000041");
        if (splashAd.callback != null) {
            splashAd.callback.onAdShown(splashAd.getAdInfo());
        }
    }

    @Override
    public void onAdSkip() {
        splashAd.sendDot("9000000043");
        if (splashAd.callback != null) {
            splashAd.callback.onAdDismissed(splashAd.getAdInfo());
        }
    }

    @Override
    public void onAdTimeOver() {
        if (splashAd.callback != null) {
            splashAd.callback.onAdCountdownFinished(splashAd.getAdInfo());
        }
    }
}
