/*
 * Initialises the SDK in a fixed order. It stores the config first so getConfig answers during the
 * rest of init, then sets up activity tracking, logging and display helpers, and registers the
 * splash helper only when the internal splash ad is enabled. It then points SdkApi at the test or
 * production URL and requests the server config. On success the same JSON is handed to four
 * holders in turn.
 */
package com.to.tosdk;

import android.app.Application;

import com.to.base.ActivityTracker;
import com.to.base.adsource.AdSourceManager;
import com.to.base.common.DisplayUtils;
import com.to.base.common.TLog;
import com.to.base.config.BaseConfig;
import com.to.base.config.RemoteConfig;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.SdkApi;
import com.to.base.placement.PlacementStore;
import com.to.tosdk.helper.SplashAdHelper;

import org.json.JSONObject;

/**
 * SDK entry: keeps the config, sets up the helpers and loads the server config into the holders.
 */
public class ToSdk {
    private static final String TAG = "ToSdk";
    private static ToSdkConfig config;

    public static void init(Application app, ToSdkConfig sdkConfig) {
        config = sdkConfig;
        ActivityTracker.init(app);
        TLog.setEnable(sdkConfig.logEnable);
        DisplayUtils.init(app);
        if (sdkConfig.internalSplashAdEnable) {
            SplashAdHelper.init(app);
        }
        // useTestServer picks between two string resources for the base URL.
        String baseUrl = app.getString(sdkConfig.useTestServer ? R.string.to_test_server_url : R.string.to_server_url);
        SdkApi.init(baseUrl, sdkConfig.appKey, sdkConfig.channel, sdkConfig.deviceId);
        SdkApi.getConfig(new HttpCallback2<JSONObject>() {
            @Override
            public void onSuccess(int code, JSONObject data) {
                BaseConfig.load(data);
                RemoteConfig.load(data);
                AdSourceManager.getInstance().load(data);
                PlacementStore.getInstance().load(data);
                TLog.i(TAG, "config loaded");
            }

            @Override
            public void onFailure(int code, String msg) {
                // The holders stay empty and the app goes on.
                TLog.e(TAG, "config failed", code, msg);
            }
        });
    }

    /**
     * Null until init has run.
     */
    public static ToSdkConfig getConfig() {
        return config;
    }
}
