/*
 * Shows download progress on the feed ad's install button and reports the start, finish and
 * install actions through its FeedAdWrap. Each text update first checks that this listener is
 * still the one registered for its button in the wrapper's map.
 */
package com.to.adsdk.nativead;

import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.to.base.common.TLog;

class FeedDownloadTextListener implements TTAppDownloadListener {
	final FeedAdWrap wrapper;
	final TextView textView;

	FeedDownloadTextListener(FeedAdWrap wrapper, TextView textView) {
		this.wrapper = wrapper;
		this.textView = textView;
	}

	@Override
	public void onIdle() {
		setCreativeText("开始下载");
	}

	@Override
	public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
		if (!wrapper.downloadStarted) {
			wrapper.downloadStarted = true;
			wrapper.reportAdAction("9000000044");
		}
		// A non-positive total shows 0% instead of dividing by zero or by a negative size.
		if (totalBytes <= 0L) {
			setCreativeText("下载中: 0%");
		} else {
			// Integer math truncates: 512 of 2048 bytes gives 51200 / 2048 = 25, and 1 of 3 gives
			// 33.
			long percentage = currBytes * 100L / totalBytes;
			setCreativeText("下载中: " + percentage + "%");
		}
	}

	@Override
	public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
		// Paused progress shows the same downloading text and percentage as active progress.
		if (totalBytes <= 0L) {
			setCreativeText("下载中: 0%");
		} else {
			long percentage = currBytes * 100L / totalBytes;
			setCreativeText("下载中: " + percentage + "%");
		}
	}

	@Override
	public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
		setCreativeText("重新下载");
	}

	@Override
	public void onDownloadFinished(long totalBytes, String fileName, String appName) {
		wrapper.reportAdAction("9000000045");
		setCreativeText("点击安装");
	}

	@Override
	public void onInstalled(String fileName, String appName) {
		wrapper.reportAdAction("9000000046");
		setCreativeText("点击打开");
	}

	private void setCreativeText(String creativeText) {
		if (!isLatestDownloadListener()) {
			return;
		}

		TLog.d("ToSdk", "setAdCreativeText", textView == null, creativeText);
		if (textView != null) {
			textView.setText(creativeText);
		}
	}

	private boolean isLatestDownloadListener() {
		// This is an identity check against the map entry. Once bindDownloadListener registers a
		// newer listener for the same button, this one goes silent.
		return wrapper.downloadListeners.get(textView) == this;
	}
}
