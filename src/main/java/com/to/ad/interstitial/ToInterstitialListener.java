/*
 * Base class with empty bodies for every callback: the three load callbacks are its own, and the
 * show callbacks come from ToShowInterstitialListener, so one object can be handed to both load
 * and show.
 */
package com.to.ad.interstitial;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

/**
 * Load and show events of an interstitial; override the ones wanted.
 */
public class ToInterstitialListener implements ToShowInterstitialListener {

    /**
     * Subclasses such as ToHookRewardVideoByInterstitialListener override these to forward events;
     * any event left unoverridden is simply dropped.
     */
    public void onInterstitialAdRequest(ToAdInfo toAdInfo) {
    }

    public void onInterstitialAdFailed(ToAdError error, ToAdInfo toAdInfo) {
    }

    public void onInterstitialAdLoaded(ToInterstitialAd interstitialAd, ToAdInfo toAdInfo, boolean isCache) {
    }

    @Override
    public void onInterstitialAdShow(ToAdInfo toAdInfo) {
    }

    @Override
    public void onInterstitialAdClose(ToAdInfo toAdInfo) {
    }

    @Override
    public void onInterstitialAdClicked(ToAdInfo toAdInfo) {
    }

    @Override
    public void onInterstitialAdVideoStart(ToAdInfo toAdInfo) {
    }

    @Override
    public void onInterstitialAdVideoEnd(ToAdInfo toAdInfo) {
    }

    @Override
    public void onInterstitialAdVideoError(ToAdInfo toAdInfo, ToAdError error) {
    }
}
