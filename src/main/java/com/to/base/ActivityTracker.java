/*
 * Static holder for the application context. init must run before SPUtils or ToastUtils call
 * getContext, which returns null until then.
 */
package com.to.base;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public class ActivityTracker {

    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
