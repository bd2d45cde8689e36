/*
 * Adapts a loaded TTRewardVideoAd. Each show() attaches a new TtRewardListener for the caller's
 * listener and a TtDownloadListener, then plays the ad, after which all events arrive through
 * those listeners. The package-private placementId, buildAdInfo and reportAdDot are what
 * TtRewardListener calls back into.
 */
package com.to.adsdk.rewardvideo;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToShowRewardVideoListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.provider.FeedAdProvider;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class TtRewardVideoAdapter extends BaseRewardVideoAdapter {

    String placementId;
    private TTRewardVideoAd ttRewardVideoAd;

    boolean loaded;
    boolean finished;
    boolean rewarded;

    public TtRewardVideoAdapter(TTRewardVideoAd rewardVideoAd, AdConfig config) {
        super(config);
        placementId = config.getPlacementId();
        this.ttRewardVideoAd = rewardVideoAd;

    }

    @Override
    public void show(Activity activity, ToShowRewardVideoListener listener) {
        // Listeners are set before showRewardVideoAd so no early event is missed; calling show()
        // again replaces them with ones bound to the new listener.
        ttRewardVideoAd.setRewardAdInteractionListener(new TtRewardListener(this, listener));
        ttRewardVideoAd.setDownloadListener(new TtDownloadListener(this));
        ttRewardVideoAd.showRewardVideoAd(activity);
    }

    public ToAdInfo buildAdInfo() {
        return FeedAdProvider.buildAdInfo(getTraceId(), placementId, getScene());
    }

    final void reportAdDot(String adAction) {
        ToSdkAdDot adDot = new ToSdkAdDot.Builder()
                .adTraceId(getTraceId())
                .adAction(adAction)
                .adType("14")
                .adSource("15")
                .adSourceAdId(placementId)
                .adSceneId(getSceneId())
                .adScene(getScene())
                .build();
        ToSdkDotHelper.adDot(adDot);
    }
}
