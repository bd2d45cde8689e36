/*
 * Reports a close for NativeAdWrap using the ad info saved at the last impression, which may be
 * null.
 */
package com.to.adsdk.nativead;

class NativeCloseListener implements NativeAdRenderer.CloseListener {


    final NativeAdWrap owner;

    NativeCloseListener(NativeAdWrap owner) {
        this.owner = owner;

    }

    @Override
    public void onAdClose() {
        owner.sendDot("9000000043",owner.adInfo);
    }
}
