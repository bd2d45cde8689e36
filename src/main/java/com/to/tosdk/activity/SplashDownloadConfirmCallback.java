package com.to.tosdk.activity;

import com.to.adsdk.view.ToSplashContainerLayout;

class SplashDownloadConfirmCallback implements ToSplashContainerLayout.DownloadConfirmCallback {
    final InternalSplashAdActivity activity;

    SplashDownloadConfirmCallback(InternalSplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.adDownloading = true;

    }

    @Override
    public void onClose() {
        activity.adDownloading = false;
        // Finishing was skipped while the confirmation was open. If the countdown has already
        // ended, finish now.
        if (activity.countdownFinished) {
            activity.finishSplash();
        }
    }
}
