/*
 * Read-only view of an AdSourceConfig: each getter asks the wrapped config at call time, so the
 * values follow that object instead of a snapshot taken in the constructor.
 */
package com.to.ad;

import com.to.base.network2.AdSourceConfig;

/**
 * One ad source of a scene, as the app may read it.
 */
public class ToAdConfigInfo {

    private final AdSourceConfig config;

    /**
     * The config is not null-checked here, so a null config makes every getter throw.
     */
    public ToAdConfigInfo(AdSourceConfig config) {
        this.config = config;
    }

    public String getAdPlatform() {
        return config.getAdPlatform();
    }

    public String getAdSource() {
        return config.getAdSource();
    }

    public String getAdId() {
        return config.getAdId();
    }

    public String getAppId() {
        return config.getAppId();
    }

    public boolean isExpress() {
        return config.isExpress();
    }
}
