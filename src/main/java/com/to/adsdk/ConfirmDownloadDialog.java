/*
 * Builds and shows a two-button alert and routes the user's choice to a ConfirmListener: the
 * positive button calls onConfirm and the negative one calls onCancel.
 */
package com.to.adsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user to confirm an ad's app download.
 */
public class ConfirmDownloadDialog {

    /**
     * The dialog is already showing when it is returned, so the caller can dismiss it. listener
     * must be non-null because both buttons call it without a check. Closing the dialog with back
     * or an outside touch calls neither method, since no cancel listener is set.
     */
    public static Dialog showConfirmDialog(Context context, final ConfirmListener listener) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setMessage("确认下载该应用？")
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
