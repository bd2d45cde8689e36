/*
 * Callback for a rendered native ad: subclasses must implement onViewRender, while onAdClicked is
 * optional and does nothing by default.
 */
package com.to.adsdk.nativead;

import android.view.View;

public abstract class NativeViewCallback {


    public abstract void onViewRender(View view);

    public void onAdClicked(View view) {

    }
}
