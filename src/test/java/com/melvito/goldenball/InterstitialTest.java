/*
 * Loads and shows interstitial ads through ToAdManager and compares the recorded listener events
 * and the server's dots per scene id. Rec turns every callback into a comma-terminated entry in ev
 * and keeps the loaded ad. One string comparison therefore checks both which events came and in
 * what order.
 */
package com.melvito.goldenball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.ToAdManager;
import com.to.ad.interstitial.ToInterstitialAd;
import com.to.ad.interstitial.ToInterstitialListener;
import com.to.ad.interstitial.ToPreloadInterstitialListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    private SdkServer server;
    private Activity act;

    /**
     * Serves as both the load listener and the preload listener, so preloads and loads are
     * recorded the same way.
     */
    static class Rec extends ToInterstitialListener implements ToPreloadInterstitialListener {
        final StringBuilder ev = new StringBuilder();
        ToInterstitialAd ad;

        void add(String s) {
            ev.append(s).append(',');
        }

        public void onInterstitialAdRequest(ToAdInfo i) {
            add("req " + i.getAdPlatformAdId());
        }

        public void onInterstitialAdFailed(ToAdError e, ToAdInfo i) {
            add("failed");
        }

        /**
         * Delegates so that cached and fresh loads both record a plain loaded entry.
         */
        public void onInterstitialAdLoaded(ToInterstitialAd a, ToAdInfo i, boolean cache) {
            onInterstitialAdLoaded(a, i);
        }

        public void onInterstitialAdLoaded(ToInterstitialAd a, ToAdInfo i) {
            ad = a;
            add("loaded");
        }

        public void onInterstitialAdShow(ToAdInfo i) {
            add("show");
        }

        public void onInterstitialAdVideoStart(ToAdInfo i) {
            add("start");
        }

        public void onInterstitialAdVideoEnd(ToAdInfo i) {
            add("end");
        }

        public void onInterstitialAdClose(ToAdInfo i) {
            add("close");
        }
    }

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh activity, created after the config has arrived.
        server = TestSupport.server();
        TestSupport.awaitConfig();
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Rec load(String sceneId) {
        Rec r = new Rec();
        ToAdManager.getInstance().loadInterstitialAd(act, RewardVideoTest.param(sceneId), r);
        return r;
    }

    @Test
    public void toponLoadAndShow() throws Exception {
        Rec r = load("interstitial_topon");
        // The ad is used right after load returns, so this test expects the load callbacks to have
        // already run.
        r.ad.show(act);
        // Runs what show queued on the main looper before the events are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("req at_interstitial_1,loaded,show,start,end,close,", r.ev.toString());
        // Waits for the last expected dot before reading the whole sequence for the scene.
        RewardVideoTest.awaitDots(server, "interstitial_topon", "43/13,");
        assertEquals("38/13,39/13,41/13,43/13,", RewardVideoTest.dots(server, "interstitial_topon"));
    }

    @Test
    public void pangleFallbackPreloadAndFailure() throws Exception {
        Rec pre = new Rec();
        ToAdManager.getInstance().preloadInterstitialAd(act, RewardVideoTest.param("interstitial_pangle"), pre);
        // Preloading records only the request and loaded entries.
        assertEquals("req tt_interstitial_1,loaded,", pre.ev.toString());
        Rec r = load("interstitial_pangle");
        r.ad.show(act);
        shadowOf(Looper.getMainLooper()).idle();
        // The later load still reports its own request, and this ad gives no video start or end
        // events.
        assertEquals("req tt_interstitial_1,loaded,show,close,", r.ev.toString());
        // The failing TopOn source hands on to the Pangle one; no source at all fails.
        assertEquals("req ,req tt_reward_fallback_1,loaded,", load("reward_fallback").ev.toString());
        assertEquals("failed,", load("reward_empty").ev.toString());
        // Waiting for the reward_empty dot comes before both dot checks.
        RewardVideoTest.awaitDots(server, "reward_empty", "40/13,");
        assertEquals("38/13,39/13,", RewardVideoTest.dots(server, "reward_fallback"));
        assertEquals("40/13,", RewardVideoTest.dots(server, "reward_empty"));
    }
}
