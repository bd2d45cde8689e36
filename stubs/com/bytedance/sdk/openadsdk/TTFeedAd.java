// Stand-in for the Pangle SDK: a feed ad derived from its code id: a video with "video", three
// pictures with "group", else one picture.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TTFeedAd implements TTNativeAd {

    private final Context context;
    private final String codeId;
    private View mediaView;
    private Activity downloadActivity;
    private TTAppDownloadListener downloadListener;

    public TTFeedAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public String getTitle() {
        return codeId + " title";
    }

    public String getDescription() {
        return codeId + " desc";
    }

    public String getButtonText() {
        return codeId + " button";
    }

    /**
     * Always null; Pangle gives the ad's logo bitmap.
     */
    public Bitmap getAdLogo() {
        return null;
    }

    public TTImage getIcon() {
        return image("_icon");
    }

    public List<TTImage> getImageList() {
        if (getImageMode() == 4) {
            return Arrays.asList(image("_1"), image("_2"), image("_3"));
        }
        return Collections.singletonList(image(""));
    }

    private TTImage image(String suffix) {
        return new TTImage("http://127.0.0.1:18360/img/" + codeId + suffix + ".png");
    }

    public int getImageMode() {
        return codeId.contains("video") ? 5 : codeId.contains("group") ? 4 : 3;
    }

    /** The video's media view; null for a picture ad. */
    public View getAdView() {
        if (mediaView == null && getImageMode() == 5) {
            TextView video = new TextView(context);
            video.setText(codeId + " video");
            mediaView = video;
        }
        return mediaView;
    }

    @Override
    public int getInteractionType() {
        return AppDownload.isDownload(codeId) ? 4 : 3;
    }

    public void setActivityForDownloadApp(Activity activity) {
        downloadActivity = activity;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final TTNativeAd.AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onAdClicked(view, TTFeedAd.this);
                    }
                });
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onAdCreativeClick(view, TTFeedAd.this);
                        AppDownload.start(codeId, downloadListener);
                    }
                });
            }
        }
        // onAdShow is posted as soon as views are registered, not when the ad appears on screen as
        // in Pangle.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTFeedAd.this);
            }
        });
    }
}
