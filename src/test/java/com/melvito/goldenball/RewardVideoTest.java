/*
 * Drives reward video ads end to end against the stub SDK server. Each test loads through
 * ToAdManager for a scene id, shows the ad on a Robolectric activity, and compares the listener
 * callbacks with the expected order; Rec records them as one comma-separated string. The server's
 * dots are then filtered per scene by dots and checked once awaitDots has seen the last expected
 * ones. setUp resets the server and waits for the config before every test. ttAd uses reflection
 * to reach the Pangle ad object that a loaded ad wraps.
 */
package com.melvito.goldenball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.ToAdManager;
import com.to.ad.ToAdParam;
import com.to.ad.rewardvideo.ToPreloadRewardVideoListener;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.ad.rewardvideo.ToRewardVideoListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.provider.FeedAdProvider;
import com.to.adsdk.rewardvideo.BaseRewardVideoAdapter;
import com.to.adsdk.rewardvideo.QqRewardVideoAdapter;
import com.to.base.common.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    static final String PLAYED = "show,start,reward,end,closed,";
    /**
     * The same five callbacks as PLAYED, but with end before reward; the redirect and hook tests
     * expect this order.
     */
    static final String HOOKED = "show,start,end,reward,closed,";
    private SdkServer server;
    private Activity act;

    static class Rec extends ToRewardVideoListener {
        final StringBuilder ev = new StringBuilder();
        /**
         * Set on load so that show can play the ad; it stays null if the load fails, and show
         * would then throw.
         */
        ToRewardVideoAd2 ad;

        void add(String s) {
            ev.append(s).append(',');
        }

        /**
         * Logs the platform ad id asked for, so a request with an empty id shows up as "req ,".
         */
        public void onRewardedVideoAdRequest(ToAdInfo i) {
            add("req " + i.getAdPlatformAdId());
        }

        public void onRewardedVideoAdFailed(ToAdError e, ToAdInfo i) {
            add("failed");
        }

        public void onRewardedVideoAdLoaded(ToRewardVideoAd2 a, ToAdInfo i, boolean cache) {
            ad = a;
            add("loaded");
        }

        public void onAdShow(ToAdInfo i) {
            add("show");
        }

        public void onRewardedVideoAdPlayStart(ToAdInfo i) {
            add("start");
        }

        public void onReward(ToAdInfo i) {
            add("reward");
        }

        public void onRewardedVideoAdPlayEnd(ToAdInfo i) {
            add("end");
        }

        public void onRewardedVideoAdClosed(ToAdInfo i) {
            add("closed");
        }
    }

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.awaitConfig();
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static ToAdParam param(String sceneId) {
        return new ToAdParam.Builder().adSceneId(sceneId).adScene("s").build();
    }

    /**
     * The listener is returned at once and its log is read right after, so the tests expect the
     * load to answer before loadRewardVideoAd returns.
     */
    private Rec load(String sceneId) {
        Rec r = new Rec();
        ToAdManager.getInstance().loadRewardVideoAd(act, param(sceneId), r);
        return r;
    }

    private Rec show(Rec r) {
        r.ad.show(act);
        // Runs whatever the show posted to the main looper, so all play callbacks are logged
        // before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    static String dots(SdkServer s, String sceneId) {
        StringBuilder b = new StringBuilder();
        for (JSONObject d : s.dots()) {
            if (sceneId.equals(d.optString("adSceneId"))) {
                // Keeps adAction from its ninth character on, joined with the type: adAction
                // 9000000041 with adType 14 becomes "41/14,".
                b.append(d.optString("adAction").substring(8)).append('/').append(d.optString("adType")).append(',');
            }
        }
        return b.toString();
    }

    /** Waits until the scene's dots end with the given ones (dots arrive in order). */
    static void awaitDots(SdkServer s, String sceneId, String last) throws Exception {
        TestSupport.await(() -> dots(s, sceneId).endsWith(last));
    }

    private static int hookCount() {
        // Reads the hook counter kept in the common shared preferences; it is 0 when it was never
        // written.
        return SPUtils.getInstance("sp_name_common").getInt("sp_key_reward_video_hook_count", 0);
    }

    /** The Pangle ad inside a loaded reward video. */
    private static Object ttAd(ToRewardVideoAd2 ad) throws Exception {
        Object o = ad;
        // getDeclaredField looks only at the runtime class, so each field must be declared there
        // and not inherited: first adapter on the ad, then ttRewardVideoAd on that adapter.
        for (String name : new String[]{"adapter", "ttRewardVideoAd"}) {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            o = f.get(o);
        }
        return o;
    }

    @Test
    public void loadAndShowEachNetwork() throws Exception {
        assertEquals("req at_reward_1,loaded," + PLAYED, show(load("reward_topon")).ev.toString());
        assertEquals("req tt_reward_1,loaded," + PLAYED, show(load("reward_pangle")).ev.toString());
        assertEquals("req gdt_reward_1,loaded," + PLAYED, show(load("reward_gdt")).ev.toString());
        awaitDots(server, "reward_gdt", "43/14,");
        // Only the TopOn scene also logs a 38 dot before the load dot 39.
        assertEquals("38/14,39/14,41/14,43/14,", dots(server, "reward_topon"));
        assertEquals("39/14,41/14,43/14,", dots(server, "reward_pangle"));
        assertEquals("39/14,41/14,43/14,", dots(server, "reward_gdt"));
    }

    @Test
    public void unverifiedRewardAndPlayFailure() throws Exception {
        Rec r = show(load("reward_pangle"));
        Object tt = ttAd(r.ad);
        Field f = tt.getClass().getDeclaredField("listener");
        f.setAccessible(true);
        ((TTRewardVideoAd.RewardAdInteractionListener) f.get(tt)).onRewardVerify(false, 0, "");
        assertEquals("req tt_reward_1,loaded," + PLAYED, r.ev.toString()); // no second reward

        final StringBuilder told = new StringBuilder();
        // A GDT adapter with an empty config is enough to check that a play failure reaches the
        // show callback as onFailed.
        QqRewardVideoAdapter gdt = new QqRewardVideoAdapter(new AdConfig.Builder().build());
        gdt.setCallback(new BaseRewardVideoAdapter.ShowCallback() {
            public void onFailed() {
                told.append("failed");
            }

            public void onAdShow() {
            }
        });
        gdt.onRewardedVideoAdPlayFailed(null, new ToAdError("", "e"));
        assertEquals("failed", told.toString());
    }

    @Test
    public void fallbackThenNoSourceLeft() throws Exception {
        // The first source has an empty ad id, so its request is followed by one for the fallback
        // id, which loads.
        assertEquals("req ,req tt_reward_fallback_1,loaded,", load("reward_fallback").ev.toString());
        // With no source left, the scene fails without any request and logs only a 40 dot.
        assertEquals("failed,", load("reward_empty").ev.toString());
        awaitDots(server, "reward_empty", "40/14,");
        assertEquals("38/14,39/14,", dots(server, "reward_fallback"));
        assertEquals("40/14,", dots(server, "reward_empty"));
    }

    @Test
    public void redirectUntilLimitAndHook() throws Exception {
        // The first two loads are redirected to an interstitial id and play in the hooked order,
        // each adding one to the hook count.
        for (int i = 1; i <= 2; i++) {
            assertEquals("req at_interstitial_1,loaded," + HOOKED, show(load("reward_redirect")).ev.toString());
            assertEquals(i, hookCount());
        }
        // With the count at 2, the third load gets the scene's own reward ad and plays in the
        // normal order.
        assertEquals("req at_reward_redirect_1,loaded," + PLAYED, show(load("reward_redirect")).ev.toString());
        // The hook scene still plays hooked, but the count stays at 2; its dots carry type 13
        // instead of 14.
        assertEquals("req at_hook_1,loaded," + HOOKED, show(load("reward_hook")).ev.toString());
        assertEquals(2, hookCount());
        awaitDots(server, "reward_hook", "43/13,");
        assertEquals("38/13,39/13,41/13,43/13,", dots(server, "reward_hook"));
    }

    @Test
    public void preloadIsTakenOnce() throws Exception {
        // Drops any cached ad for this id, so the preload below starts empty.
        FeedAdProvider.getInstance().release("tt_reward_all_1");
        final ToRewardVideoAd2[] pre = new ToRewardVideoAd2[1];
        ToPreloadRewardVideoListener listener = new ToPreloadRewardVideoListener() {
            public void onRewardedVideoAdRequest(ToAdInfo i) {
            }

            public void onRewardedVideoAdFailed(ToAdError e, ToAdInfo i) {
            }

            public void onRewardedVideoAdLoaded(ToRewardVideoAd2 ad, ToAdInfo i) {
                pre[0] = ad;
            }
        };
        ToAdManager.getInstance().preloadRewardVideoAd(act, param("reward_all"), listener);
        // Read at once: the test expects the preload listener to have run before
        // preloadRewardVideoAd returns.
        Object preloaded = ttAd(pre[0]);
        // The first load takes the preloaded Pangle ad; the second no longer finds it and gets a
        // new one.
        assertSame(preloaded, ttAd(load("reward_all").ad));
        assertNotSame(preloaded, ttAd(load("reward_all").ad));
        // Shown, the preloaded ad is released: the next load gets a new one.
        ToAdManager.getInstance().preloadRewardVideoAd(act, param("reward_all"), listener);
        pre[0].show(act);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(ttAd(pre[0]), ttAd(load("reward_all").ad));
        // Preloads send no load dot.
        awaitDots(server, "reward_all", "43/14,39/14,");
        // Three loads give three 39 dots, the show between the second and third load adds 41 and
        // 43, and the two preloads add none.
        assertEquals("39/14,39/14,41/14,43/14,39/14,", dots(server, "reward_all"));
    }
}
