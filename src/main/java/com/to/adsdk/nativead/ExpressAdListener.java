/*
 * Relays render and interaction callbacks of an express ad into its ExpressAdWrap. A successful
 * render caches the view on the wrapper and forwards it to the wrapper's current callback. Shows
 * and clicks are reported as action codes.
 */
package com.to.adsdk.nativead;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.base.common.TLog;

class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final ExpressAdWrap wrapper;

    ExpressAdListener(ExpressAdWrap wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {

        TLog.i("ToSdk", "TTNativeAdWrap", "onRenderSuccess", width, height);
        // The view is cached so that later render() calls on the wrapper hand it back without
        // rendering again.
        wrapper.renderedView = view;
        if (wrapper.renderListener != null) {
            wrapper.renderListener.onViewRender(view);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // This is only logged, so renderedView stays null and the next render() call binds and
        // renders again.
        TLog.i("ToSdk", "TTNativeAdWrap", "onRenderFail", msg, code);
    }

    @Override
    public void onAdShow(View view, int type) {

        TLog.i("ToSdk", "TTNativeAdWrap", "onAdShow");
        wrapper.reportAdAction("9000000041");
    }

    @Override
    public void onAdClicked(View view, int type) {
        TLog.i("ToSdk", "TTNativeAdWrap", "onAdClicked");

        if (wrapper.renderListener != null) {
            wrapper.renderListener.onAdClicked(view);
        }

        wrapper.reportAdAction("9000000042");
    }
}
