/*
 * Turns the reward video app's download progress into dots through its adapter. One dot is sent
 * the first time the download is active, and one each on finish and on install; idle, pause and
 * failure send nothing.
 */
package com.to.adsdk.rewardvideo;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download dots of the reward video's app: start once, finish, install.
 */
class TtDownloadListener implements TTAppDownloadListener {
    final TtRewardVideoAdapter adapter;
    /**
     * Set on the first active callback so that later progress calls do not resend the start dot.
     * Nothing resets it, so a download resumed after a pause does not send the start dot again.
     */
    boolean downloadStarted;

    TtDownloadListener(TtRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!downloadStarted) {
            downloadStarted = true;
            adapter.reportAdDot("9000000044");
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Has no once-only guard, so every finish callback sends this dot.
        adapter.reportAdDot("9000000045");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        adapter.reportAdDot("9000000046");
    }
}
