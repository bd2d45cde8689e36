/*
 * Base for a loaded ad's data. The constructor reads trace id, scene id, scene and ad unit id out
 * of an AdConfig once, and each subclass supplies its own ToAdInfo.
 */
package com.to.adsdk.splash;

import com.to.ad.ToAdInfo;
import com.to.adsdk.AdConfig;

/**
 * A loaded ad's request data, copied from its config.
 */
public abstract class AdLoadInfo {

    private final String traceId;
    private final String sceneId;
    private final String scene;
    private final String sourceAdId;

    public AdLoadInfo(AdConfig config) {
        traceId = config.getTraceId();
        sceneId = config.getSceneId();
        scene = config.getScene();
        // sourceAdId holds the config's ad unit id, not an id assigned by the serving network.
        sourceAdId = config.getAdUnitId();
    }

    public String getTraceId() {
        return traceId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getScene() {
        return scene;
    }

    public String getSourceAdId() {
        return sourceAdId;
    }

    /**
     * Package-private, so only classes in this package can call it, such as the splash interaction
     * listener that passes the result to callbacks.
     */
    abstract ToAdInfo getAdInfo();
}
