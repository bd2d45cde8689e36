/*
 * Handles a dislike or close tap by detaching the ad view from its parent and reporting action
 * 9000000043 through the feed wrapper.
 */
package com.to.adsdk.nativead;

import android.view.View;
import android.view.ViewGroup;

class DislikeClickListener implements View.OnClickListener {
	final FeedAdWrap wrapper;
	final View adView;

	DislikeClickListener(FeedAdWrap wrapper, View view) {
		this.wrapper = wrapper;
		this.adView = view;
	}

	@Override
	public void onClick(View view) {
		((ViewGroup) adView.getParent()).removeView(adView);
		wrapper.reportAdAction("9000000043");
	}
}
