/*
 * Result of one native ad load: either an error or the loaded NativeAdBase.
 */
package com.to.adsdk.listener;

import com.to.ad.ToAdError;
import com.to.adsdk.nativead.NativeAdBase;

public interface AdLoadCallback {

    void onError(ToAdError error);

    void onNativeAdLoad(NativeAdBase nativeAd);
}
