/*
 * Turns a scene's AdConfig into a loaded ad for the interstitial, reward video, native and splash
 * formats. The three queue-based loaders follow one pattern: take the next source from the config,
 * pick an SDK by its platform code, and on any failure call a per-format helper that calls the
 * same loader again while the config still has sources, so the caller's error callback is reached
 * only after the last source fails. Splash instead uses one placement from PlacementStore and has
 * no fallback. The single instance also keeps the app-wide ToSplashAdListener.
 */
package com.to.adsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.splash.ToSplashAdListener;
import com.to.adsdk.interstitial.InterstitialAdWrap;
import com.to.adsdk.interstitial.TtInterstitialAd;
import com.to.adsdk.listener.AdErrorListener;
import com.to.adsdk.listener.AdEventListener;
import com.to.adsdk.listener.AdListener;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.adsdk.nativead.ExpressAdWrap;
import com.to.adsdk.nativead.FeedAdWrap;
import com.to.adsdk.nativead.GdtNativeAd;
import com.to.adsdk.nativead.NativeAdWrap;
import com.to.adsdk.provider.FeedAdProvider;
import com.to.adsdk.rewardvideo.AtRewardVideoAdapter;
import com.to.adsdk.rewardvideo.QqRewardVideoAdapter;
import com.to.adsdk.rewardvideo.TtRewardVideoAdapter;
import com.to.adsdk.splash.AdLoadInfo;
import com.to.adsdk.splash.SplashAd;
import com.to.base.network2.AdSourceConfig;
import com.to.base.placement.PlacementStore;
import com.to.base.ui.widget.CircleCountDownProgressbar;

/**
 * Loads ads of a scene from its sources in order: each source gets a request event, its SDK's ad
 * is wrapped, and a failed source hands on to the next one. With none left the listener gets the
 * error. The loaded flag passed on is the config's preload flag.
 */
public class AdManager {

    /**
     * Single shared instance, so its splashAdListener field is shared by every splash load.
     */
    private static final AdManager INSTANCE = new AdManager();
    /**
     * Message of the error sent when the queue is empty, when a source's platform code matches no
     * branch, or when no splash placement is found; it is always paired with code "-1".
     */
    private static final String NO_SOURCE = "no ad source";
    /**
     * Read when each splash event fires, not when the load starts, so setting or clearing it
     * during a show changes who hears the events still to come.
     */
    private ToSplashAdListener splashAdListener;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setSplashAdListener(ToSplashAdListener listener) {
        splashAdListener = listener;
    }

    /**
     * Builds the event info for one source from its platform, source and ad id; it is made once
     * per attempt and shared by that attempt's request, load, failure and show callbacks.
     */
    private static ToAdInfo requestInfo(AdSourceConfig source) {
        return new ToAdInfo(source.getAdPlatform(), source.getAdId(), source.getAdSource(), source.getAdId());
    }

    /**
     * Interstitial: TopOn into InterstitialAdWrap, Pangle express into TtInterstitialAd.
     */
    public void loadAdWithCallback(final Activity activity, final AdConfig config, final AdEventListener listener) {
        // Each call uses up one source and rewrites the config's ids; onInterstitialFailed calls
        // this method again to try the next one.
        AdSourceConfig source = config.nextSource();
        if (source == null) {
            // Reached only when the queue is empty on entry, because the failure helper calls back
            // in only while sources remain; info is null because there is no source to describe.
            listener.onError(new ToAdError("-1", NO_SOURCE), null);
            return;
        }
        final ToAdInfo info = requestInfo(source);
        // The request event goes out before the SDK call, once for each source tried, so a scene
        // with three sources can produce three request events for a single load.
        listener.onAdRequest(info);
        if ("2".equals(source.getAdPlatform())) {
            ATInterstitial interstitial = new ATInterstitial(activity, source.getAdId());
            // The wrap is built before the listener so the show-time callbacks below can route
            // into it; it holds the same config as every other attempt.
            final InterstitialAdWrap wrap = new InterstitialAdWrap(interstitial, config);
            interstitial.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    listener.onInterstitialAdLoaded(wrap, info, config.isPreload());
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    // A load failure hands over to the next source; this attempt's error and info
                    // are kept only in case it is the last one.
                    onInterstitialFailed(activity, config, listener, new ToAdError(adError), info);
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    // Once loaded, show-time callbacks are passed to the wrap, not to listener
                    // directly.
                    wrap.onShown(atAdInfo);
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    wrap.onVideoStart(atAdInfo);
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    wrap.onVideoEnd(atAdInfo);
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    wrap.onClicked(atAdInfo);
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    wrap.onClosed(atAdInfo);
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    wrap.onError(adError);
                }
            });
            // load() only starts the request; the outcome arrives later in onInterstitialAdLoaded
            // or onInterstitialAdLoadFail.
            interstitial.load();
        } else if ("15".equals(source.getAdPlatform())) {
            // A new TTAdNative is made for each attempt and loads an express ad, which is wrapped
            // in TtInterstitialAd on success.
            new TTAdNative(activity).loadNativeExpressAd(source.getAdId(), new TTAdNative.LoadListener<TTNativeExpressAd>() {
                @Override
                public void onError(int code, String message) {
                    onInterstitialFailed(activity, config, listener, new ToAdError(String.valueOf(code), message), info);
                }

                @Override
                public void onLoad(TTNativeExpressAd ad) {
                    listener.onInterstitialAdLoaded(new TtInterstitialAd(config, ad), info, config.isPreload());
                }
            });
        } else {
            // A platform code with no branch counts as a failed source, so the queue moves on; if
            // it was the last source, listener gets NO_SOURCE with that source's info.
            onInterstitialFailed(activity, config, listener, new ToAdError("-1", NO_SOURCE), info);
        }
    }

    /**
     * Example with sources [A, B]: A fails while the queue still holds B, so the loader runs again
     * with B; B then fails with an empty queue, and listener receives only B's error and info,
     * while A's error is dropped.
     */
    private void onInterstitialFailed(Activity activity, AdConfig config, AdEventListener listener, ToAdError error, ToAdInfo info) {
        if (config.isFallbackEnabled()) {
            loadAdWithCallback(activity, config, listener);
        } else {
            listener.onError(error, info);
        }
    }

    /**
     * Reward video: TopOn, Pangle (through FeedAdProvider's preloaded ads) and GDT adapters.
     */
    public void loadAdWithErrorCallback(final Activity activity, final AdConfig config, final AdErrorListener listener) {
        // Same queue pattern as the interstitial loader, with onRewardVideoFailed as the fallback
        // step.
        AdSourceConfig source = config.nextSource();
        if (source == null) {
            listener.onError(new ToAdError("-1", NO_SOURCE), null);
            return;
        }
        final ToAdInfo info = requestInfo(source);
        listener.onAdRequest(info);
        if ("2".equals(source.getAdPlatform())) {
            ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(activity, source.getAdId());
            // The adapter exists before the listener so the play, click, close and reward
            // callbacks can be forwarded into it.
            final AtRewardVideoAdapter adapter = new AtRewardVideoAdapter(rewardVideoAd, config);
            rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    listener.onRewardVideoAdLoad(adapter, info, config.isPreload());
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    // Moves on to the next source; this attempt's adapter is never handed to the
                    // caller.
                    onRewardVideoFailed(activity, config, listener, new ToAdError(adError), info);
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    adapter.onAdPlayStart(atAdInfo);
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                    adapter.onAdPlayEnd(atAdInfo);
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    adapter.onPlayFailed(adError, atAdInfo);
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    adapter.onAdClosed(atAdInfo);
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    adapter.onAdClicked(atAdInfo);
                }

                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    // The reward goes to the adapter like the other show events; in this method
                    // listener itself gets only the request, the load and the final error.
                    adapter.onRewarded(atAdInfo);
                }
            });
            rewardVideoAd.load();
        } else if ("15".equals(source.getAdPlatform())) {
            // FeedAdProvider receives the preload flag along with the ad id; each successful
            // result is wrapped in a new TtRewardVideoAdapter.
            FeedAdProvider.getInstance().loadRewardVideoAd(activity, source.getAdId(), config.isPreload(),
                    new TTAdNative.LoadListener<TTRewardVideoAd>() {
                        @Override
                        public void onError(int code, String message) {
                            onRewardVideoFailed(activity, config, listener, new ToAdError(String.valueOf(code), message), info);
                        }

                        @Override
                        public void onLoad(TTRewardVideoAd ad) {
                            listener.onRewardVideoAdLoad(new TtRewardVideoAdapter(ad, config), info, config.isPreload());
                        }
                    });
        } else if ("8".equals(source.getAdPlatform())) {
            // The adapter must exist first because the listener below calls into it, and the SDK
            // ad object is made together with that listener.
            final QqRewardVideoAdapter adapter = new QqRewardVideoAdapter(config);
            RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, source.getAdId(), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    listener.onRewardVideoAdLoad(adapter, info, config.isPreload());
                }

                @Override
                public void onADShow() {
                    // These callbacks carry no ad info, so each one forwards this attempt's info
                    // instead.
                    adapter.onAdShow(info);
                }

                @Override
                public void onADExpose() {
                    // Exposure, not show, is what gets forwarded as play start.
                    adapter.onRewardedVideoAdPlayStart(info);
                }

                @Override
                public void onReward() {
                    adapter.onReward(info);
                }

                @Override
                public void onVideoComplete() {
                    adapter.onRewardedVideoAdPlayEnd(info);
                }

                @Override
                public void onADClick() {
                    adapter.onRewardedVideoAdPlayClicked(info);
                }

                @Override
                public void onADClose() {
                    adapter.onRewardedVideoAdClosed(info);
                }

                @Override
                public void onError(com.qq.e.comm.util.AdError adError) {
                    onRewardVideoFailed(activity, config, listener,
                            new ToAdError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg()), info);
                }
            });
            // Set after construction because the ad object does not exist until the listener,
            // which already needs the adapter, has been passed in; loadAD comes next, so the
            // adapter holds the ad before any load callback arrives.
            adapter.setRewardVideoAd(rewardVideoAD);
            rewardVideoAD.loadAD();
        } else {
            // An unknown platform code is treated as a failed source, as in the interstitial
            // loader.
            onRewardVideoFailed(activity, config, listener, new ToAdError("-1", NO_SOURCE), info);
        }
    }

    /**
     * This runs inside the SDK's failure callback, so the next source's load starts from there;
     * the final error carries the last source's error and info.
     */
    private void onRewardVideoFailed(Activity activity, AdConfig config, AdErrorListener listener, ToAdError error, ToAdInfo info) {
        if (config.isFallbackEnabled()) {
            loadAdWithErrorCallback(activity, config, listener);
        } else {
            listener.onError(error, info);
        }
    }

    /**
     * Native: TopOn and GDT wrappers load themselves and come back here on failure; Pangle loads
     * a feed or, for an express source, an express ad.
     */
    public void loadAd(final Activity activity, final AdConfig config, final AdLoadCallback callback) {
        // Same queue pattern; the native path sends no request event, and its error callback takes
        // no ad info.
        AdSourceConfig source = config.nextSource();
        if (source == null) {
            callback.onError(new ToAdError("-1", NO_SOURCE));
            return;
        }
        if ("2".equals(source.getAdPlatform())) {
            // The wrapper receives config right after nextSource set this source's ids into it,
            // along with callback.
            new NativeAdWrap(activity, config, callback).loadAd();
        } else if ("8".equals(source.getAdPlatform())) {
            new GdtNativeAd(activity, config, callback).loadAd();
        } else if ("15".equals(source.getAdPlatform()) && source.isExpress()) {
            // This express branch is tested before the plain Pangle branch; in the other order,
            // express sources would be loaded as feed ads.
            new TTAdNative(activity).loadNativeExpressAd(source.getAdId(), new TTAdNative.LoadListener<TTNativeExpressAd>() {
                @Override
                public void onError(int code, String message) {
                    onNativeFailed(activity, config, callback, new ToAdError(String.valueOf(code), message));
                }

                @Override
                public void onLoad(TTNativeExpressAd ad) {
                    callback.onNativeAdLoad(new ExpressAdWrap(config, ad));
                }
            });
        } else if ("15".equals(source.getAdPlatform())) {
            new TTAdNative(activity).loadFeedAd(source.getAdId(), new TTAdNative.LoadListener<TTFeedAd>() {
                @Override
                public void onError(int code, String message) {
                    onNativeFailed(activity, config, callback, new ToAdError(String.valueOf(code), message));
                }

                @Override
                public void onLoad(TTFeedAd ad) {
                    // The feed wrapper also keeps the activity, which the express wrapper above
                    // does not receive.
                    callback.onNativeAdLoad(new FeedAdWrap(config, activity, ad));
                }
            });
        } else {
            // No branch matched: move on to the next source, or report NO_SOURCE if this was the
            // last one.
            onNativeFailed(activity, config, callback, new ToAdError("-1", NO_SOURCE));
        }
    }

    /**
     * Example: a single source A with an unknown platform; nextSource has already emptied the
     * queue, so this reports NO_SOURCE to callback at once, with no retry.
     */
    private void onNativeFailed(Activity activity, AdConfig config, AdLoadCallback callback, ToAdError error) {
        if (config.isFallbackEnabled()) {
            loadAd(activity, config, callback);
        } else {
            callback.onError(error);
        }
    }

    /**
     * Splash: the Pangle ad of the config's placement goes into the container; the countdown
     * view's end and tap reach the listener. Each event also reaches the app's ToSplashAdListener.
     */
    public void showAdInView(Activity activity, final AdConfig config, final CircleCountDownProgressbar countDownView,
                             final ViewGroup container, AdListener adListener) {
        // Events sent through this wrapper reach adListener first and then, for show, click,
        // dismiss, countdown and error, the app's splash listener.
        final AdListener listener = withSplashAdListener(adListener);
        // The lookup uses the builder's placement id, so it must run before setAdSource below,
        // which overwrites that same field with the placement's ad id.
        AdSourceConfig placement = PlacementStore.getInstance().getPlacement(config.getPlacementId());
        if (placement == null) {
            // Splash has no fallback: a missing placement ends the load with NO_SOURCE and null
            // info, and this also reaches the app's splash listener.
            listener.onAdError(new ToAdError("-1", NO_SOURCE), null);
            return;
        }
        config.setAdSource(placement);
        // The info is built from the trace id, the placement's ad id and the scene, not through
        // requestInfo as in the other loaders.
        final ToAdInfo info = FeedAdProvider.buildAdInfo(config.getTraceId(), config.getAdUnitId(), config.getScene());
        listener.onAdRequest(info);
        new TTAdNative(activity).loadSplashAd(config.getAdUnitId(), new TTAdNative.LoadListener<TTSplashAd>() {
            @Override
            public void onError(int code, String message) {
                // A load error is final, since there is no second source to try.
                listener.onAdError(new ToAdError(String.valueOf(code), message), info);
            }

            @Override
            public void onLoad(TTSplashAd ad) {
                // SplashAd receives the wrapped listener, so any event it sends through it also
                // reaches the app's splash listener.
                listener.onAdLoaded(new SplashAd(config, ad, listener), info);
                // The countdown view's listeners are set only after a splash has loaded; the
                // countdown ending and a tap on the view are separate events, reported as
                // countdown finished and dismissed.
                countDownView.setCountdownProgressListener(new CircleCountDownProgressbar.OnCountdownProgressListener() {
                    @Override
                    public void onEnd() {
                        listener.onAdCountdownFinished(info);
                    }
                });
                countDownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdDismissed(info);
                    }
                });
                // Old children are removed first so the container holds only this splash view, and
                // a later load replaces the earlier one.
                container.removeAllViews();
                container.addView(ad.getSplashView());
            }
        });
    }

    /**
     * Wraps listener: request and load go to listener only, because ToSplashAdListener has no such
     * callbacks; every other event goes to listener first, then to splashAdListener if one is set
     * at that moment.
     */
    private AdListener withSplashAdListener(final AdListener listener) {
        return new AdListener() {
            @Override
            public void onAdRequest(ToAdInfo adInfo) {
                listener.onAdRequest(adInfo);
            }

            @Override
            public void onAdLoaded(AdLoadInfo loaded, ToAdInfo adInfo) {
                listener.onAdLoaded(loaded, adInfo);
            }

            @Override
            public void onAdShown(ToAdInfo adInfo) {
                listener.onAdShown(adInfo);
                // Null when the app has not registered a splash listener; the check runs on every
                // event because the field can change at any time.
                if (splashAdListener != null) {
                    splashAdListener.onAdShown(adInfo);
                }
            }

            @Override
            public void onAdClicked(ToAdInfo adInfo) {
                listener.onAdClicked(adInfo);
                if (splashAdListener != null) {
                    splashAdListener.onAdClicked(adInfo);
                }
            }

            @Override
            public void onAdDismissed(ToAdInfo adInfo) {
                listener.onAdDismissed(adInfo);
                if (splashAdListener != null) {
                    splashAdListener.onAdDismissed(adInfo);
                }
            }

            @Override
            public void onAdCountdownFinished(ToAdInfo adInfo) {
                listener.onAdCountdownFinished(adInfo);
                if (splashAdListener != null) {
                    splashAdListener.onAdCountdownFinished(adInfo);
                }
            }

            @Override
            public void onAdError(ToAdError error, ToAdInfo adInfo) {
                listener.onAdError(error, adInfo);
                if (splashAdListener != null) {
                    splashAdListener.onAdError(error, adInfo);
                }
            }
        };
    }
}
