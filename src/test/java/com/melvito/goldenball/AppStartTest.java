package com.melvito.goldenball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.to.base.config.BaseConfig;
import com.to.base.config.RemoteConfig;
import com.to.base.placement.PlacementStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
