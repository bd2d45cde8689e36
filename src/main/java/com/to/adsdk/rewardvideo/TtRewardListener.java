/*
 * Receives the interaction events of a TTRewardVideoAd and relays them to the caller's
 * ToShowRewardVideoListener and the adapter's ShowCallback, building each ToAdInfo from the
 * adapter. TtRewardVideoAdapter creates a fresh instance on each show() call, so each instance
 * holds the listener of one show. Show, click and close emit event records, and show and video
 * error also release the placement in FeedAdProvider.
 */
package com.to.adsdk.rewardvideo;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.to.ad.ToAdError;
import com.to.ad.rewardvideo.ToShowRewardVideoListener;
import com.to.adsdk.provider.FeedAdProvider;

class TtRewardListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final TtRewardVideoAdapter adapter;
    final ToShowRewardVideoListener listener;

    TtRewardListener(TtRewardVideoAdapter adapter, ToShowRewardVideoListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        // One show event drives three notifications: the listener's onAdShow and
        // onRewardedVideoAdPlayStart, then the ShowCallback's onAdShow.
        adapter.reportAdDot("9000000041");
        if (listener != null) {
            listener.onAdShow(adapter.buildAdInfo());
        }
        if (listener != null) {
            listener.onRewardedVideoAdPlayStart(adapter.buildAdInfo());
        }
        if (adapter.callback != null) {
            adapter.callback.onAdShow();
        }
        FeedAdProvider.getInstance().release(adapter.placementId);
    }

    @Override
    public void onAdVideoBarClick() {
        if (listener != null) {
            listener.onRewardedVideoAdPlayClicked(adapter.buildAdInfo());
        }
        adapter.reportAdDot("9000000042");
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onRewardedVideoAdClosed(adapter.buildAdInfo());
        }
        adapter.reportAdDot("9000000043");
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onRewardedVideoAdPlayEnd(adapter.buildAdInfo());
        }

    }

    @Override
    public void onVideoError() {
        if (listener != null) {
            listener.onRewardedVideoAdPlayFailed(adapter.buildAdInfo(), new ToAdError("", "onVideoError"));
        }
        if (adapter.callback != null) {
            adapter.callback.onFailed();
        }

        FeedAdProvider.getInstance().release(adapter.placementId);

    }

    @Override
    public void onRewardVerify(boolean verify, int amount, String name) {
        // The reward is forwarded only when verify is true; amount and name are not used.
        if (verify && listener != null) {
            listener.onReward(adapter.buildAdInfo());
        }
    }

    @Override
    public void onSkippedVideo() {
    }
}
