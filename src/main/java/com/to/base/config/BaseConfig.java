/*
 * Static holder for settings parsed from the server config: whether downloads need confirming, and
 * the scene redirects. load replaces both at once.
 */
package com.to.base.config;

import org.json.JSONObject;

/**
 * Settings from the server config; empty (null) until it arrives.
 */
public class BaseConfig {

    public static class Settings {
        public Boolean downloadConfirm;
    }

    public static final Settings settings = new Settings();

    private static volatile SceneConfig sceneConfig;

    /** Takes "downloadConfirm" and the scene redirects of the server config; null empties them. */
    public static void load(JSONObject config) {
        // has() is checked first so that an absent key stays null rather than false. A present
        // value that optBoolean cannot read as true gives false.
        settings.downloadConfirm = config == null || !config.has("downloadConfirm")
                ? null : config.optBoolean("downloadConfirm");
        sceneConfig = config == null ? null : new SceneConfig(config);
    }

    public static boolean isDownloadConfirm() {
        // Both null and false mean no confirmation.
        return Boolean.TRUE.equals(settings.downloadConfirm);
    }

    public static SceneConfig getSceneConfig() {
        return sceneConfig;
    }
}
