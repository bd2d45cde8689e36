/*
 * Receives copies of splash events that AdManager sends after its own listener; there are no
 * request or load callbacks, because AdManager forwards only these five.
 */
package com.to.ad.splash;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

/**
 * The app's ear on the internal splash ad.
 */
public interface ToSplashAdListener {

    void onAdShown(ToAdInfo adInfo);

    void onAdClicked(ToAdInfo adInfo);

    void onAdDismissed(ToAdInfo adInfo);

    void onAdCountdownFinished(ToAdInfo adInfo);

    void onAdError(ToAdError error, ToAdInfo adInfo);
}
