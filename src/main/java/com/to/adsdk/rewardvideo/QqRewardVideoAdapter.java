/*
 * Adapts a RewardVideoAD to the SDK's reward-video contract by acting as a
 * ToShowRewardVideoListener itself. The ad object is supplied later through setRewardVideoAd;
 * show() stores the caller's listener and starts playback, and each listener method forwards its
 * event to that stored listener. Show, click and close also send an event record built from fixed
 * source fields and this adapter's state, and a play failure additionally notifies the inherited
 * ShowCallback. setRewardVideoAd must be called before show().
 */
package com.to.adsdk.rewardvideo;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToShowRewardVideoListener;
import com.to.adsdk.AdConfig;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class QqRewardVideoAdapter extends BaseRewardVideoAdapter implements ToShowRewardVideoListener {
    private RewardVideoAD rewardVideoAD;
    private String placementId;
    private ToShowRewardVideoListener showListener;

    public QqRewardVideoAdapter(AdConfig config) {
        super(config);
        placementId = config.getPlacementId();
    }

    /**
     * The source is a fixed value and the placement id is sent as the source ad id, because no
     * per-ad network details reach this method; no platform field is set.
     */
    private void reportAdDot(String adAction) {
        ToSdkAdDot adDot = new ToSdkAdDot.Builder()
                .adTraceId(getTraceId())
                .adAction(adAction)
                .adType("14")
                .adSource("8")
                .adSourceAdId(placementId)
                .adSceneId(getSceneId())
                .adScene(getScene())
                .build();
        ToSdkDotHelper.adDot(adDot);
    }

    public void setRewardVideoAd(RewardVideoAD rewardVideoAD) {
        this.rewardVideoAD = rewardVideoAD;
    }

    /**
     * The ShowCallback is not told of a successful show in this adapter, only of failures in
     * onRewardedVideoAdPlayFailed.
     */
    @Override
    public void onAdShow(ToAdInfo adInfo) {
        if (showListener != null) {
            showListener.onAdShow(adInfo);
        }
        reportAdDot("9000000041");
    }

    @Override
    public void onReward(ToAdInfo adInfo) {
        if (showListener != null) {
            showListener.onReward(adInfo);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ToAdInfo adInfo) {
        if (showListener != null) {
            showListener.onRewardedVideoAdClosed(adInfo);
        }
        reportAdDot("9000000043");
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ToAdInfo adInfo) {
        if (showListener != null) {
            showListener.onRewardedVideoAdPlayClicked(adInfo);
        }
        reportAdDot("9000000042");
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ToAdInfo adInfo) {
        if (showListener != null) {
            showListener.onRewardedVideoAdPlayEnd(adInfo);
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(ToAdInfo adInfo, ToAdError error) {
        if (showListener != null) {
            showListener.onRewardedVideoAdPlayFailed(adInfo, error);
        }
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ToAdInfo adInfo) {
        if (showListener != null) {
            showListener.onRewardedVideoAdPlayStart(adInfo);
        }
    }

    @Override
    public void show(Activity activity, ToShowRewardVideoListener listener) {
        showListener = listener;
        rewardVideoAD.showAD(activity);
    }
}
