/*
 * One ad source entry, read once from its JSON object in the constructor and held in final fields.
 */
package com.to.base.network2;

import org.json.JSONObject;

/**
 * One ad source of a scene: {"platform", "source", "adId", "appId", "express"}.
 */
public class AdSourceConfig {
    private final String adPlatform;
    private final String adSource;
    private final String adId;
    private final String appId;
    private final boolean express;

    public AdSourceConfig(JSONObject json) {
        // optString turns a missing key into an empty string and express defaults to false, so no
        // getter returns null. The JSON object itself must be non-null.
        adPlatform = json.optString("platform");
        adSource = json.optString("source");
        adId = json.optString("adId");
        appId = json.optString("appId");
        express = json.optBoolean("express");
    }

    /** "2" TopOn, "15" Pangle, "8" GDT. */
    public String getAdPlatform() {
        return adPlatform;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdId() {
        return adId;
    }

    public String getAppId() {
        return appId;
    }

    /** Pangle native: express (true) or feed (false). */
    public boolean isExpress() {
        return express;
    }
}
