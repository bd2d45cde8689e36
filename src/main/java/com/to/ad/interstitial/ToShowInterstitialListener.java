/*
 * Show-time callbacks of an interstitial, which ToInterstitialAd passes on at show; a video error
 * carries the ad info before the error.
 */
package com.to.ad.interstitial;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

public interface ToShowInterstitialListener {

    void onInterstitialAdShow(ToAdInfo toAdInfo);

    void onInterstitialAdClose(ToAdInfo toAdInfo);

    void onInterstitialAdClicked(ToAdInfo toAdInfo);

    void onInterstitialAdVideoStart(ToAdInfo toAdInfo);

    void onInterstitialAdVideoEnd(ToAdInfo toAdInfo);

    void onInterstitialAdVideoError(ToAdInfo toAdInfo, ToAdError error);
}
