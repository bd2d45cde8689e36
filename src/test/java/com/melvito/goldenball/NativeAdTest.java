/*
 * Exercises native ads end to end and drives the native ad classes directly. Loads go through
 * ToAdManager with a scene id and render type into an L recorder, which also serves as the
 * AdLoadCallback for NativeAdWrap and GdtNativeAd. The rendered view is searched for its texts,
 * clicked and attached, and the server's dots are checked per scene. Other tests feed
 * NativeAdRenderer and FeedAdWrap hand-made ads to pin down layout fallback, visibility, close and
 * dislike handling, download button text and error codes.
 */
package com.melvito.goldenball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.network.gdt.GDTATNativeAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.to.ad.ToAdError;
import com.to.ad.ToAdManager;
import com.to.ad.ToAdParam;
import com.to.ad.nativead.ToNativeAdListener;
import com.to.ad.nativead.ToNativeAdWrap;
import com.to.adsdk.AdConfig;
import com.to.adsdk.R;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.adsdk.nativead.FeedAdWrap;
import com.to.adsdk.nativead.GdtNativeAd;
import com.to.adsdk.nativead.NativeAdBase;
import com.to.adsdk.nativead.NativeAdRenderer;
import com.to.adsdk.nativead.NativeAdWrap;
import com.to.adsdk.nativead.NativeViewCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    private SdkServer server;
    private Activity activity;

    /**
     * Records the last error, wrap and view and counts clicks. A new instance is used per load, so
     * clicks counts only that ad.
     */
    static class L implements ToNativeAdListener, AdLoadCallback {
        View view;
        ToNativeAdWrap wrap;
        ToAdError error;
        int clicks;

        public void onError(ToAdError e) {
            error = e;
        }

        public void onAdClicked(View v) {
            clicks++;
        }

        public void onViewRender(ToNativeAdWrap w, View v) {
            wrap = w;
            view = v;
        }

        public void onNativeAdLoad(NativeAdBase ad) {
        }
    }

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Each test waits for the config first, so scene ids resolve to their sources.
        TestSupport.awaitConfig();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The adScene label is fixed; loads are told apart by scene id and render type.
     */
    private L load(String scene, int type) {
        L l = new L();
        ToAdManager.getInstance().loadNativeAd(activity, new ToAdParam.Builder().adSceneId(scene).adScene("s")
                .nativeAdRenderType(type).build(), l);
        return l;
    }

    /**
     * Depth-first concatenation of every TextView's text, each followed by a bar. A group holding
     * a title and a desc TextView gives title|desc|, and views that are neither give nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * True when any dot at the server matches both the action and the scene id.
     */
    private boolean hasDot(String action, String scene) {
        for (JSONObject d : server.dots()) {
            if (action.equals(d.optString("adAction")) && scene.equals(d.optString("adSceneId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts a placeholder at index 0 and the ad view at index 1. Afterwards a child count of 1
     * means only the ad's view was removed, and 0 means the whole parent was cleared.
     */
    private FrameLayout shown(NativeAdRenderer r, CustomNativeAd ad) {
        View v = r.createView(activity, 0);
        r.renderAdView(v, ad);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(new View(activity));
        parent.addView(v);
        return parent;
    }

    @Test
    public void loadRenderClick() throws Exception {
        final String[] scenes = {"native_topon", "native_pangle_feed", "native_pangle_express", "native_gdt"};
        String[] ids = {"at_native_1", "tt_feed_1", "tt_express_1", "gdt_native_1"};
        // TopOn's layout 2 shows "是"; the feed keeps layout 2's own text and labels type 3 "查看详情".
        String[][] buttons = {{"at_native_1 button", "是"}, {"查看详情", "立即领取"}};
        for (int s = 0; s < 4; s++) {
            // The first two scenes are tried with render types 1 to 3, the others with type 1
            // only.
            for (int type = 1; type <= (s < 2 ? 3 : 1); type++) {
                L l = load(scenes[s], type);
                // The asserts run right after load, so the listener must already have been called.
                assertNull(l.error);
                assertNotNull(l.wrap);
                String t = texts(l.view);
                assertTrue(t, t.contains(ids[s] + " title"));
                // Scenes without an install button are clicked on the whole view.
                View click = l.view;
                if (s < 2) {
                    assertTrue(t, t.contains(ids[s] + " desc"));
                    click = l.view.findViewById(R.id.native_ad_install_btn);
                    // Type 2 picks the second expected text and types 1 and 3 the first; for
                    // native_topon type 3 that is at_native_1 button.
                    assertEquals(buttons[s][type == 2 ? 1 : 0], ((TextView) click).getText().toString());
                }
                click.performClick();
                assertEquals(scenes[s] + type, 1, l.clicks);
                activity.setContentView(l.view); // shown once attached
            }
        }
        // Every scene must end up with both the 9000000041 and the 9000000042 dot.
        TestSupport.await(() -> {
            for (String scene : scenes) {
                if (!hasDot("9000000041", scene) || !hasDot("9000000042", scene)) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void feedDownloadVideoAndGroup() throws Exception {
        // a download ad's button follows the download that its click starts
        TextView button = load("native_pangle_feed_download", 1).view.findViewById(R.id.native_ad_install_btn);
        shadowOf(Looper.getMainLooper()).idle(); // shown
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Texts are checked in order with 100 ms of idle time between them, so each download step
        // must show within one such interval.
        for (String text : new String[]{"开始下载", "下载中: 25%", "下载中: 75%", "点击安装", "点击打开"}) {
            assertEquals(text, button.getText().toString());
            SplashTest.idle(100);
        }
        // Waits for the last dot, then checks the complete sequence for the scene.
        RewardVideoTest.awaitDots(server, "native_pangle_feed_download", "46/11,");
        assertEquals("41/11,42/11,44/11,45/11,46/11,", RewardVideoTest.dots(server, "native_pangle_feed_download"));

        View video = load("native_pangle_feed_video", 1).view.findViewById(R.id.video_lay);
        // The video area holds only the video's own text.
        assertEquals("tt_feed_video_1 video|", texts(video));
        ImageView third = load("native_pangle_feed_group", 1).view.findViewById(R.id.img3_iv);
        // The image is set after load returns, so the test polls for a drawable.
        TestSupport.await(() -> third.getDrawable() != null);
        // the server's placeholder PNG, 48 px wide (a body that is no image decodes to 100 px here)
        assertEquals(48, ((BitmapDrawable) third.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void rendererRules() {
        // a layout without the required ids falls back to to_at_native_ad_item
        NativeAdRenderer r = new NativeAdRenderer(activity, R.layout.tt_native_ad_video);
        // A missing video_lay shows that the fallback layout was inflated instead of the one asked
        // for.
        View v = r.createView(activity, 0);
        assertNull(v.findViewById(R.id.video_lay));
        r.renderAdView(v, new CustomNativeAd("e") {
            @Override
            public boolean isNativeExpress() {
                return true;
            }
        });
        for (int id : new int[]{R.id.native_ad_title, R.id.native_ad_desc, R.id.native_ad_install_btn,
                R.id.native_ad_logo, R.id.native_ad_image}) {
            assertEquals(View.GONE, v.findViewById(id).getVisibility());
        }
        // Rendering a normal ad into the same view makes the title visible again, so each render
        // sets visibility anew rather than keeping the express state.
        r.renderAdView(v, new CustomNativeAd("n"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.native_ad_title).getVisibility());

        // close removes only the ad's view and tells the close listener
        final int[] closed = {0};
        NativeAdRenderer r3 = new NativeAdRenderer(activity, R.layout.to_layout_native_ad_3);
        r3.setCloseListener(() -> closed[0]++);
        FrameLayout parent = shown(r3, new CustomNativeAd("c"));
        parent.getChildAt(1).findViewById(R.id.iv_close).performClick();
        assertEquals(1, parent.getChildCount());
        assertEquals(1, closed[0]);

        // a GDT ad through TopOn clears the whole parent
        FrameLayout gdt = shown(new NativeAdRenderer(activity, 0), new GDTATNativeAd("g"));
        gdt.getChildAt(1).findViewById(R.id.btn_dislike).performClick();
        // Zero children means the placeholder was removed as well.
        assertEquals(0, gdt.getChildCount());
    }

    @Test
    public void feedWrapperRules() {
        final TTAppDownloadListener[] dl = new TTAppDownloadListener[1];
        // Captures whichever download listener the wrap sets, so the test can call it directly.
        TTFeedAd ad = new TTFeedAd(activity, "tt_download") {
            @Override
            public void setDownloadListener(TTAppDownloadListener listener) {
                dl[0] = listener;
            }
        };
        AdConfig config = new AdConfig.Builder().sceneId("native_pangle_feed")
                .layoutRes(R.layout.to_layout_native_ad_3).build();
        FeedAdWrap wrap = new FeedAdWrap(config, activity, ad);
        final View[] view = new View[1];
        NativeViewCallback rendered = new NativeViewCallback() {
            @Override
            public void onViewRender(View v) {
                view[0] = v;
            }
        };
        wrap.render(rendered);
        TextView button = view[0].findViewById(R.id.native_ad_install_btn);
        TTAppDownloadListener stale = dl[0];
        // 512 of 2048 bytes is 25 percent, which is what the button shows.
        stale.onDownloadActive(2048, 512, "f", "a");
        assertEquals("下载中: 25%", button.getText().toString());
        // After binding again, events on the earlier listener must no longer change the text,
        // while the listener captured afterwards still does.
        wrap.bindDownloadListener();
        stale.onDownloadFailed(2048, 512, "f", "a");
        assertEquals("下载中: 25%", button.getText().toString());
        dl[0].onDownloadFinished(2048, "f", "a");
        // A finished download alone switches the text, with no further progress events.
        assertEquals("点击安装", button.getText().toString());

        FrameLayout parent = new FrameLayout(activity);
        parent.addView(new View(activity));
        // The same view is re-added each round, and addView throws if the view still has a parent.
        // Each click must therefore detach it while the placeholder stays.
        for (int id : new int[]{R.id.btn_dislike, R.id.iv_close}) {
            parent.addView(view[0]);
            view[0].findViewById(id).performClick();
            assertEquals(1, parent.getChildCount());
            assertNull(view[0].getParent());
        }

        // an image mode with no media layout renders with an empty image area
        new FeedAdWrap(config, activity, new TTFeedAd(activity, "tt_text") {
            @Override
            public int getImageMode() {
                return -1;
            }
        }).render(rendered);
        // view[0] now holds the text-only ad's view, because the same callback was reused.
        assertEquals("tt_text title", ((TextView) view[0].findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(0, ((ViewGroup) view[0].findViewById(R.id.native_ad_content_image_area)).getChildCount());
    }

    @Test
    public void fallbackAndError() throws Exception {
        // reward_fallback: an empty TopOn id fails, the Pangle feed source renders
        L l = load("reward_fallback", 1);
        assertNull(l.error);
        assertTrue(texts(l.view).contains("tt_reward_fallback_1 title"));
        // Also requires a 9000000040 dot for reward_fallback.
        TestSupport.await(() -> hasDot("9000000040", "reward_fallback"));

        // A scene id with no config fails through ToAdManager with code -1.
        assertEquals("-1", load("unknown_scene", 1).error.getCode());

        // the last source failing gives its SDK's error
        AdConfig none = new AdConfig.Builder().sceneId("unknown_scene").build();
        L at = new L();
        // The error is read right after loadAd, so each wrapper must report synchronously here:
        // 4001 from NativeAdWrap and 5004 from GdtNativeAd.
        new NativeAdWrap(activity, none, at).loadAd();
        assertEquals("4001", at.error.getCode());
        L gdt = new L();
        new GdtNativeAd(activity, none, gdt).loadAd();
        assertEquals("5004", gdt.error.getCode());
    }
}
