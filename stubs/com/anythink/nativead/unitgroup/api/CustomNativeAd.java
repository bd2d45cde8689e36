// Stand-in for the TopOn SDK: a native ad's content, derived from its placement id.
package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

public class CustomNativeAd {

    private final String id;

    public CustomNativeAd(String id) {
        this.id = id;
    }

    /**
     * Fixed false; TopOn gives true for a template ad.
     */
    public boolean isNativeExpress() {
        return false;
    }

    /**
     * No media view; TopOn gives one for video ads.
     */
    public View getAdMediaView(ViewGroup parent, int width) {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return "http://127.0.0.1:18360/img/" + id + "_icon.png";
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return "http://127.0.0.1:18360/img/" + id + ".png";
    }

    public String getTitle() {
        return id + " title";
    }

    public String getDescriptionText() {
        return id + " desc";
    }

    public String getCallToActionText() {
        return id + " button";
    }

    public String getAdFrom() {
        return id + " from";
    }

    public Bitmap getAdLogo() {
        return null;
    }
}
