/*
 * Holds the internal splash settings as one object. load builds a new object and only then
 * publishes it through the volatile field, so a reader sees both fields of the same load.
 */
package com.to.base.config;

import org.json.JSONObject;

/**
 * The internal splash settings of the server config; null until it arrives.
 */
public class RemoteConfig {
    private static volatile RemoteConfig config;

    public boolean internalSplashEnabled;
    public int internalSplashIntervalSeconds;

    public static RemoteConfig getConfig() {
        return config;
    }

    /** Takes "internalSplashEnabled" and "internalSplashIntervalSeconds"; null empties it. */
    public static void load(JSONObject json) {
        RemoteConfig remote = null;
        if (json != null) {
            remote = new RemoteConfig();
            remote.internalSplashEnabled = json.optBoolean("internalSplashEnabled");
            // A missing or non-numeric value reads as false and 0 seconds.
            remote.internalSplashIntervalSeconds = json.optInt("internalSplashIntervalSeconds");
        }
        config = remote;
    }
}
