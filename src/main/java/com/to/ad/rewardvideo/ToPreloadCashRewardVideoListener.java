package com.to.ad.rewardvideo;

/**
 * The app's listener for cash reward videos; ToAdManager only registers and returns it.
 */
public interface ToPreloadCashRewardVideoListener {
}
