// Stand-in for the Pangle SDK: a splash ad shown once its view is attached to a window.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.component.splash.SplashView;

public class TTSplashAd {

    private final Context context;
    private final String codeId;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private View splashView;
    private boolean shown;

    public TTSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = new SplashView(context, codeId + " title");
            splashView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, getInteractionType());
                    }
                    AppDownload.start(codeId, downloadListener);
                }
            });
            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow(v, getInteractionType());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return splashView;
    }

    private int getInteractionType() {
        return AppDownload.isDownload(codeId) ? 4 : 2;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Does nothing, and nothing here ever calls onAdSkip or onAdTimeOver, since no countdown or
     * skip button is drawn; the Pangle SDK draws both by default and reports skip and time-over
     * through this listener.
     */
    public void setNotAllowSdkCountdown() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
