package com.to.tosdk;

/**
 * Marks an activity that never gets the internal splash ad.
 */
public interface INoInternalSplashAd {
}
