// Stand-in for the Pangle SDK: the loader; a non-empty code id loads at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdNative {

    private final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(String codeId, LoadListener<TTRewardVideoAd> listener) {
        deliver(codeId, new TTRewardVideoAd(codeId), listener);
    }

    public void loadFeedAd(String codeId, LoadListener<TTFeedAd> listener) {
        deliver(codeId, new TTFeedAd(context, codeId), listener);
    }

    public void loadNativeExpressAd(String codeId, LoadListener<TTNativeExpressAd> listener) {
        deliver(codeId, new TTNativeExpressAd(context, codeId), listener);
    }

    public void loadSplashAd(String codeId, LoadListener<TTSplashAd> listener) {
        deliver(codeId, new TTSplashAd(context, codeId), listener);
    }

    /**
     * Answers within the load call; the Pangle SDK loads over the network and calls back later.
     */
    private <T> void deliver(String codeId, T ad, LoadListener<T> listener) {
        if (TextUtils.isEmpty(codeId)) {
            listener.onError(40006, "empty code id");
        } else {
            listener.onLoad(ad);
        }
    }

    public interface LoadListener<T> {
        void onError(int code, String message);

        void onLoad(T ad);
    }
}
