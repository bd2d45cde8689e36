/*
 * Receives interaction events for a feed ad registered in FeedAdWrap.bindViews. A show reports
 * 9000000041, and a creative click notifies the wrapper's render callback and reports 9000000042.
 */
package com.to.adsdk.nativead;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.to.base.common.TLog;

class FeedAdInteractionListener implements TTNativeAd.AdInteractionListener {
	final FeedAdWrap wrapper;
	final View adView;

	FeedAdInteractionListener(FeedAdWrap wrapper, View view) {
		this.wrapper = wrapper;
		adView = view;
	}

	@Override
	public void onAdClicked(View view, TTNativeAd ad) {
		// Plain clicks are only logged and reach neither the render callback nor a report.
		TLog.d("ToSdk", "onAdClicked");
	}

	@Override
	public void onAdShow(TTNativeAd ad) {
		TLog.d("ToSdk", "onAdShow");
		wrapper.reportAdAction("9000000041");
	}

	@Override
	public void onAdCreativeClick(View view, TTNativeAd ad) {
		// The logged flag tells whether the clicked view is the ad root given at construction.
		TLog.d("ToSdk", "onAdCreativeClick", view == adView);
		if (wrapper.renderListener != null) {
			wrapper.renderListener.onAdClicked(view);
		}
		wrapper.reportAdAction("9000000042");
		// the interaction type is read here but not acted on
		if (view != adView && ad.getInteractionType() != 3) {
			ad.getInteractionType();
		}
	}
}
