/*
 * Triggers a view's click handling as if it were tapped, and ignores a null view.
 */
package com.to.base.common;

import android.view.View;

public class ViewHider {

    public static void performClick(View view) {
        if (view != null) {
            view.performClick();
        }
    }
}
