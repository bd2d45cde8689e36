// Stand-in for the Pangle SDK: a single-picture feed ad derived from its code id.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTFeedAd implements TTNativeAd {

    private final String codeId;
    private Activity downloadActivity;
    private TTAppDownloadListener downloadListener;

    public TTFeedAd(String codeId) {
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

    public Bitmap getAdLogo() {
        return null;
    }

    public TTImage getIcon() {
        return new TTImage("http://127.0.0.1:18360/img/" + codeId + "_icon.png");
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage("http://127.0.0.1:18360/img/" + codeId + ".png"));
    }

    public int getImageMode() {
        return 3;
    }

    public View getAdView() {
        return null;
    }

    @Override
    public int getInteractionType() {
        return 3;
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
                    }
                });
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTFeedAd.this);
            }
        });
    }
}
