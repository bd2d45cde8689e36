/*
 * A process-wide singleton that loads platform "15" reward videos and keeps at most one ad per
 * placement id. A preload leaves the loaded or cached ad in the map, so a later load is answered
 * at once. A plain load takes the cached ad out and hands it over, and release drops the cached ad
 * without loading.
 */
package com.to.adsdk.provider;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.to.ad.ToAdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Pangle ("15") ad info, and reward videos: one preloaded ad per placement is kept until a load
 * takes it or it is released.
 */
public class FeedAdProvider {

    private static final FeedAdProvider INSTANCE = new FeedAdProvider();
    /**
     * Maps a placement id to the single ad kept for it; a put replaces any earlier ad.
     */
    private final Map<String, TTRewardVideoAd> rewardVideoAds = new HashMap<>();

    public static FeedAdProvider getInstance() {
        return INSTANCE;
    }

    public static ToAdInfo buildAdInfo(String traceId, String placementId, String scene) {
        // Source and source ad id repeat the platform and placement id, and traceId and scene do
        // not change the result.
        return new ToAdInfo("15", placementId, "15", placementId);
    }

    public void loadRewardVideoAd(Activity activity, final String placementId, final boolean preload,
                                  final TTAdNative.LoadListener<TTRewardVideoAd> listener) {
        // The ad is removed first, so a plain load consumes the cached ad and two plain loads
        // never receive the same ad. A preload puts the ad straight back and still receives it.
        TTRewardVideoAd cached = rewardVideoAds.remove(placementId);
        if (cached != null) {
            if (preload) {
                rewardVideoAds.put(placementId, cached);
            }
            listener.onLoad(cached);
            return;
        }
        // No ad is cached, so a fresh request is made. Only a preload stores the result, and
        // errors pass through unchanged.
        new TTAdNative(activity).loadRewardVideoAd(placementId, new TTAdNative.LoadListener<TTRewardVideoAd>() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onLoad(TTRewardVideoAd ad) {
                if (preload) {
                    rewardVideoAds.put(placementId, ad);
                }
                listener.onLoad(ad);
            }
        });
    }

    public void release(String placementId) {
        rewardVideoAds.remove(placementId);
    }
}
