// Stand-in for the TopOn SDK: the network that served an ad.
package com.anythink.core.api;

public class ATAdInfo {

    private final int networkFirmId;
    private final String networkPlacementId;

    public ATAdInfo(int networkFirmId, String networkPlacementId) {
        this.networkFirmId = networkFirmId;
        this.networkPlacementId = networkPlacementId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }
}
