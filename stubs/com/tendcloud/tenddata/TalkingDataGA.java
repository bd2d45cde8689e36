// Stand-in for the TalkingData SDK: records what the app passes at start.
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataGA {

    public static Context context;
    public static String appId;
    public static String channel;

    /**
     * Only stores its arguments, whereas TalkingData's init starts the SDK.
     */
    public static void init(Context ctx, String id, String ch) {
        context = ctx;
        appId = id;
        channel = ch;
    }
}
