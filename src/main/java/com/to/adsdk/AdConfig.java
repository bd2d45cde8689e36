/*
 * Holds one request's settings, made by Builder, plus a queue of the scene's ad sources that
 * AdManager drains one at a time. Each nextSource call removes the head and overwrites adUnitId
 * and appId with its values, so the config always names the source tried last. The same object is
 * passed to every wrapper built from it and is changed in place as later sources are tried.
 */
package com.to.adsdk;

import com.to.base.adsource.AdSourceManager;
import com.to.base.network2.AdSourceConfig;

import java.util.LinkedList;
import java.util.UUID;

/**
 * One ad request: its trace id, scene, layout and size, and the scene's ad sources still left to
 * try. AdManager takes the next source and sets its ad id, read by getAdUnitId and getPlacementId.
 */
public class AdConfig {

    private String traceId;
    private String sceneId;
    private String scene;
    private String adUnitId;
    private String appId;
    private int layoutId;
    private int width;
    private int height;
    private boolean preload;
    /**
     * Queue of sources not yet tried; it starts as a copy of the scene's list, only shrinks, and
     * only build sets it.
     */
    private LinkedList<AdSourceConfig> adSources;

    public String getTraceId() {
        return traceId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getScene() {
        return scene;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isPreload() {
        return preload;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Reads the same field as getAdUnitId: before any source is taken it holds the builder's
     * placement id, and afterwards the current source's ad id.
     */
    public String getPlacementId() {
        return adUnitId;
    }

    /**
     * True while the scene has sources left to try.
     */
    public boolean isFallbackEnabled() {
        // Needs adSources, so the config must come from Builder.build.
        return !adSources.isEmpty();
    }

    /**
     * Takes the next source to try and makes its ids this config's; null when none is left.
     */
    AdSourceConfig nextSource() {
        // poll returns null on an empty queue instead of throwing. Example: sources [A, B] give A,
        // then B, then null, and after the second call adUnitId and appId hold B's values.
        AdSourceConfig source = adSources.poll();
        if (source != null) {
            setAdSource(source);
        }
        return source;
    }

    /**
     * Package-private; AdManager also calls it directly for a splash placement, which leaves the
     * queue untouched. appId is replaced with whatever the source returns.
     */
    void setAdSource(AdSourceConfig source) {
        adUnitId = source.getAdId();
        appId = source.getAppId();
    }

    public static class Builder {
        private String sceneId;
        private String scene;
        private String placementId;
        private int layoutId;
        private int width;
        private int height;
        private boolean preload;

        public Builder sceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public Builder scene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder setScene(String scene) {
            return scene(scene);
        }

        public Builder needLoad(boolean needLoad) {
            return this;
        }

        public Builder preload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public Builder layoutRes(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Each build gets a new trace id and the scene's sources as they are configured now.
         */
        public AdConfig build() {
            AdConfig config = new AdConfig();
            // A new random UUID for each build, so two configs made from one builder get separate
            // trace ids.
            config.traceId = UUID.randomUUID().toString();
            config.sceneId = sceneId;
            config.scene = scene;
            config.adUnitId = placementId;
            config.layoutId = layoutId;
            config.width = width;
            config.height = height;
            config.preload = preload;
            // Copied into a new list, so polling uses up this request's copy and leaves
            // AdSourceManager's list as it was; later changes to the scene's sources do not reach
            // a config that is already built.
            config.adSources = new LinkedList<>(AdSourceManager.getInstance().getAdConfigs(sceneId));
            return config;
        }
    }
}
