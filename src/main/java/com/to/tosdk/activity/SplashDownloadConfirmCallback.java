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
        // Finishing was skipped while the confirmation was open (countdown end, dismissal or
        // error). If so, finish now.
        if (activity.finishPending) {
            activity.finishSplash();
        }
    }
}
