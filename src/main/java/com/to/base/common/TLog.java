/*
 * A static logging switch: nothing is logged until setEnable(true), and each message is built by
 * joining the arguments.
 */
package com.to.base.common;

import android.util.Log;

/**
 * Logs the arguments joined by spaces, only while enabled.
 */
public class TLog {

    private static boolean enable;

    public static void setEnable(boolean enable) {
        TLog.enable = enable;
    }

    public static void d(String tag, Object... args) {
        if (enable) {
            Log.d(tag, join(args));
        }
    }

    public static void i(String tag, Object... args) {
        if (enable) {
            Log.i(tag, join(args));
        }
    }

    public static void e(String tag, Object... args) {
        if (enable) {
            Log.e(tag, join(args));
        }
    }

    private static String join(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            // Each argument goes through String.valueOf, so null prints as "null". Trimming
            // removes the trailing space, so ("a", 1) gives "a 1".
            sb.append(arg).append(' ');
        }
        return sb.toString().trim();
    }
}
