/*
 * Does for a splash what the reward video download listener does. The first active callback, the
 * finish and the install each send a dot through SplashAd.sendDot, and other download states send
 * nothing.
 */
package com.to.adsdk.splash;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download dots of the splash's app: start once, finish, install.
 */
class SplashDownloadListener implements TTAppDownloadListener {
    final SplashAd splashAd;
    /**
     * Limits the start dot to one per listener, however many active callbacks arrive. Nothing
     * resets it.
     */
    boolean downloadStarted;

    SplashDownloadListener(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!downloadStarted) {
            downloadStarted = true;
            splashAd.sendDot("9000000044");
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
        // Finish and install have no guard, so each callback sends its dot.
        splashAd.sendDot("9000000045");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        splashAd.sendDot("9000000046");
    }
}
