/*
 * Holds the state every reward-video adapter shares: trace id, scene and scene id copied from an
 * AdConfig at construction, plus an optional ShowCallback that subclasses notify when a show
 * succeeds or fails. Subclasses implement show() and read these values when building ad info and
 * event records.
 */
package com.to.adsdk.rewardvideo;

import android.app.Activity;

import com.to.ad.rewardvideo.ToShowRewardVideoListener;
import com.to.adsdk.AdConfig;

public abstract class BaseRewardVideoAdapter {

    private String traceId;
    private String scene;
    private String sceneId;
    protected ShowCallback callback;

    public BaseRewardVideoAdapter(AdConfig config) {
        // A null config leaves all three fields null instead of failing.
        if (config != null) {
            traceId = config.getTraceId();
            sceneId = config.getSceneId();
            scene = config.getScene();
        }
    }

    public abstract void show(Activity activity, ToShowRewardVideoListener listener);

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getScene() {
        return scene;
    }

    public void setCallback(ShowCallback callback) {
        this.callback = callback;
    }

    public interface ShowCallback {
        void onFailed();
        void onAdShow();
    }

}
