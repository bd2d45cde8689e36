/*
 * Holds shared state for native ad wrappers: trace id, unit id, scene id, scene and layout id are
 * copied once from the config. Subclasses implement render and the lifecycle calls. A null config
 * leaves the strings null and layoutId 0.
 */
package com.to.adsdk.nativead;

import android.support.annotation.LayoutRes;

import com.to.adsdk.AdConfig;

public abstract class NativeAdBase {

    protected String scene;
    protected String traceId;
    protected String sourceAdId;

    /**
     * 0 means no custom layout; NativeAdRenderer treats a layout id of 0 as a request for its
     * default layout.
     */
    @LayoutRes
    protected int layoutId;


    public NativeAdBase(AdConfig config) {
        if (config != null) {
            traceId = config.getTraceId();
            sourceAdId = config.getAdUnitId();
            sceneId = config.getSceneId();
            scene = config.getScene();
            layoutId = config.getLayoutId();
        }
    }

    public String getSourceAdId() {
        return sourceAdId;
    }

    public String getScene() {
        return scene;
    }

    public String getSceneId() {
        return sceneId;
    }

    protected String sceneId;

    public String getTraceId() {
        return traceId;
    }


    public abstract void render(NativeViewCallback callback);

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();
}
