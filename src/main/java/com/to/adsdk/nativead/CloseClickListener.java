/*
 * Handles a click on the rendered native ad's dislike or close button. It first detaches the ad
 * view from its parent, then tells the renderer's close listener; NativeAdWrap sets that listener
 * to send the close report.
 */
package com.to.adsdk.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.network.gdt.GDTATNativeAd;

class CloseClickListener implements View.OnClickListener {


    final NativeAdRenderer renderer;
    final View view;
    final CustomNativeAd nativeAd;

    CloseClickListener(NativeAdRenderer renderer, View view, CustomNativeAd nativeAd) {
        this.renderer = renderer;
        this.view = view;
        this.nativeAd = nativeAd;

    }

    @Override
    public void onClick(View v) {
        // 获取 parent
        ViewGroup parent = (ViewGroup) view.getParent();
        // For GDT-backed ads every child of the parent is removed; for other networks only this
        // view is removed.
        if (nativeAd instanceof GDTATNativeAd) {
            parent.removeAllViews();
        } else {
            parent.removeView(view);
        }

        if (renderer.closeListener != null) {
            renderer.closeListener.onAdClose();
        }
    }
}
