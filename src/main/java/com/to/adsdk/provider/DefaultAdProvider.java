/*
 * Stateless helpers that label platform "2" ads. buildAdInfo makes the value passed to callbacks
 * and sendDot the record sent to analytics; both leave the source fields unset when info is null.
 */
package com.to.adsdk.provider;

import com.anythink.core.api.ATAdInfo;
import com.to.ad.ToAdInfo;
import com.to.adsdk.AdConfig;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

/**
 * TopOn ("2") ad info and dots; the network that served comes from the ATAdInfo when there is one.
 */
public class DefaultAdProvider {

    public static ToAdInfo buildAdInfo(String traceId, String unitId, String scene, ATAdInfo info) {
        // With a null info the last two fields are null. Otherwise the network firm id is turned
        // into text, for example firm id 8 becomes "8".
        return new ToAdInfo("2", unitId, info != null ? String.valueOf(info.getNetworkFirmId()) : null,
                info != null ? info.getNetworkPlacementId() : null);
    }

    /**
     * config supplies the trace id, unit id, scene id and scene, so it must be non-null. A null
     * info only leaves adSource and adSourceAdId unset on the builder.
     */
    public static void sendDot(String action, String adType, AdConfig config, ATAdInfo info) {
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder()
                .adAction(action)
                .adPlatform("2")
                .adType(adType)
                .adTraceId(config.getTraceId())
                .adPlatformAdId(config.getAdUnitId())
                .adSceneId(config.getSceneId())
                .adScene(config.getScene());
        if (info != null) {
            builder.adSource(String.valueOf(info.getNetworkFirmId())).adSourceAdId(info.getNetworkPlacementId());
        }
        ToSdkDotHelper.adDot(builder.build());
    }
}
