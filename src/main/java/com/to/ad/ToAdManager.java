/*
 * Routes ad requests from the host app to AdManager and reports each load outcome through
 * ToSdkDotHelper. Public load and preload entry points build an AdConfig from a ToAdParam and pass
 * through a private interstitial or reward-video loader. That loader wraps the caller's listener
 * in an AdManager callback. The callback emits a report event and then forwards to the caller,
 * wrapping loaded ads in ToInterstitialAd or ToRewardVideoAd2. A reward-video request can instead
 * be served by the interstitial path, either through a scene redirect from BaseConfig or when
 * AdSourceManager says the scene should be hooked. The manager is a process-wide singleton holding
 * one stored listener and no other state of its own.
 */
package com.to.ad;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.to.ad.hook.ToHookRewardVideoByInterstitialListener;
import com.to.ad.interstitial.ToInterstitialAd;
import com.to.ad.interstitial.ToInterstitialListener;
import com.to.ad.interstitial.ToPreloadInterstitialListener;
import com.to.ad.nativead.ToNativeAdListener;
import com.to.ad.nativead.ToNativeAdWrap;
import com.to.ad.rewardvideo.ToPreloadCashRewardVideoListener;
import com.to.ad.rewardvideo.ToPreloadRewardVideoListener;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.ad.rewardvideo.ToRewardVideoListener;
import com.to.ad.splash.ToSplashAdListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.interstitial.InterstitialAdBase;
import com.to.adsdk.nativead.NativeAdBase;
import com.to.adsdk.nativead.NativeViewCallback;
import com.to.adsdk.rewardvideo.BaseRewardVideoAdapter;
import com.to.adsdk.listener.AdErrorListener;
import com.to.adsdk.listener.AdEventListener;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.base.adsource.AdSourceManager;
import com.to.base.common.SPUtils;
import com.to.base.common.TLog;
import com.to.base.config.BaseConfig;
import com.to.base.config.SceneConfig;
import com.to.base.network2.AdSourceConfig;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ToAdManager {

    /**
     * Holder-class singleton: the JVM initializes this nested class, and so builds the single
     * instance, only on the first getInstance call, and class initialization is thread-safe.
     */
    static final class InstanceHolder {
        static final ToAdManager INSTANCE = new ToAdManager();
    }

    public static final String TAG = "ToAdManager";

    /**
     * Receives the download-confirm flag from getAdDownloadConfirm, either immediately or after
     * polling; it gets false if the setting never appears within the wait.
     */
    public interface GetAdDownloadConfirmCallback {
        void onGetAdDownloadConfirm(boolean confirm);
    }

    public static ToAdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ToAdManager() {
    }

    /**
     * Sends one report event carrying the action, the ad type and the constant agency "1", plus
     * trace id, scene id and scene taken from adConfig. The scene id is read when the event fires,
     * so a later setSceneId on the config changes what is reported. A null adConfig sends nothing.
     */
    private void adDot(String adAction, String adType, AdConfig adConfig, ToAdInfo toAdInfo) {
        if (adConfig == null) {
            return;
        }
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder().adAction(adAction).adType(adType).adAgency("1")
                .adTraceId(adConfig.getTraceId()).adSceneId(adConfig.getSceneId()).adScene(adConfig.getScene());
        // Without ad info, as on a request or error with no source attached, the event is sent
        // without platform and source fields.
        if (toAdInfo != null) {
            builder.adPlatform(toAdInfo.getAdPlatform()).adPlatformAdId(toAdInfo.getAdPlatformAdId())
                    .adSource(toAdInfo.getAdSource()).adSourceAdId(toAdInfo.getAdSourceAdId());
        }
        ToSdkDotHelper.adDot(builder.build());
    }

    /**
     * Answers at once when the setting is already known; otherwise it starts a timer that checks
     * the setting every 200 ms. Example: if the setting arrives 1.3 s after the call, the next
     * tick at about 1.4 s reports its value and cancels the timer. If the setting is still null
     * after 10 s, onFinish reports false. A null callback is allowed and simply receives nothing.
     */
    public void getAdDownloadConfirm(GetAdDownloadConfirmCallback callback) {
        if (BaseConfig.settings.downloadConfirm != null) {
            if (callback != null) {
                callback.onGetAdDownloadConfirm(BaseConfig.isDownloadConfirm());
            }
            return;
        }

        // Poll until the download-confirm setting is available, giving up after 10 seconds
        new CountDownTimer(10 * 1000, 200) {
            // Runs only when no tick has found the setting, because cancel() in onTick stops the
            // timer before it finishes; the null check is repeated so a value arriving after the
            // last tick is still used.
            @Override
            public void onFinish() {
                if (BaseConfig.settings.downloadConfirm != null) {
                    if (callback != null) {
                        callback.onGetAdDownloadConfirm(BaseConfig.isDownloadConfirm());
                    }
                } else {
                    if (callback != null) {
                        callback.onGetAdDownloadConfirm(false);
                    }
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (BaseConfig.settings.downloadConfirm != null) {
                    if (callback != null) {
                        callback.onGetAdDownloadConfirm(BaseConfig.isDownloadConfirm());
                    }
                    cancel();
                }
            }
        }.start();
    }

    public String getGdtAdId(String sceneId) {
        return AdSourceManager.getInstance().getGdtAdId(sceneId);
    }

    /**
     * Converts the scene's source configs into ToAdConfigInfo objects and skips null entries; the
     * list is never null and is empty when AdSourceManager has no configs for the scene.
     */
    public List<ToAdConfigInfo> getToAdConfigList(String sceneId) {
        List<ToAdConfigInfo> result = new ArrayList<>();
        LinkedList<AdSourceConfig> list = AdSourceManager.getInstance().getAdConfigs(sceneId);
        if (list != null) {
            for (AdSourceConfig config : list) {
                if (config != null) {
                    result.add(new ToAdConfigInfo(config));
                }
            }
        }
        return result;
    }

    public String getTopOnAdId(String sceneId) {
        return AdSourceManager.getInstance().getTopOnAdId(sceneId);
    }

    public String getTtAdId(String sceneId) {
        return AdSourceManager.getInstance().getTtAdId(sceneId);
    }

    /**
     * Serves a reward-video request with an interstitial ad, used for redirected scenes.
     * ToHookRewardVideoByInterstitialListener adapts interstitial events to the reward-video
     * listener. This variant also counts each shown hooked ad in shared preferences.
     */
    private void hookLoadRewardVideoByInterstitial(final Activity activity, AdConfig adConfig, boolean preload,
                                                   final ToRewardVideoListener listener) {
        loadInterstitialAdInternal(activity, adConfig, preload, new ToHookRewardVideoByInterstitialListener(listener) {
            @Override
            public void onInterstitialAdShow(ToAdInfo toAdInfo) {
                super.onInterstitialAdShow(toAdInfo);
                // Read-increment-write of the persisted show count under
                // "sp_key_reward_video_hook_count", starting from 0 when the key is absent.
                SPUtils sp = SPUtils.getInstance("sp_name_common");
                int currentCount = sp.getInt("sp_key_reward_video_hook_count", 0);
                currentCount++;
                sp.putInt("sp_key_reward_video_hook_count", currentCount);
            }
        });
    }

    /**
     * Hook path used when AdSourceManager flags the scene; unlike the AdConfig overload, it does
     * not bump the persisted show count.
     */
    private void hookLoadRewardVideoByInterstitial(final Activity activity, final ToAdParam adParam,
                                                   boolean preload, final ToRewardVideoListener listener) {
        loadInterstitialAdInternal(activity, adParam, preload, new ToHookRewardVideoByInterstitialListener(listener));
    }

    /**
     * Core interstitial loader: every report uses type "13" and the config passed in. The scene id
     * reported is therefore whatever the config holds, including a restored id on the redirect
     * path.
     */
    private void loadInterstitialAdInternal(Activity activity, AdConfig adConfig, boolean preload,
                                            final ToInterstitialListener listener) {
        AdManager.getInstance().loadAdWithCallback(activity, adConfig, new AdEventListener() {
            @Override
            public void onAdRequest(ToAdInfo toAdInfo) {
                // Request events are reported only for platform "2"; the caller's listener is
                // notified for every request.
                if (toAdInfo != null && "2".equals(toAdInfo.getAdPlatform())) {
                    adDot("9000000038", "13", adConfig, toAdInfo);
                }
                if (listener != null) {
                    listener.onInterstitialAdRequest(toAdInfo);
                }
            }

            @Override
            public void onError(ToAdError error, ToAdInfo errorAdInfo) {
                TLog.d("ToSdk", TAG, "onError", error);
                // Failures are reported whether or not ad info is present; adDot then omits the
                // platform fields.
                adDot("9000000040", "13", adConfig, errorAdInfo);
                if (listener != null) {
                    listener.onInterstitialAdFailed(error, errorAdInfo);
                }
            }

            @Override
            public void onInterstitialAdLoaded(InterstitialAdBase interstitialAd, ToAdInfo toAdInfo, boolean preload) {
                TLog.d("ToSdk", TAG, "onInterstitialAdLoaded", preload);
                // This preload is the callback's own flag and shadows the method parameter, so
                // only loads that AdManager marks as non-preload produce a loaded report.
                if (!preload) {
                    adDot("9000000039", "13", adConfig, toAdInfo);
                }
                if (listener != null) {
                    // The wrapper is handed the same listener, so show and click events of the
                    // loaded ad go back to the caller.
                    ToInterstitialAd ad = new ToInterstitialAd(interstitialAd, listener);
                    listener.onInterstitialAdLoaded(ad, toAdInfo, preload);
                }
            }
        });

    }

    /**
     * Does nothing when adParam is null, so the listener gets no callback at all in that case.
     */
    private void loadInterstitialAdInternal(Activity activity, ToAdParam adParam, boolean preload,
                                            final ToInterstitialListener listener) {
        if (adParam == null) {
            return;
        }
        String adSceneId = adParam.getAdSceneId();
        String adScene = adParam.getAdScene();

        // needLoad is always true here; preload separates the preload and normal entry points.
        AdConfig adConfig = new AdConfig.Builder()
                .sceneId(adSceneId)
                .needLoad(true)
                .preload(preload)
                .scene(adScene)
                .build();

        loadInterstitialAdInternal(activity, adConfig, preload, listener);
    }

    /**
     * Chooses among three paths in order: a configured redirect scene, then a hooked scene, and
     * otherwise a genuine reward-video load. Both of the first two end in the interstitial loader.
     * A null adParam returns without any callback.
     */
    private void loadRewardVideoAdInternal(final Activity activity, final ToAdParam adParam, boolean preload,
                                           final ToRewardVideoListener listener) {
        if (adParam == null) {
            return;
        }
        String adSceneId = adParam.getAdSceneId();
        String adScene = adParam.getAdScene();
        final SceneConfig sceneConfig = BaseConfig.getSceneConfig();
        if (sceneConfig != null) {
            // An empty or null redirect id means no redirect, so the code falls through to the
            // hook check.
            String redirectSceneId = sceneConfig.getRedirectSceneId(adSceneId);
            if (!TextUtils.isEmpty(redirectSceneId)) {
                AdConfig adConfig = new AdConfig.Builder()
                        .sceneId(redirectSceneId)
                        .needLoad(true)
                        .preload(preload)
                        .scene(adScene)
                        .build();
                // The config is built for the redirect scene and then given back the requested
                // scene id, so its reports name the scene the caller asked for.
                adConfig.setSceneId(adSceneId);
                hookLoadRewardVideoByInterstitial(activity, adConfig, preload, listener);
                return;
            }
        }

        if (AdSourceManager.getInstance().shouldHookRewardVideo(adSceneId)) {
            hookLoadRewardVideoByInterstitial(activity, adParam, preload, listener);
            return;
        }

        AdConfig adConfig = new AdConfig.Builder()
                .sceneId(adSceneId)
                .needLoad(true)
                .preload(preload)
                .scene(adScene)
                .build();

        // Mirrors the interstitial callback, with type "14" and loadWithErrorCallback; the same
        // platform "2" and preload rules decide which events are reported.
        AdManager.getInstance().loadAdWithErrorCallback(activity, adConfig, new AdErrorListener() {
            @Override
            public void onAdRequest(ToAdInfo toAdInfo) {
                if (toAdInfo != null && "2".equals(toAdInfo.getAdPlatform())) {
                    adDot("9000000038", "14", adConfig, toAdInfo);
                }
                if (listener != null) {
                    listener.onRewardedVideoAdRequest(toAdInfo);
                }
            }

            @Override
            public void onError(ToAdError error, ToAdInfo errorAdInfo) {
                TLog.d("ToSdk", TAG, "onError", error);
                adDot("9000000040", "14", adConfig, errorAdInfo);
                if (listener != null) {
                    listener.onRewardedVideoAdFailed(error, errorAdInfo);
                }
            }

            @Override
            public void onRewardVideoAdLoad(BaseRewardVideoAdapter rewardVideoAd, ToAdInfo toAdInfo, boolean preload) {
                TLog.d("ToSdk", TAG, "onRewardVideoAdLoad", preload);
                if (!preload) {
                    adDot("9000000039", "14", adConfig, toAdInfo);
                }
                if (listener != null) {
                    // As with interstitials, the ad wrapper keeps the caller's listener for later
                    // playback events.
                    ToRewardVideoAd2 ad = new ToRewardVideoAd2(rewardVideoAd, listener);
                    listener.onRewardedVideoAdLoaded(ad, toAdInfo, preload);
                }
            }
        });
    }
    /**
     * Normal, non-preload interstitial load; every event, including the loaded one, is reported.
     */
    public void loadInterstitialAd(Activity activity, ToAdParam adParam, ToInterstitialListener listener) {
        TLog.d("ToSdk", TAG, "loadInterstitialAd");
        loadInterstitialAdInternal(activity, adParam, false, listener);
    }

    /**
     * Builds a config with only scene, scene id and layout chosen from the render type; adParam
     * must be non-null here. Nothing is reported. A loaded ad is rendered at once, and the caller
     * receives clicks and the rendered view. A null native ad produces no callback.
     */
    public void loadNativeAd(Activity activity, ToAdParam adParam, final ToNativeAdListener listener) {
        AdConfig config = new AdConfig.Builder()
                .sceneId(adParam.getAdSceneId())
                .scene(adParam.getAdScene())
                .layoutRes(adParam.getNativeAdLayoutRes())
                .build();
        AdManager.getInstance().loadAd(activity, config, new AdLoadCallback() {
            @Override
            public void onError(ToAdError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onNativeAdLoad(final NativeAdBase nativeAdWrap) {
                if (nativeAdWrap != null) {
                    nativeAdWrap.render(new NativeViewCallback() {
                        @Override
                        public void onAdClicked(View view) {
                            if (listener != null) {
                                listener.onAdClicked(view);
                            }
                        }

                        @Override
                        public void onViewRender(View nativeAdView) {
                            if (listener != null) {
                                // A fresh ToNativeAdWrap is created for each render callback,
                                // around the same loaded ad.
                                listener.onViewRender(new ToNativeAdWrap(nativeAdWrap), nativeAdView);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Normal reward-video load, which may still be redirected or hooked to an interstitial inside
     * loadRewardVideoAdInternal.
     */
    public void loadRewardVideoAd(Activity activity, ToAdParam adParam, ToRewardVideoListener listener) {
        TLog.d("ToSdk", TAG, "loadRewardVideoAd");
        loadRewardVideoAdInternal(activity, adParam, false, listener);
    }

    /**
     * Preloads with preload=true and adapts the full interstitial listener to the narrower preload
     * listener. Only request, failure and loaded events are forwarded. Each override calls super
     * first to keep the base listener's handling.
     */
    public void preloadInterstitialAd(Activity activity, ToAdParam adParam, final ToPreloadInterstitialListener listener) {
        TLog.d("ToSdk", TAG, "preloadInterstitialAd");
        if (adParam == null) {
            return;
        }
        loadInterstitialAdInternal(activity, adParam, true, new ToInterstitialListener() {
            @Override
            public void onInterstitialAdFailed(ToAdError error, ToAdInfo errorAdInfo) {
                super.onInterstitialAdFailed(error, errorAdInfo);
                if (listener != null) {
                    listener.onInterstitialAdFailed(error, errorAdInfo);
                }
            }

            @Override
            public void onInterstitialAdLoaded(ToInterstitialAd interstitialAd, ToAdInfo toAdInfo, boolean isCache) {
                // The cache flag is dropped, since the preload listener's loaded callback takes
                // only the ad and its info.
                super.onInterstitialAdLoaded(interstitialAd, toAdInfo, isCache);
                if (listener != null) {
                    listener.onInterstitialAdLoaded(interstitialAd, toAdInfo);
                }
            }

            @Override
            public void onInterstitialAdRequest(ToAdInfo toAdInfo) {
                super.onInterstitialAdRequest(toAdInfo);
                if (listener != null) {
                    listener.onInterstitialAdRequest(toAdInfo);
                }
            }
        });
    }

    /**
     * Reward-video counterpart of preloadInterstitialAd; redirect and hook routing still apply
     * because it goes through loadRewardVideoAdInternal.
     */
    public void preloadRewardVideoAd(Activity activity, ToAdParam adParam, final ToPreloadRewardVideoListener listener) {
        TLog.d("ToSdk", TAG, "preloadRewardVideoAd");
        if (adParam == null) {
            return;
        }
        loadRewardVideoAdInternal(activity, adParam, true, new ToRewardVideoListener() {
            @Override
            public void onRewardedVideoAdFailed(ToAdError error, ToAdInfo errorAdInfo) {
                super.onRewardedVideoAdFailed(error, errorAdInfo);
                if (listener != null) {
                    listener.onRewardedVideoAdFailed(error, errorAdInfo);
                }
            }

            @Override
            public void onRewardedVideoAdLoaded(ToRewardVideoAd2 rewardVideoAd, ToAdInfo toAdInfo, boolean isCache) {
                // The isCache flag is not passed on to the preload listener.
                super.onRewardedVideoAdLoaded(rewardVideoAd, toAdInfo, isCache);
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded(rewardVideoAd, toAdInfo);
                }
            }

            @Override
            public void onRewardedVideoAdRequest(ToAdInfo toAdInfo) {
                super.onRewardedVideoAdRequest(toAdInfo);
                if (listener != null) {
                    listener.onRewardedVideoAdRequest(toAdInfo);
                }
            }
        });
    }

    public ToPreloadCashRewardVideoListener getToPreloadCashRewardVideoListener() {
        return mToPreloadCashRewardVideoListener;
    }

    /**
     * Holds only the last listener registered; registering again replaces it, and passing null
     * clears it.
     */
    private ToPreloadCashRewardVideoListener mToPreloadCashRewardVideoListener;

    public void registerToPreloadCashRewardVideoListener(ToPreloadCashRewardVideoListener listener) {
        mToPreloadCashRewardVideoListener = listener;
    }

    /**
     * Passes straight to AdManager; no splash state is held here.
     */
    public void registerToSplashAdListener(ToSplashAdListener listener) {
        AdManager.getInstance().setSplashAdListener(listener);
    }

}
