/*
 * Base class with empty bodies: the request, failure and loaded callbacks are its own, while the
 * show callbacks implement ToShowRewardVideoListener, so one object serves both load and show, as
 * ToRewardVideoAd2 relies on.
 */
package com.to.ad.rewardvideo;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

/**
 * Load and show events of a reward video; override the ones wanted.
 */
public class ToRewardVideoListener implements ToShowRewardVideoListener {

    public void onRewardedVideoAdRequest(ToAdInfo adInfo) {
    }

    public void onRewardedVideoAdFailed(ToAdError error, ToAdInfo adInfo) {
    }

    public void onRewardedVideoAdLoaded(ToRewardVideoAd2 rewardVideoAd, ToAdInfo adInfo, boolean isCache) {
    }

    @Override
    public void onAdShow(ToAdInfo adInfo) {
    }

    /**
     * In the interstitial hook this fires on every close, just before onRewardedVideoAdClosed.
     */
    @Override
    public void onReward(ToAdInfo adInfo) {
    }

    @Override
    public void onRewardedVideoAdClosed(ToAdInfo adInfo) {
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ToAdInfo adInfo) {
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ToAdInfo adInfo) {
    }

    @Override
    public void onRewardedVideoAdPlayFailed(ToAdInfo adInfo, ToAdError error) {
    }

    @Override
    public void onRewardedVideoAdPlayStart(ToAdInfo adInfo) {
    }
}
