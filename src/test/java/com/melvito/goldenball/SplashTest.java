/*
 * Tests the internal splash ad that opens when the app comes back from the background. It covers
 * whether the splash starts, how InternalSplashAdActivity shows the Pangle splash and finishes on
 * countdown, skip, load error or timeout, and how a download dialog holds the finish back. A
 * listener registered in setUp writes the splash events into heard, and server dots are checked by
 * action with type 10. Tests that change the placement config reload it through load, and restore
 * puts the file's config back after every test. The Choreographer is paused and idle moves the
 * clock in 10 ms steps, so timed steps follow the fake clock.
 */
package com.melvito.goldenball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.ToAdManager;
import com.to.ad.splash.ToSplashAdListener;
import com.to.base.adsource.AdSourceManager;
import com.to.base.config.BaseConfig;
import com.to.base.config.RemoteConfig;
import com.to.base.placement.PlacementStore;
import com.to.tosdk.INoInternalSplashAd;
import com.to.tosdk.R;
import com.to.tosdk.activity.InternalSplashAdActivity;
import com.to.tosdk.helper.SplashAdHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * An activity that opts out of the internal splash through INoInternalSplashAd.
     */
    public static class OptOut extends Activity implements INoInternalSplashAd {
    }

    /**
     * Cleared in setUp before the listener is registered; tests compare it through its toString.
     */
    static final List<String> heard = new ArrayList<>();
    private SdkServer server;

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        AdSourceManager.getInstance().load(null);
        TestSupport.awaitConfig(); // this app's own config fetch has landed
        ShadowChoreographer.setPaused(true); // frames follow the clock, so the countdown takes its 5 s
        // Reset so that each test starts with no pending splash check and no earlier splash time
        // counting against the 30 s interval.
        SplashAdHelper.pendingSplashCheck = false;
        SplashAdHelper.lastSplashShowTime = 0;
        heard.clear();
        ToAdManager.getInstance().registerToSplashAdListener(new ToSplashAdListener() {
            public void onAdShown(ToAdInfo i) { heard.add("shown " + i.getAdSourceAdId()); }
            public void onAdClicked(ToAdInfo i) { heard.add("clicked"); }
            public void onAdDismissed(ToAdInfo i) { heard.add("dismissed"); }
            public void onAdCountdownFinished(ToAdInfo i) { heard.add("countdown"); }
            public void onAdError(ToAdError e, ToAdInfo i) { heard.add("error"); }
        });
    }

    @After
    public void restore() throws Exception {
        // Tests edit the config and load it into the stores; this reloads the file's version so
        // that the next test starts from it.
        load(config());
    }

    static JSONObject config() throws Exception {
        // Read from a path relative to the working directory.
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/sdk-server-data.json")), "UTF-8"))
                .getJSONObject("config");
    }

    static void load(JSONObject c) {
        // The same config object feeds all three stores, so they stay in step.
        BaseConfig.load(c);
        RemoteConfig.load(c);
        PlacementStore.getInstance().load(c);
    }

    /** Background switch, then a started activity of that type: the intent it starts, or null. */
    static Intent startAfterBackground(Class<? extends Activity> type) {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // A UI_HIDDEN trim marks the switch to the background; building the next activity then
        // decides whether the splash starts.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        Robolectric.buildActivity(type).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    static InternalSplashAdActivity open(Intent intent) {
        InternalSplashAdActivity a = Robolectric.buildActivity(InternalSplashAdActivity.class, intent).setup().get();
        idle(20); // first frame: the splash view is attached and shown
        return a;
    }

    /** Advances the clock in frame-sized steps. */
    static void idle(long ms) {
        // Each step is 10 ms, so a time that is not a multiple of 10 is rounded up: 25 runs 30 ms,
        // and 0 runs nothing.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
    }

    boolean dot(String action) {
        // True once any dot has this exact action and type 10, in whatever order it came.
        return server.dots().stream().anyMatch(d -> action.equals(d.optString("adAction")) && "10".equals(d.optString("adType")));
    }

    @Test
    public void splashFromBackgroundToFinish() throws Exception {
        Intent intent = startAfterBackground(Activity.class);
        assertEquals(InternalSplashAdActivity.class.getName(), intent.getComponent().getClassName());
        InternalSplashAdActivity a = open(intent);
        ViewGroup container = a.findViewById(R.id.splash_container);
        assertEquals("SplashView", container.getChildAt(0).getClass().getSimpleName());
        assertEquals("[shown tt_splash_1]", heard.toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.count_down_view).getVisibility());
        TestSupport.await(() -> dot("9000000041"));
        // The countdown is 5 s: 4.8 s after opening the page is still up, and by 5.1 s it has
        // finished and the countdown event has come.
        idle(4800);
        assertFalse(a.isFinishing());
        idle(300);
        assertTrue(a.isFinishing());
        assertEquals("[shown tt_splash_1, countdown]", heard.toString());
    }

    @Test
    public void showRules() {
        // A last splash 25 s ago falls within the 30 s interval.
        SplashAdHelper.lastSplashShowTime = System.currentTimeMillis() - 25000;
        assertNull(startAfterBackground(Activity.class)); // 30 s interval not passed
        SplashAdHelper.lastSplashShowTime = System.currentTimeMillis() - 31000;
        // A last splash 31 s ago passes the interval, but the opted-out activity gets no splash.
        assertNull(startAfterBackground(OptOut.class));
        Robolectric.buildActivity(Activity.class).setup();
        // A plain activity started after that gets no splash either, because no new background
        // switch set the check again.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // pending flag used once
        // Turning the remote switch off blocks the splash even though the interval has passed;
        // once it is on again, the splash starts.
        RemoteConfig.getConfig().internalSplashEnabled = false;
        assertNull(startAfterBackground(Activity.class));
        RemoteConfig.getConfig().internalSplashEnabled = true;
        assertEquals(InternalSplashAdActivity.class.getName(),
                startAfterBackground(Activity.class).getComponent().getClassName());
    }

    @Test
    public void skipErrorAndTimeoutFinish() throws Exception {
        InternalSplashAdActivity a = open(null);
        // Tapping the countdown view skips: the page finishes at once and the listener gets
        // dismissed, not countdown.
        a.findViewById(R.id.count_down_view).performClick();
        assertTrue(a.isFinishing());
        assertEquals("[shown tt_splash_1, dismissed]", heard.toString());

        JSONObject c = config();
        // An empty ad id for this placement makes the splash load fail.
        c.getJSONObject("placements").getJSONObject("6adc94a835bb").put("adId", "");
        load(c);
        a = open(null);
        assertTrue(a.isFinishing()); // load error -> MSG_GO_NEXT
        assertTrue(heard.contains("error"));

        // With no placements loaded the page waits, and it finishes between 2.9 s and 3.1 s after
        // opening.
        PlacementStore.getInstance().load(null);
        a = open(null);
        idle(2900);
        assertFalse(a.isFinishing()); // still waiting for the placement
        idle(200);
        assertTrue(a.isFinishing());
    }

    @Test
    public void downloadConfirm() throws Exception {
        JSONObject c = config();
        c.getJSONObject("placements").getJSONObject("6adc94a835bb").put("adId", "tt_splash_download_1");
        load(c);
        InternalSplashAdActivity a = open(null);
        ViewGroup container = a.findViewById(R.id.splash_container);
        // This ad id's splash comes with an overlay child that opens the download dialog when
        // tapped.
        assertEquals(2, container.getChildCount()); // splash view + overlay on top
        container.getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Past the 5 s countdown the event has fired, yet the page must stay until the dialog is
        // answered.
        idle(6000);
        assertTrue(heard.contains("countdown"));
        assertFalse(a.isFinishing()); // held while the dialog is open
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(20); // the click, then the dismiss
        assertEquals(1, container.getChildCount());
        assertEquals("[shown tt_splash_download_1, countdown, clicked]", heard.toString());
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing()); // dismissed after the countdown ended
        idle(400); // the download that the click started
        TestSupport.await(() -> dot("9000000046"));
        // The other download dots were sent by the time the last one came.
        assertTrue(dot("9000000042") && dot("9000000044") && dot("9000000045"));

        // skipped while the dialog is open: the page finishes once the dialog is cancelled
        a = open(null);
        ((ViewGroup) a.findViewById(R.id.splash_container)).getChildAt(1).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Skipping while the dialog is still open does not finish the page; cancelling the dialog
        // does.
        a.findViewById(R.id.count_down_view).performClick();
        assertFalse(a.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100); // the dismiss comes a few frames later
        assertTrue(a.isFinishing());

        List<Boolean> got = new ArrayList<>();
        // With no setting, getAdDownloadConfirm answers false once about 10 s have passed: nothing
        // at 9.9 s, false by 10.1 s.
        BaseConfig.settings.downloadConfirm = null;
        ToAdManager.getInstance().getAdDownloadConfirm(got::add);
        idle(9900);
        assertTrue(got.isEmpty());
        idle(200);
        assertEquals("[false]", got.toString());
        ToAdManager.getInstance().getAdDownloadConfirm(got::add);
        idle(1000);
        // The setting is made 1 s into the second wait, long before that wait's 10 s would run out
        // with false.
        BaseConfig.settings.downloadConfirm = true;
        idle(10000);
        assertEquals("[false, true]", got.toString()); // the setting found while polling, answered once
    }
}
