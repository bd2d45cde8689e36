/*
 * Hosts splash ad views and, for views whose class is in the
 * com.bytedance.sdk.openadsdk.component.splash package, can lay a full-size empty overlay over
 * them so a tap first opens a download-confirmation dialog. onViewAdded asks ToAdManager whether
 * confirmation is wanted, and DownloadConfirmListener then records the view and calls
 * addCloseOverlay. ClickListener shows the dialog, and on confirm DialogActionListener removes the
 * overlay and calls onClickAd to pass the click to the recorded view. The host's
 * DownloadConfirmCallback is told when the dialog opens and when it closes.
 */
package com.to.adsdk.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.to.ad.ToAdManager;
import com.to.base.common.TLog;
import com.to.base.common.ViewHider;

public class ToSplashContainerLayout extends FrameLayout {

    /**
     * The overlay view added by addCloseOverlay.
     */
    View overlay;

    View splashView;

    DownloadConfirmCallback downloadConfirmCallback;

    public ToSplashContainerLayout(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the Pangle splash view needs a download confirmation before its click goes through
        if (!child.getClass().getCanonicalName().startsWith("com.bytedance.sdk.openadsdk.component.splash")) {
            return;
        }

        // The overlay's own addView also passes through onViewAdded, but a plain View's class name
        // fails the prefix check above, so it returns early.
        ToAdManager.getInstance().getAdDownloadConfirm(new DownloadConfirmListener(this, child));
    }

    public void setAdDownloadConfirmCallback(DownloadConfirmCallback callback) {
        this.downloadConfirmCallback = callback;
    }

    public ToSplashContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {

    }

    public ToSplashContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    final void onClickAd() {
        if (splashView != null) {
            String className = splashView.getClass().getCanonicalName();
            TLog.d("ToSdk", "ToSplashContainerLayout", "dealClickAd, adView", splashView.getId(), className);

            // This is the same prefix check as in onViewAdded; other recorded views are logged but
            // not clicked.
            if (className.startsWith("com.bytedance.sdk.openadsdk.component.splash")) {
                ViewHider.performClick(splashView);
            }
        }
    }

    final void addCloseOverlay() {
        overlay = new View(getContext());

        overlay.setOnClickListener(new ClickListener(this));
        // Added last, so it is drawn above the splash view and catches taps.
        addView(overlay, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    final void removeCloseOverlay() {
        // overlay is not cleared here, so DownloadConfirmListener will not add it again.
        if (overlay != null && overlay.getParent() != null) {
            removeView(overlay);
        }
    }

    public interface DownloadConfirmCallback {
        void onConfirm();

        void onClose();
    }
}
