/*
 * Load-only interstitial callbacks; unlike ToInterstitialListener, the loaded callback has no
 * cache flag and there are no show events.
 */
package com.to.ad.interstitial;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

public interface ToPreloadInterstitialListener {

    void onInterstitialAdRequest(ToAdInfo toAdInfo);

    void onInterstitialAdFailed(ToAdError error, ToAdInfo toAdInfo);

    void onInterstitialAdLoaded(ToInterstitialAd interstitialAd, ToAdInfo toAdInfo);
}
