/*
 * The same callback shape for interstitials: a request notice, an error, and the loaded
 * InterstitialAdBase with its preload flag.
 */
package com.to.adsdk.listener;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.interstitial.InterstitialAdBase;

public interface AdEventListener {

    void onAdRequest(ToAdInfo toAdInfo);

    void onError(ToAdError error, ToAdInfo toAdInfo);

    void onInterstitialAdLoaded(InterstitialAdBase interstitialAd, ToAdInfo toAdInfo, boolean preload);
}
