/*
 * Load-only reward video callbacks; the loaded ad arrives as a ToRewardVideoAd2, here without the
 * cache flag that ToRewardVideoListener receives.
 */
package com.to.ad.rewardvideo;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

public interface ToPreloadRewardVideoListener {

    void onRewardedVideoAdRequest(ToAdInfo adInfo);

    void onRewardedVideoAdFailed(ToAdError error, ToAdInfo adInfo);

    void onRewardedVideoAdLoaded(ToRewardVideoAd2 rewardVideoAd, ToAdInfo adInfo);
}
