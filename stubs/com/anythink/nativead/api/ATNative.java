// Stand-in for the TopOn SDK: a native loader that loads at once.
package com.anythink.nativead.api;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

public class ATNative {

    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Ignores the extras, which the TopOn SDK sends with the request.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    /**
     * Loads within the call, unlike TopOn.
     */
    public void makeAdRequest() {
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                listener.onNativeAdLoadFail(new AdError("4001", "empty placement id"));
            }
            return;
        }
        nativeAd = new NativeAd(placementId, new CustomNativeAd(placementId));
        if (listener != null) {
            listener.onNativeAdLoaded();
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
