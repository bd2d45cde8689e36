/*
 * Runs the app end to end under Robolectric and prints each step. It waits for the server config,
 * registers a splash listener, sends the UI to the background and starts an activity. It then
 * checks that the SDK started InternalSplashAdActivity, runs that activity on simulated time until
 * it finishes, and waits for a dot at the server. It can run as a JUnit test or through main.
 */
package com.melvito.goldenball;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.ToAdManager;
import com.to.ad.splash.ToSplashAdListener;
import com.to.base.config.BaseConfig;
import com.to.base.config.RemoteConfig;
import com.to.base.placement.PlacementStore;
import com.to.tosdk.activity.InternalSplashAdActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.concurrent.TimeUnit;

import stubserver.SdkServer;

/** Starts the app: the server stand-in, then MyApp under Robolectric as the host creates it. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Runs this class through JUnitCore, prints each failure's stack trace and exits with 0 on
     * success and 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    static void say(String line) {
        System.out.println("AppLauncher: " + line);
    }

    @Test
    public void run() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        say("MyApp started, channel " + app.GetChannel() + " (manifest meta-data)");
        // Config values are only read after the config has arrived, so the printed values come
        // from the server.
        TestSupport.awaitConfig();
        say("config from the server stand-in: internal splash " + RemoteConfig.getConfig().internalSplashEnabled
                + ", interval " + RemoteConfig.getConfig().internalSplashIntervalSeconds + " s, download confirm "
                + BaseConfig.settings.downloadConfirm + ", splash placement "
                + PlacementStore.getInstance().getPlacement("6adc94a835bb").getAdId());
        ToAdManager.getInstance().registerToSplashAdListener(new ToSplashAdListener() {
            public void onAdShown(ToAdInfo i) { say("splash shown: " + i.getAdSourceAdId()); }
            public void onAdClicked(ToAdInfo i) { say("splash clicked"); }
            public void onAdDismissed(ToAdInfo i) { say("splash skipped"); }
            public void onAdCountdownFinished(ToAdInfo i) { say("splash countdown finished"); }
            public void onAdError(ToAdError e, ToAdInfo i) { say("splash error " + e.getMsg()); }
        });

        // Application.onTrimMemory passes the level on to the registered component callbacks,
        // which is how SplashAdHelper learns that the UI went to the background.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        say("UI sent to the background");
        // The first activity started after the trim is the one that is expected to lead to the
        // splash.
        Robolectric.buildActivity(Activity.class).setup();
        say("an activity started");
        // Robolectric records startActivity calls instead of launching them, so the splash
        // activity is built below from the recorded intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("no splash started", intent != null
                && InternalSplashAdActivity.class.getName().equals(intent.getComponent().getClassName()));
        ShadowChoreographer.setPaused(true); // frames follow the clock
        InternalSplashAdActivity splash = Robolectric.buildActivity(InternalSplashAdActivity.class, intent).setup().get();
        say("InternalSplashAdActivity opened");
        // ms counts simulated time in 10 ms steps. The loop stops when the splash finishes or at
        // 10000 ms, and the asserts below tell the two cases apart.
        long ms = 0;
        for (; ms < 10000 && !splash.isFinishing(); ms += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertTrue("splash not shown", splash.adShown);
        assertTrue("splash not finished", splash.isFinishing());
        say("InternalSplashAdActivity finished after " + ms + " ms");
        TestSupport.await(() -> !SdkServer.start().dots().isEmpty()); // the show dot reached the server
    }
}
