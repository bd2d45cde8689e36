// Stand-in for the TopOn SDK: a loaded native ad; rendering is left to the app's renderer.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {

    private final CustomNativeAd customNativeAd;
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    public NativeAd(String placementId, CustomNativeAd customNativeAd) {
        this.customNativeAd = customNativeAd;
        this.info = new ATAdInfo((placementId.hashCode() & 0x7fffffff) % 100, placementId);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        // Passes network type 0; TopOn passes the serving network's firm id.
        View v = renderer.createView(view.getContext(), 0);
        renderer.renderAdView(v, customNativeAd);
        view.removeAllViews();
        view.addView(v);
    }

    public void prepare(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams params) {
        if (clickViews != null) {
            for (View c : clickViews) {
                c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventListener != null) {
                            eventListener.onAdClicked(view, info);
                        }
                    }
                });
            }
        }
        // Impression fires at once, not when the view shows as in TopOn.
        if (eventListener != null) {
            eventListener.onAdImpressed(view, info);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Does nothing; TopOn releases the ad here.
     */
    public void destory() {
    }
}
