// Stand-in for the Umeng SDK: records what the app passes at start.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static Context context;
    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static String pushSecret;
    public static boolean encryptEnabled;

    /**
     * Only stores its arguments in public fields, whereas Umeng's init sets up the SDK.
     */
    public static void init(Context ctx, String key, String ch, int type, String secret) {
        context = ctx;
        appKey = key;
        channel = ch;
        deviceType = type;
        pushSecret = secret;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
