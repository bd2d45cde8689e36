/*
 * Decides, each time an activity starts, whether to launch InternalSplashAdActivity on top of it.
 * A check happens only when SplashAdHelper.pendingSplashCheck is set, and the first start that
 * reads the flag clears it. The other callbacks do nothing except write a log line when an
 * activity stops.
 */
package com.to.tosdk.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.to.base.config.RemoteConfig;
import com.to.base.common.TLog;
import com.to.tosdk.INoInternalSplashAd;
import com.to.tosdk.activity.InternalSplashAdActivity;

final class SplashAdLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        TLog.i("SplashAdHelper", "onActivityStarted " + activity.getLocalClassName(), SplashAdHelper.pendingSplashCheck);
        boolean directShow = SplashAdHelper.pendingSplashCheck;
        // Cleared before any test, so a skipped start still uses up the check; the next activity
        // that starts is not considered unless the flag is set again.
        SplashAdHelper.pendingSplashCheck = false;
        if (!directShow) {
            return;
        }
        String name = activity.getLocalClassName();
        // activities of third-party ad SDKs never get the internal splash
        boolean isThirdPartyAdActivity = !TextUtils.isEmpty(name) && (name.contains("com.sigmob.sdk") || name.contains("com.mintegral.msdk") ||
                name.contains("com.qq.e.ads") || (name.contains("com.kwad.sdk"))
                || name.contains("com.bytedance.sdk.openadsdk.activity"));
        if (isThirdPartyAdActivity) {
            return;
        }
        // Activities that implement this marker interface opt out of the splash.
        if (activity instanceof INoInternalSplashAd) {
            return;
        }
        // Shows only when remote config exists, enables the splash and the interval has passed.
        // For example, with 30 seconds configured and the last show 20000 ms ago, 20000 < 30000,
        // so nothing is shown.
        if (RemoteConfig.getConfig() != null && RemoteConfig.getConfig().internalSplashEnabled
                && (System.currentTimeMillis() - SplashAdHelper.lastSplashShowTime >= RemoteConfig.getConfig().internalSplashIntervalSeconds * 1000)) {
            TLog.i("SplashAdHelper", "show InternalSplashAd");
            // Started from the activity that just started, so the splash opens above it.
            InternalSplashAdActivity.start(activity);
        }
    }


    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        TLog.i("SplashAdHelper", "onActivityStopped " + activity.getLocalClassName());

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
