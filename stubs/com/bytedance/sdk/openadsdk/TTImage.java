// Stand-in for the Pangle SDK: an ad image by URL.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public class TTImage {

    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
