/*
 * Wraps an express ad so callers can get its view through render(). The first call starts the
 * SDK's asynchronous render, and later calls replay the cached view. ExpressAdListener fills
 * renderedView and calls renderListener when rendering succeeds. For interaction type 4, an
 * ExpressDownloadListener reports download events through reportAdAction and uses downloadStarted
 * to report the start only once.
 */
package com.to.adsdk.nativead;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.adsdk.AdConfig;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class ExpressAdWrap extends NativeAdBase {

	private TTNativeExpressAd expressAd;
	NativeViewCallback renderListener;
	boolean downloadStarted;
	View renderedView;

	public ExpressAdWrap(AdConfig config, TTNativeExpressAd expressAd) {
		super(config);
		this.expressAd = expressAd;
	}

	@Override
	public void render(NativeViewCallback callback) {
		// The callback is stored before rendering so that the asynchronous onRenderSuccess reaches
		// the newest one.
		this.renderListener = callback;
		if (renderedView == null) {
			bindExpressAd(expressAd);
			expressAd.render();
		} else if (renderListener != null) {
			renderListener.onViewRender(renderedView);
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void destroy() {
		if (expressAd != null) {
			expressAd.destroy();
		}
	}

	private void bindExpressAd(TTNativeExpressAd expressAd) {

		expressAd.setExpressInteractionListener(new ExpressAdListener(this));

		int interactionType = expressAd.getInteractionType();
		// Only interaction type 4 gets a download listener; other types stop after the interaction
		// listener is set.
		if (interactionType != 4) {
			return;
		}

		// DOWNLOAD
		expressAd.setDownloadListener(new ExpressDownloadListener(this));
	}

	void reportAdAction(String action) {
		ToSdkDotHelper.adDot(new ToSdkAdDot.Builder()
				.adTraceId(getTraceId())
				.adAction(action)
				.adType("11")
				.adSource("15")
				.adSourceAdId(getSourceAdId())
				.adSceneId(getSceneId())
				.adScene(getScene())
				.build());
	}
}
