// Stand-in for the Pangle SDK: a reward video that plays to its end; for a download ad the user taps
// its download bar during the show.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {

    private final String codeId;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    public TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener l = listener;
                if (l != null) {
                    l.onAdShow();
                    if (AppDownload.isDownload(codeId)) {
                        l.onAdVideoBarClick();
                        AppDownload.start(codeId, downloadListener);
                    }
                    // Always verified, with a fixed amount and name; Pangle takes these from its
                    // reward check and the slot's settings.
                    l.onRewardVerify(true, 1, "reward");
                    l.onVideoComplete();
                    l.onAdClose();
                }
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name);

        void onSkippedVideo();
    }
}
