/*
 * Receives whether download confirmation is on for a newly added splash view. When it is, the view
 * is recorded as the click target and an overlay is added to intercept taps.
 */
package com.to.adsdk.view;

import android.view.View;

import com.to.ad.ToAdManager;

class DownloadConfirmListener implements ToAdManager.GetAdDownloadConfirmCallback {
    final ToSplashContainerLayout layout;
    final View view;

    DownloadConfirmListener(ToSplashContainerLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onGetAdDownloadConfirm(boolean open) {
        if (open) {
            // The first splash view recorded is kept; later ones do not replace it.
            if (layout.splashView == null) {
                layout.splashView = view;
            }
            if (layout.overlay == null) {
                layout.addCloseOverlay();
            }
        }
    }
}
