/*
 * Turns download callbacks of an express ad into action reports on its ExpressAdWrap; the other
 * states are only logged.
 */
package com.to.adsdk.nativead;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.to.base.common.TLog;

class ExpressDownloadListener implements TTAppDownloadListener {
	final ExpressAdWrap wrapper;

	ExpressDownloadListener(ExpressAdWrap wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void onIdle() {
		TLog.i("ToSdk", "TTNativeAdWrap", "onIdle");
	}

	@Override
	public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
		TLog.i("ToSdk", "TTNativeAdWrap", "onDownloadActive");
		// The flag lives on the wrapper and is never reset, so repeated progress callbacks,
		// including those after a pause, report 9000000044 only once.
		if (!wrapper.downloadStarted) {
			wrapper.downloadStarted = true;
			wrapper.reportAdAction("9000000044");
		}
	}

	@Override
	public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
		TLog.i("ToSdk", "TTNativeAdWrap", "onDownloadPaused");
	}

	@Override
	public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
		TLog.i("ToSdk", "TTNativeAdWrap", "onDownloadFailed");
	}

	@Override
	public void onDownloadFinished(long totalBytes, String fileName, String appName) {
		// Finish and install are reported on every callback, with no once-only flag like the start
		// report has.
		wrapper.reportAdAction("9000000045");
		TLog.i("ToSdk", "TTNativeAdWrap", "onDownloadFinished");
	}

	@Override
	public void onInstalled(String fileName, String appName) {
		wrapper.reportAdAction("9000000046");
		TLog.i("ToSdk", "TTNativeAdWrap", "onInstalled");
	}
}
