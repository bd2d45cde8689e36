/*
 * Base for interstitial wrappers: it copies trace id, scene id and scene from the config once at
 * construction and keeps an AdCallback that subclasses notify on show or on show failure. Each
 * subclass implements show. A null config leaves all three ids null.
 */
package com.to.adsdk.interstitial;

import android.app.Activity;

import com.to.ad.interstitial.ToShowInterstitialListener;
import com.to.adsdk.AdConfig;

public abstract class InterstitialAdBase {

    private String traceId;
    private String sceneId;
    private String scene;

    protected AdCallback listener;


    public InterstitialAdBase(AdConfig adConfig) {
        if (adConfig != null){
            traceId = adConfig.getTraceId();
            sceneId = adConfig.getSceneId();
            scene = adConfig.getScene();
        }
    }


    public String getScene() {
        return scene;
    }
    public String getSceneId() {
        return sceneId;
    }

    public String getTraceId() {
        return traceId;
    }
    /**
     * Changes the scene that later ad-info objects and reports read; the trace id and scene id
     * stay as first copied.
     */
    public void setScene(String scene) {
        this.scene = scene;
    }


    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    public abstract void show(Activity activity, ToShowInterstitialListener interactionListener);


    public interface AdCallback {
        void onAdShow();
        void onFail();//show 时失败。

    }
}
