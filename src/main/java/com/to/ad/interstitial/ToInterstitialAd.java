/*
 * Pairs an SDK interstitial with a listener fixed at construction; show(activity) always passes
 * that listener, so a caller cannot choose a different one for each show.
 */
package com.to.ad.interstitial;

import android.app.Activity;

import com.to.adsdk.interstitial.InterstitialAdBase;

/**
 * A loaded interstitial; its show events go to the listener it was loaded with.
 */
public class ToInterstitialAd {

    private final InterstitialAdBase interstitialAd;
    private final ToInterstitialListener listener;

    public ToInterstitialAd(InterstitialAdBase interstitialAd, ToInterstitialListener listener) {
        this.interstitialAd = interstitialAd;
        this.listener = listener;
    }

    public void show(Activity activity) {
        interstitialAd.show(activity, listener);
    }
}
