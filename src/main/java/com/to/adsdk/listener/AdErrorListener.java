/*
 * Callbacks for one reward video load. onAdRequest fires when a request starts and onError on
 * failure. onRewardVideoAdLoad delivers the adapter and says whether the load was a preload.
 */
package com.to.adsdk.listener;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.rewardvideo.BaseRewardVideoAdapter;

public interface AdErrorListener {

    void onAdRequest(ToAdInfo toAdInfo);

    void onError(ToAdError error, ToAdInfo toAdInfo);

    void onRewardVideoAdLoad(BaseRewardVideoAdapter rewardVideoAd, ToAdInfo toAdInfo, boolean preload);
}
