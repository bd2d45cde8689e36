/*
 * Builds a feed ad's view from a layout once, fills it with the ad's text, logo, icon and media,
 * and registers it with the SDK so that clicks, shows and downloads come back through listeners.
 * render() inflates and binds the view on the first call and returns the same view afterwards.
 * renderListener, downloadStarted and downloadListeners are shared with the listener classes,
 * which report their events through reportAdAction.
 */
package com.to.adsdk.nativead;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.to.adsdk.AdConfig;
import com.to.adsdk.R;
import com.to.base.common.ImageLoader;
import com.to.base.common.TLog;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FeedAdWrap extends NativeAdBase {

	private TTFeedAd feedAd;
	private View adView;
	private Activity activity;
	NativeViewCallback renderListener;
	boolean downloadStarted;
	/**
	 * Maps each install button to the download listener last registered for it.
	 * FeedDownloadTextListener updates the text only while it is the mapped listener, and the weak
	 * keys let a discarded button drop its entry.
	 */
	Map<TextView, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();

	public FeedAdWrap(AdConfig config, Activity activity, TTFeedAd feedAd) {
		super(config);
		this.activity = activity;
		this.feedAd = feedAd;
	}


	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void destroy() {

	}

	@Override
	public void render(NativeViewCallback callback) {
		// The callback is replaced on every call, so the interaction listener notifies the most
		// recent caller.
		renderListener = callback;
		if (adView == null) {
			// adView is assigned before bindViews runs, which bindDownloadListener needs because
			// it returns early while adView is null.
			adView = LayoutInflater.from(activity).inflate(layoutId, null);
			ViewGroup contentImageArea = adView.findViewById(R.id.native_ad_content_image_area);
			ImageView adLogo = adView.findViewById(R.id.native_ad_logo);
			adLogo.setImageBitmap(feedAd.getAdLogo());
			View mediaView = buildMediaView();
			if (mediaView != null) {
				contentImageArea.addView(mediaView);
			}
			bindViews(adView);
		}
		callback.onViewRender(adView);
	}

	private void bindViews(View adView) {
		TextView titleView = adView.findViewById(R.id.native_ad_title);
		TextView descView = adView.findViewById(R.id.native_ad_desc);
		TextView callToActionView = adView.findViewById(R.id.native_ad_install_btn);

		// With to_layout_native_ad_2 the button keeps the layout's own text, here and in the type
		// 5 and type 2/3 cases below.
		if (R.layout.to_layout_native_ad_2 != layoutId) {
			callToActionView.setText(feedAd.getButtonText());
		}

		// Taps on the button, the image area and, when the layout has one, the receive button are
		// handed to the SDK. Only the button is also passed as a creative view, and its clicks
		// arrive in onAdCreativeClick.
		final List<View> clickViews = new ArrayList<>();
		clickViews.add(callToActionView);
		clickViews.add(adView.findViewById(R.id.native_ad_content_image_area));

		View btnReceive = adView.findViewById(R.id.btn_receive);
		if (btnReceive != null) {
			clickViews.add(btnReceive);
		}

		List<View> creativeViews = new ArrayList<>();
		creativeViews.add(callToActionView);

		//注册广告交互事件
		feedAd.registerViewForInteraction((ViewGroup) adView, clickViews, creativeViews, new FeedAdInteractionListener(this, adView));

		titleView.setText(feedAd.getTitle());
		descView.setText(feedAd.getDescription());

		TTImage icon = feedAd.getIcon();
		ViewGroup adIconView = adView.findViewById(R.id.native_ad_image);

		// The icon is added only when it is valid and the layout has an icon container, which it
		// then fills.
		if (icon != null && icon.isValid() && adIconView != null) {
			ImageView imageView = new ImageView(activity);
			new ImageLoader().load(imageView, icon.getImageUrl());
			adIconView.addView(imageView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		switch (feedAd.getInteractionType()) {
			case 4:
				// Type 4 is the only case that attaches a download listener, and the activity is
				// passed to the SDK first.
				feedAd.setActivityForDownloadApp(activity);
				bindDownloadListener();
				break;
			case 5:
				if (R.layout.to_layout_native_ad_2 != layoutId) {
					callToActionView.setText("立即拨打");
				}
				break;
			case 2:
			case 3:
				if (R.layout.to_layout_native_ad_2 != layoutId) {
					callToActionView.setText("查看详情");
				}
				break;
			default:
				break;
		}

		// One listener serves both the dislike button and, when the layout has it, the close icon.
		DislikeClickListener dislikeClickListener = new DislikeClickListener(this, adView);
		View dislikeView = adView.findViewById(R.id.btn_dislike);
		dislikeView.setOnClickListener(dislikeClickListener);
		View closeView = adView.findViewById(R.id.iv_close);
		if (closeView != null) {
			closeView.setOnClickListener(dislikeClickListener);
		}
	}

	/**
	 * Creates a listener for the install button and records it as that button's current listener.
	 * Any earlier listener for the same button then stops updating its text.
	 */
	public void bindDownloadListener() {
		if (adView == null) {
			return;
		}
		TextView button = adView.findViewById(R.id.native_ad_install_btn);

		TTAppDownloadListener downloadListener = new FeedDownloadTextListener(this, button);
		feedAd.setDownloadListener(downloadListener); // 注册下载监听器
		downloadListeners.put(button, downloadListener);
	}

	// builds the media view matching the ad's image mode; null for unsupported modes
	private View buildMediaView() {
		TLog.d("ToSdk", "TTNativeFeedAdWrap ImageMode", feedAd.getImageMode());
		int imageMode = feedAd.getImageMode();
		View mediaView = null;
		// Modes 15 and 5 embed the SDK's own ad view, mode 4 loads three images, and modes 16, 2
		// and 3 load the first image.
		if (imageMode == 15 ||
				imageMode == 5) {
			mediaView = LayoutInflater.from(activity).inflate(R.layout.tt_native_ad_video, null);
			if (mediaView != null) {
				ViewGroup group = mediaView.findViewById(R.id.video_lay);
				View videoView = feedAd.getAdView();
				if (videoView != null) {
					// The SDK view is added only while it has no parent, since Android forbids a
					// second parent; otherwise the video container stays empty.
					if (videoView.getParent() == null) {
						group.removeAllViews();
						group.addView(videoView);
					}
				}
			}
		} else if (imageMode == 4) {
			mediaView = LayoutInflater.from(activity).inflate(R.layout.tt_native_ad_group_pic, null);
			List<TTImage> images = feedAd.getImageList();
			// With fewer than three images, all three slots stay unfilled; images past the third
			// are ignored.
			if (images != null && images.size() >= 3) {
				TTImage img1 = images.get(0);
				TTImage img2 = images.get(1);
				TTImage img3 = images.get(2);
				ImageView img1View = mediaView.findViewById(R.id.img1_iv);
				ImageView img2View = mediaView.findViewById(R.id.img2_iv);
				ImageView img3View = mediaView.findViewById(R.id.img3_iv);

				if (img1 != null && img1.isValid()) {
					new ImageLoader().load(img1View, img1.getImageUrl());
				}
				if (img2 != null && img2.isValid()) {
					new ImageLoader().load(img2View, img2.getImageUrl());
				}
				if (img3 != null && img3.isValid()) {
					new ImageLoader().load(img3View, img3.getImageUrl());
				}
			}
		} else if (imageMode == 16 || imageMode == 2 || imageMode == 3) {
			mediaView = LayoutInflater.from(activity).inflate(R.layout.tt_native_ad_single_pic, null);
			List<TTImage> imageList = feedAd.getImageList();
			if (imageList != null && !imageList.isEmpty()) {
				TTImage image = imageList.get(0);
				if (image != null && image.isValid()) {
					ImageView imageView = mediaView.findViewById(R.id.img_iv);
					imageView.setAdjustViewBounds(true);
					new ImageLoader().load(imageView, image.getImageUrl());
				}
			}
		}

		return mediaView;
	}

	/**
	 * Each event is sent with fixed type 11 and source 15, plus this ad's trace, scene and source
	 * ad ids.
	 */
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
