/*
 * Registers lifecycle callbacks and a memory-trim listener on the application. The trim listener
 * sets the app-wide pendingSplashCheck flag, and this class never clears it.
 */
package com.to.tosdk.helper;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Marks a pending splash check when the app's UI goes to the background; the lifecycle callbacks
 * then decide on the next started activity.
 */
public class SplashAdHelper {

    public static boolean pendingSplashCheck;
    public static long lastSplashShowTime;

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new SplashAdLifecycleCallbacks());
        application.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                // Only this level, sent when all of the app's UI is hidden, counts; other trim
                // levels leave the flag alone.
                if (level == TRIM_MEMORY_UI_HIDDEN) {
                    pendingSplashCheck = true;
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
            }
        });
    }
}
