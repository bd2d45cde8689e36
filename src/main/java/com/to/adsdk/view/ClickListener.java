/*
 * Handles a tap on the splash overlay. It opens a ConfirmDownloadDialog whose answer
 * DialogActionListener handles, tells the layout's DownloadConfirmCallback that confirmation was
 * requested, and has DismissListener report when the dialog closes.
 */
package com.to.adsdk.view;

import android.app.Dialog;
import android.view.View;

import com.to.adsdk.ConfirmDownloadDialog;

class ClickListener implements View.OnClickListener {
    final ToSplashContainerLayout layout;

    ClickListener(ToSplashContainerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        Dialog dlg = ConfirmDownloadDialog.showConfirmDialog(layout.getContext(), new DialogActionListener(this));
        if (layout.downloadConfirmCallback != null) {
            layout.downloadConfirmCallback.onConfirm();
        }

        dlg.setOnDismissListener(new DismissListener(this));
    }
}
