// Stand-in for the TopOn SDK: records what the app passes at start.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    public static Context context;
    public static String appId;
    public static String appKey;
    public static String channel;

    /**
     * Only stores the arguments; the TopOn SDK starts up here.
     */
    public static void init(Context ctx, String id, String key) {
        context = ctx;
        appId = id;
        appKey = key;
    }

    public static void setChannel(String ch) {
        channel = ch;
    }
}
