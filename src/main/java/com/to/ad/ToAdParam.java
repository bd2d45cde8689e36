/*
 * Carries the caller's request for one ad: scene, scene id and a native render type. It is
 * assembled through the nested Builder. ToAdManager reads the scene fields to build an AdConfig,
 * and maps the render type to a layout resource for native ads.
 */
package com.to.ad;

import com.to.adsdk.R;

public class ToAdParam {

    public static final int NATIVE_AD_TYPE_1 = 1;
    public static final int NATIVE_AD_TYPE_2 = 2;
    public static final int NATIVE_AD_TYPE_3 = 3;
    private String adScene;
    private String adSceneId;

    private int nativeAdRenderType;//原生广告渲染类型

    public String getAdScene() {
        return adScene;
    }

    public String getAdSceneId() {
        return adSceneId;
    }

    /**
     * Maps render types 1, 2 and 3 to layouts 1, 2 and 3. Any other value falls back to layout 1.
     * Example: a Builder that never sets the type leaves it at 0, so this returns
     * to_layout_native_ad_1.
     */
    public int getNativeAdLayoutRes() {
        int layoutRes = R.layout.to_layout_native_ad_1;
        switch (nativeAdRenderType) {
            case NATIVE_AD_TYPE_1:
                layoutRes = R.layout.to_layout_native_ad_1;
                break;
            case NATIVE_AD_TYPE_2:
                layoutRes = R.layout.to_layout_native_ad_2;
                break;
            case NATIVE_AD_TYPE_3:
                layoutRes = R.layout.to_layout_native_ad_3;
                break;
            default:
                layoutRes = R.layout.to_layout_native_ad_1;
                break;
        }
        return layoutRes;
    }

    /**
     * Mutable builder; unset strings stay null and the render type stays 0. Each build() copies
     * the current values into a new ToAdParam, so one builder can produce several params.
     */
    public static class Builder {
        private String adScene;
        private String adSceneId;
        private int nativeAdRenderType;

        public Builder adScene(String adScene) {
            this.adScene = adScene;
            return this;
        }

        public Builder adSceneId(String adSceneId) {
            this.adSceneId = adSceneId;
            return this;
        }

        public ToAdParam build() {
            ToAdParam config = new ToAdParam();
            config.adSceneId = adSceneId;
            config.adScene = adScene;
            config.nativeAdRenderType = nativeAdRenderType;
            return config;
        }

        public Builder nativeAdRenderType(int nativeAdRenderType) {
            this.nativeAdRenderType = nativeAdRenderType;
            return this;
        }
    }
}
