/*
 * Checks ToAdManager's lookups against the config that SdkServer sends. It covers per-platform ad
 * ids for a scene id, the full entry list with its order, the null and empty answers for an
 * unknown scene id, and registering and clearing the cash reward video preload listener.
 */
package com.melvito.goldenball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.to.ad.ToAdConfigInfo;
import com.to.ad.ToAdManager;
import com.to.ad.rewardvideo.ToPreloadCashRewardVideoListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLookupTest {

    /**
     * Runs before MyApp is created for the test, so the SDK's config request at start has a server
     * to reach.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Test
    public void lookupsAndCashListener() throws Exception {
        TestSupport.awaitConfig();
        ToAdManager m = ToAdManager.getInstance();
        assertEquals("tt_reward_all_1", m.getTtAdId("reward_all"));
        assertEquals("at_reward_all_1", m.getTopOnAdId("reward_all"));
        assertEquals("gdt_reward_all_1", m.getGdtAdId("reward_all"));
        StringBuilder b = new StringBuilder();
        for (ToAdConfigInfo c : m.getToAdConfigList("reward_all")) {
            b.append(c.getAdPlatform()).append(' ').append(c.getAdSource()).append(' ').append(c.getAdId())
                    .append(' ').append(c.getAppId()).append(',');
        }
        // Entries keep the server's order, each written as platform, source, ad id and app id. The
        // at_ entry has an empty app id, and getTtAdId returns the first tt id even though a
        // second one follows in the list.
        assertEquals("15 15 tt_reward_all_1 tt_app_1,2 2 at_reward_all_1 ,8 8 gdt_reward_all_1 gdt_app_1,"
                + "15 15 tt_reward_all_2 tt_app_1,", b.toString());
        assertNull(m.getTtAdId("unknown"));
        assertNull(m.getTopOnAdId("unknown"));
        assertNull(m.getGdtAdId("unknown"));
        // An unknown scene gives an empty list, not null.
        assertTrue(m.getToAdConfigList("unknown").isEmpty());

        ToPreloadCashRewardVideoListener cash = new ToPreloadCashRewardVideoListener() {
        };
        m.registerToPreloadCashRewardVideoListener(cash);
        assertSame(cash, m.getToPreloadCashRewardVideoListener());
        m.registerToPreloadCashRewardVideoListener(null);
        assertNull(m.getToPreloadCashRewardVideoListener());
    }
}
