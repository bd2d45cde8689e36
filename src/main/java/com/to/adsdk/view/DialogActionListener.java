/*
 * Confirming removes the overlay and passes the click on to the splash view; cancelling does
 * nothing, so the overlay stays to catch the next tap.
 */
package com.to.adsdk.view;

import com.to.adsdk.ConfirmDownloadDialog;

class DialogActionListener implements ConfirmDownloadDialog.ConfirmListener {
    final ClickListener owner;

    DialogActionListener(ClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.layout.removeCloseOverlay();
        owner.layout.onClickAd();
    }

    @Override
    public void onCancel() {

    }
}
