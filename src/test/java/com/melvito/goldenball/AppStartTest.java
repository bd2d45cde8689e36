/*
 * Checks app start and ad event reporting against SdkServer. It covers MyApp's channel and the
 * loaded config values, then the two dots that a reward video load sends.
 */
package com.melvito.goldenball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.to.ad.ToAdManager;
import com.to.ad.ToAdParam;
import com.to.ad.rewardvideo.ToRewardVideoListener;
import com.to.base.config.BaseConfig;
import com.to.base.config.RemoteConfig;
import com.to.base.placement.PlacementStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import stubserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private SdkServer server;

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // Each test reads dots from the SdkServer that TestSupport started once for the class.
        server = TestSupport.server();
    }

    @Test
    public void startLoadsServerConfig() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertEquals("jrtt_01", app.GetChannel());
        TestSupport.awaitConfig();
        assertTrue(BaseConfig.settings.downloadConfirm);
        assertTrue(RemoteConfig.getConfig().internalSplashEnabled);
        assertEquals("tt_splash_1", PlacementStore.getInstance().getPlacement("6adc94a835bb").getAdId());
    }

    @Test
    public void adEventDotsReachServer() throws Exception {
        TestSupport.awaitConfig();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToAdManager.getInstance().loadRewardVideoAd(activity,
                new ToAdParam.Builder().adSceneId("reward_topon").adScene("签到").build(), new ToRewardVideoListener());
        // Filtering on this test's adScene label keeps dots from other loads out of the check.
        Callable<List<JSONObject>> mine = () -> server.dots().stream()
                .filter(dot -> "签到".equals(dot.optString("adScene"))).collect(Collectors.toList());
        // Waits for at least two matching dots. The first is taken as the request dot and the
        // second as the loaded one, in the server's arrival order.
        TestSupport.await(() -> mine.call().size() >= 2);
        List<JSONObject> dots = mine.call();
        JSONObject request = dots.get(0);
        JSONObject loaded = dots.get(1);
        assertEquals("9000000038", request.getString("adAction"));
        assertEquals("9000000039", loaded.getString("adAction"));
        for (JSONObject dot : dots) {
            assertEquals("14", dot.getString("adType"));
            assertEquals("reward_topon", dot.getString("adSceneId"));
        }
        // A non-empty trace id shared by both dots is what ties the request and the loaded event
        // of one load together.
        assertFalse(request.getString("adTraceId").isEmpty());
        assertEquals(request.getString("adTraceId"), loaded.getString("adTraceId"));
    }
}
