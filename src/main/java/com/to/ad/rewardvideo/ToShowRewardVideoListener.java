/*
 * Show-time callbacks of a reward video, covering show, play, reward, click and close; a play
 * failure carries the ad info before the error.
 */
package com.to.ad.rewardvideo;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

public interface ToShowRewardVideoListener {

    void onAdShow(ToAdInfo adInfo);

    void onReward(ToAdInfo adInfo);

    void onRewardedVideoAdClosed(ToAdInfo adInfo);

    void onRewardedVideoAdPlayClicked(ToAdInfo adInfo);

    void onRewardedVideoAdPlayEnd(ToAdInfo adInfo);

    void onRewardedVideoAdPlayFailed(ToAdInfo adInfo, ToAdError error);

    void onRewardedVideoAdPlayStart(ToAdInfo adInfo);
}
