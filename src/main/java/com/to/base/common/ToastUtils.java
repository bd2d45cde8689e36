/*
 * Shows a short toast with ActivityTracker's context, which must already be initialized.
 */
package com.to.base.common;

import android.widget.Toast;

import com.to.base.ActivityTracker;

public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(ActivityTracker.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
