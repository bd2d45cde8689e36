// Stand-in for the GDT SDK: reward video events.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onADExpose();

    void onReward();

    void onVideoComplete();

    void onADClick();

    void onADClose();

    void onError(AdError error);
}
