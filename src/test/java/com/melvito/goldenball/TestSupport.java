/*
 * startServer runs once per class before the app starts, and server resets the data before each
 * test. await polls a condition for up to 10 s and runs the main looper in between polls.
 */
package com.melvito.goldenball;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.to.base.adsource.AdSourceManager;

import java.util.concurrent.Callable;

import stubserver.SdkServer;

/**
 * Shared by the tests: the server stand-in, and waiting on the main looper for answers that come
 * from other threads.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the server stand-in; call it from @BeforeClass, so that it runs before Robolectric
     * creates MyApp, whose start fetches the config.
     */
    public static void startServer() {
        SdkServer.start();
    }

    /** The running server, reset to its data file. */
    public static SdkServer server() throws Exception {
        SdkServer server = SdkServer.start();
        server.reset();
        return server;
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 s of wall time; the condition is checked first, so one that is
        // already true returns without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Running the looper lets callbacks posted from other threads happen, and the short
            // sleep gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits until MyApp's start has loaded the server config. */
    public static void awaitConfig() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ad configs for reward_topon come from the server config, so a non-empty list
                // means the fetch has been loaded.
                return !AdSourceManager.getInstance().getAdConfigs("reward_topon").isEmpty();
            }
        });
    }
}
