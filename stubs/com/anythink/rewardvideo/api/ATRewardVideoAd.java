// Stand-in for the TopOn SDK: a reward video that loads at once and plays to its end.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {

    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back within load; TopOn answers after a network request.
     */
    public void load() {
        ready = !TextUtils.isEmpty(placementId);
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailed(new AdError("4001", "empty placement id"));
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        // Firm id is the placement id's hash mod 100, not the serving network.
        final ATAdInfo info = new ATAdInfo((placementId.hashCode() & 0x7fffffff) % 100, placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ATRewardVideoListener l = listener;
                if (l != null) {
                    l.onRewardedVideoAdPlayStart(info);
                    l.onReward(info);
                    l.onRewardedVideoAdPlayEnd(info);
                    l.onRewardedVideoAdClosed(info);
                }
            }
        });
    }
}
