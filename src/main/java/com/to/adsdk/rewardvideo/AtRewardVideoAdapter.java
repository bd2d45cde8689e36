/*
 * Adapts a loaded ATRewardVideoAd to the SDK's reward-video contract. show() plays the ad when it
 * is ready and reports the outcome both to the ShowCallback inherited from BaseRewardVideoAdapter
 * and to the listener passed in. The public on* methods forward the network's playback events
 * (start, end, click, close, reward, failure) to that stored listener, turning each ATAdInfo into
 * a ToAdInfo through buildAdInfo. Start, click and close are also reported through reportAdDot.
 * show() must run before these events arrive for them to reach a listener, since it is the only
 * place showListener is set.
 */
package com.to.adsdk.rewardvideo;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToShowRewardVideoListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.provider.DefaultAdProvider;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class AtRewardVideoAdapter extends BaseRewardVideoAdapter {
    private ATRewardVideoAd atRewardVideoAd;
    private String placementId;
    private ToShowRewardVideoListener showListener;

    public AtRewardVideoAdapter(ATRewardVideoAd atRewardVideoAd, AdConfig config) {
        super(config);
        this.atRewardVideoAd = atRewardVideoAd;
        placementId = config.getPlacementId();
    }

    private ToAdInfo buildAdInfo(ATAdInfo adInfo) {
        return DefaultAdProvider.buildAdInfo(getTraceId(), placementId, getScene(), adInfo);
    }

    @Override
    public void show(Activity activity, ToShowRewardVideoListener listener) {
        // Stored before the readiness check so that both the failure branch below and the later
        // on* event methods reach the same listener.
        showListener = listener;
        if (atRewardVideoAd != null && atRewardVideoAd.isAdReady()) {
            atRewardVideoAd.show(activity);
            // On the ready path, onAdShow is signalled right after show(activity) returns, without
            // waiting for a display event; buildAdInfo(null) is used because no ATAdInfo exists
            // yet.
            if (callback != null) {
                callback.onAdShow();
            }
            if (showListener != null) {
                showListener.onAdShow(buildAdInfo(null));
            }
        } else {
            // When the ad object is missing or not ready, nothing is shown and both receivers get
            // a failure; the listener's error has an empty code and the message "ad not ready".
            if (callback != null) {
                callback.onFailed();
            }
            if (showListener != null) {
                showListener.onRewardedVideoAdPlayFailed(buildAdInfo(null), new ToAdError("", "ad not ready"));
            }
        }
    }

    public void onAdClosed(ATAdInfo adInfo) {
        if (showListener != null) {
            showListener.onRewardedVideoAdClosed(buildAdInfo(adInfo));
        }
        // Close, click and play start each send an event record carrying the network details from
        // adInfo; play end and reward send none.
        reportAdDot("9000000043", adInfo);
    }

    public void onAdClicked(ATAdInfo adInfo) {
        if (showListener != null) {
            showListener.onRewardedVideoAdPlayClicked(buildAdInfo(adInfo));
        }
        reportAdDot("9000000042", adInfo);
    }

    public ATRewardVideoAd getAtRewardVideoAd() {
        return atRewardVideoAd;
    }

    public void onAdPlayStart(ATAdInfo adInfo) {
        if (showListener != null) {
            showListener.onRewardedVideoAdPlayStart(buildAdInfo(adInfo));
        }
        reportAdDot("9000000041", adInfo);
    }

    public void onAdPlayEnd(ATAdInfo adInfo) {
        if (showListener != null) {
            showListener.onRewardedVideoAdPlayEnd(buildAdInfo(adInfo));
        }
    }

    /**
     * A playback failure is handled like the not-ready case in show(): the ShowCallback is told it
     * failed, and the listener gets the network's AdError wrapped in a ToAdError.
     */
    public void onPlayFailed(AdError error, ATAdInfo adInfo) {
        if (callback != null) {
            callback.onFailed();
        }
        if (showListener != null) {
            showListener.onRewardedVideoAdPlayFailed(buildAdInfo(adInfo), new ToAdError(error));
        }
    }

    public void onRewarded(ATAdInfo adInfo) {
        if (showListener != null) {
            showListener.onReward(buildAdInfo(adInfo));
        }
    }

    /**
     * Builds one event record from the action code and this adapter's trace id, placement id,
     * scene id and scene, then sends it through ToSdkDotHelper.
     */
    public void reportAdDot(String adAction, ATAdInfo info) {
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder()
                .adAction(adAction)
                .adPlatform("2")
                .adType("14")
                .adTraceId(getTraceId())
                .adPlatformAdId(placementId)
                .adSceneId(getSceneId())
                .adScene(getScene());
        // The actual network that served the ad is only known once an ad info is available
        if (info != null) {
            // String.valueOf converts the network firm id for the builder's string-valued source
            // field.
            builder.adSource(String.valueOf(info.getNetworkFirmId()))
                    .adSourceAdId(info.getNetworkPlacementId());
        }
        ToSdkDotHelper.adDot(builder.build());
    }
}
