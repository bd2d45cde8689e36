/*
 * Reports the confirmation dialog's dismissal to the layout's DownloadConfirmCallback, if one is
 * set, however the dialog was closed.
 */
package com.to.adsdk.view;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final ClickListener owner;

    DismissListener(ClickListener owner) {
        this.owner = owner;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.layout.downloadConfirmCallback != null) {
            owner.layout.downloadConfirmCallback.onClose();
        }
    }
}
