/*
 * Native ad callbacks; onViewRender hands over the view together with the wrapper that controls
 * its lifecycle.
 */
package com.to.ad.nativead;

import android.view.View;

import com.to.ad.ToAdError;

public interface ToNativeAdListener {

    void onError(ToAdError error);

    void onAdClicked(View view);

    void onViewRender(ToNativeAdWrap nativeAdWrap, View view);
}
