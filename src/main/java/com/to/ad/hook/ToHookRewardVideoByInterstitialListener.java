/*
 * Adapts interstitial callbacks to a reward video listener, so code written for reward videos can
 * be fed an interstitial load. Load events become reward load events, and a loaded interstitial is
 * wrapped as a ToRewardVideoAd2 whose show opens the interstitial. Every method passes the same
 * ToAdInfo on unchanged and does nothing when no listener was given.
 */
package com.to.ad.hook;

import android.app.Activity;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.interstitial.ToInterstitialAd;
import com.to.ad.interstitial.ToInterstitialListener;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.ad.rewardvideo.ToRewardVideoListener;
import com.to.ad.rewardvideo.ToShowRewardVideoListener;
import com.to.adsdk.rewardvideo.BaseRewardVideoAdapter;

/**
 * Serves an interstitial in place of a reward video: each interstitial event reaches the reward
 * video listener as its twin, and a close is heard as the reward followed by the close.
 */
public class ToHookRewardVideoByInterstitialListener extends ToInterstitialListener {

    /**
     * May be null; each callback checks it and drops the event in that case.
     */
    private final ToRewardVideoListener listener;

    public ToHookRewardVideoByInterstitialListener(ToRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInterstitialAdRequest(ToAdInfo toAdInfo) {
        if (listener != null) {
            listener.onRewardedVideoAdRequest(toAdInfo);
        }
    }

    @Override
    public void onInterstitialAdFailed(ToAdError error, ToAdInfo toAdInfo) {
        if (listener != null) {
            listener.onRewardedVideoAdFailed(error, toAdInfo);
        }
    }

    @Override
    public void onInterstitialAdLoaded(final ToInterstitialAd interstitialAd, ToAdInfo toAdInfo, boolean isCache) {
        if (listener != null) {
            // Anonymous adapter whose show opens the interstitial through ToInterstitialAd, so
            // show events reach the listener that ToInterstitialAd holds.
            BaseRewardVideoAdapter adapter = new BaseRewardVideoAdapter(null) {
                @Override
                public void show(Activity activity, ToShowRewardVideoListener showListener) {
                    interstitialAd.show(activity);
                }
            };
            // The reward ad is paired with this same listener, and isCache is passed on exactly as
            // received.
            listener.onRewardedVideoAdLoaded(new ToRewardVideoAd2(adapter, listener), toAdInfo, isCache);
        }
    }

    @Override
    public void onInterstitialAdShow(ToAdInfo toAdInfo) {
        if (listener != null) {
            listener.onAdShow(toAdInfo);
        }
    }

    @Override
    public void onInterstitialAdClose(ToAdInfo toAdInfo) {
        if (listener != null) {
            // The reward is reported before the close, so handling done on close can rely on the
            // reward having been delivered; every close counts as a reward, whatever video events
            // came before it.
            listener.onReward(toAdInfo);
            listener.onRewardedVideoAdClosed(toAdInfo);
        }
    }

    @Override
    public void onInterstitialAdClicked(ToAdInfo toAdInfo) {
        if (listener != null) {
            listener.onRewardedVideoAdPlayClicked(toAdInfo);
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ToAdInfo toAdInfo) {
        if (listener != null) {
            listener.onRewardedVideoAdPlayStart(toAdInfo);
        }
    }

    @Override
    public void onInterstitialAdVideoEnd(ToAdInfo toAdInfo) {
        if (listener != null) {
            listener.onRewardedVideoAdPlayEnd(toAdInfo);
        }
    }

    @Override
    public void onInterstitialAdVideoError(ToAdInfo toAdInfo, ToAdError error) {
        if (listener != null) {
            listener.onRewardedVideoAdPlayFailed(toAdInfo, error);
        }
    }
}
