// Stand-in for the Pangle SDK: an express ad rendered as a view with its title; shown once its view
// is attached to a window, or as an interstitial.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {

    private final Context context;
    private final String codeId;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private View view;
    private boolean shown;

    public TTNativeExpressAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    /**
     * Reports success at once with a 0 by 0 size; Pangle renders first and reports the ad's real
     * size.
     */
    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(getView(), 0, 0);
        }
    }

    /**
     * Does nothing; Pangle frees the ad here.
     */
    public void destroy() {
    }

    public int getInteractionType() {
        return AppDownload.isDownload(codeId) ? 4 : 2;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /** Shown as an interstitial and watched to its end: show, then dismiss. */
    public void showInteractionExpressAd(Activity activity) {
        final View v = getView();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                show(v);
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }

    private void show(View v) {
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(v, getInteractionType());
        }
    }

    private View getView() {
        if (view == null) {
            FrameLayout layout = new FrameLayout(context);
            TextView title = new TextView(context);
            title.setText(codeId + " title");
            layout.addView(title);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, getInteractionType());
                    }
                    AppDownload.start(codeId, downloadListener);
                }
            });
            layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    show(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view = layout;
        }
        return view;
    }

    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
