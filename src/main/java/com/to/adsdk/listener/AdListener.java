/*
 * Follows a splash from request through load, show and click to dismissal or countdown end, with
 * failures reported through onAdError. Every call carries the ToAdInfo of the source that served
 * the ad.
 */
package com.to.adsdk.listener;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.splash.AdLoadInfo;

/**
 * Events of a splash ad shown in a view.
 */
public interface AdListener {

    void onAdRequest(ToAdInfo adInfo);

    void onAdLoaded(AdLoadInfo loaded, ToAdInfo adInfo);

    void onAdShown(ToAdInfo adInfo);

    void onAdClicked(ToAdInfo adInfo);

    void onAdDismissed(ToAdInfo adInfo);

    void onAdCountdownFinished(ToAdInfo adInfo);

    void onAdError(ToAdError error, ToAdInfo adInfo);
}
