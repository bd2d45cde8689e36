/*
 * Immutable record filled once in the constructor and read through getters; the platform and the
 * source each carry their own ad id, so callers must pass the four values in the order platform,
 * its id, source, its id.
 */
package com.to.ad;

/**
 * Which platform and source served an ad, with their ad ids.
 */
public class ToAdInfo {

    private final String adPlatform;
    private final String adPlatformAdId;
    private final String adSource;
    private final String adSourceAdId;

    public ToAdInfo(String adPlatform, String adPlatformAdId, String adSource, String adSourceAdId) {
        this.adPlatform = adPlatform;
        this.adPlatformAdId = adPlatformAdId;
        this.adSource = adSource;
        this.adSourceAdId = adSourceAdId;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public String getAdPlatformAdId() {
        return adPlatformAdId;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdSourceAdId() {
        return adSourceAdId;
    }
}
