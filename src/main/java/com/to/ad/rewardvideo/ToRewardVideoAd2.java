/*
 * Keeps the adapter and listener from load time; show(activity) calls the adapter's show with that
 * listener, so calling show again on this object reuses the same listener.
 */
package com.to.ad.rewardvideo;

import android.app.Activity;

import com.to.adsdk.rewardvideo.BaseRewardVideoAdapter;

/**
 * A loaded reward video; its show events go to the listener it was loaded with.
 */
public class ToRewardVideoAd2 {

    private final BaseRewardVideoAdapter adapter;
    private final ToRewardVideoListener listener;

    public ToRewardVideoAd2(BaseRewardVideoAdapter adapter, ToRewardVideoListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public void show(Activity activity) {
        adapter.show(activity, listener);
    }
}
