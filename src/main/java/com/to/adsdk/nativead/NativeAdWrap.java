/*
 * Loads and renders one native ad through ATNative. The constructor creates the ATNative with a
 * NetworkLoadListener and passes the configured size in pixels as local extras. loadAd starts the
 * request; on success the listener hands this object to the load callback, and the caller then
 * calls render to build the view. Clicks, impressions and closes come back through
 * NativeEventListener and NativeCloseListener, which write and read adInfo.
 */
package com.to.adsdk.nativead;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.adsdk.provider.DefaultAdProvider;
import com.to.base.common.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

public class NativeAdWrap extends NativeAdBase  {


    private NativeAd nativeAd;
    private ATNativeAdView adView;
    private ATNative atNative;
    private Activity activity;
    AdConfig config;
    AdLoadCallback callback;
    /**
     * Set by NativeEventListener on each impression and reported by NativeCloseListener on close;
     * it is null before the first impression.
     */
    ATAdInfo adInfo;
    public NativeAdWrap(Activity activity, AdConfig config, AdLoadCallback callback) {
        super(config);

        this.activity = activity;
        this.config = config;
        this.callback = callback;
        atNative = new ATNative(activity, getSourceAdId(), new NetworkLoadListener(this, config, activity));
        Map<String, Object> map = new HashMap<>();

        // Width and height from the config are in dp and are converted to pixels for these extras.
        map.put("tt_image_width",DisplayUtils.dp2px(config.getWidth()));
        map.put("tt_image_height",DisplayUtils.dp2px(config.getHeight()));

        atNative.setLocalExtra(map);
    }



    @Override
    public void pause() {
        if (nativeAd !=null){
            nativeAd.onPause();
        }
    }

    @Override
    public void resume() {
        if (nativeAd !=null){
            nativeAd.onResume();
        }
    }

    public void loadAd(){
        if (atNative != null){
            atNative.makeAdRequest();
        }
    }

    @Override
    public void render(NativeViewCallback callback){

        // When no ad has been loaded, render does nothing and calls no callback.
        if (atNative !=null && atNative.getNativeAd() != null){
            nativeAd = atNative.getNativeAd();
            nativeAd.setNativeEventListener(new NativeEventListener(this,callback));

            // The ATNativeAdView is created once and reused on later renders.
            if(adView == null){
                adView = new ATNativeAdView(activity);
            }
            // 设置 dislike 按钮回调
            nativeAd.setDislikeCallbackListener(new DislikeListener(this));

            //广告模版,可以自定义渲染，也可以渲染默认样式
            NativeAdRenderer nativeAdRenderer = new NativeAdRenderer(activity,config.getLayoutId());

            nativeAdRenderer.setCloseListener(new NativeCloseListener(this));
            // 该方法会渲染原生广告，如果不需要使用默认样式，可以自定义该样式
            try {
                // A render failure goes to the load callback's onError; prepare() and onViewRender
                // do not run.
                nativeAd.renderAdView(adView,nativeAdRenderer);
            } catch (Exception e) {
                e.printStackTrace();
                this.callback.onError(new ToAdError("", e.toString()));
                return;
            }
            // prepare runs only after a successful render; it registers the click views that
            // renderAdView has just rebuilt.
            nativeAd.prepare(adView, nativeAdRenderer.getClickViews(),null);
            if(callback != null){
                callback.onViewRender (adView);
            }
        }

    }

    @Override
    public void destroy() {
        if (nativeAd != null){
            nativeAd.destory();
        }

    }

    /**
     * Reports use type code 11 together with the config's ids, sent through DefaultAdProvider.
     */
    final void sendDot(String action, ATAdInfo atAdInfo) {
        DefaultAdProvider.sendDot(action, "11", config, atAdInfo);
    }
}
