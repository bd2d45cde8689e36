// Stand-in for the TopOn SDK: an interstitial that loads at once and plays to its end.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {

    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back within load; the TopOn SDK answers after a network request.
     */
    public void load() {
        ready = !TextUtils.isEmpty(placementId);
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onInterstitialAdLoaded();
        } else {
            listener.onInterstitialAdLoadFail(new AdError("4001", "empty placement id"));
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        // Firm id is the placement id's hash mod 100, not the serving network as in TopOn.
        final ATAdInfo info = new ATAdInfo((placementId.hashCode() & 0x7fffffff) % 100, placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ATInterstitialListener l = listener;
                if (l != null) {
                    l.onInterstitialAdShow(info);
                    l.onInterstitialAdVideoStart(info);
                    l.onInterstitialAdVideoEnd(info);
                    l.onInterstitialAdClose(info);
                }
            }
        });
    }
}
