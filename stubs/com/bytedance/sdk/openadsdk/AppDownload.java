// Stand-in for the Pangle SDK: the app download that a click on an app-download ad starts. An ad
// whose code id contains "download" is one (interaction type 4).
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

final class AppDownload {

    /**
     * Fixed size and pace; the Pangle SDK reports the real package's bytes as it downloads.
     */
    private static final long TOTAL_BYTES = 4096;
    private static final long STEP_MS = 100;

    private AppDownload() {
    }

    static boolean isDownload(String codeId) {
        return codeId.contains("download");
    }

    /**
     * For a download ad: idle, active at 25% and 75%, finished, installed; one step every 100 ms on
     * the main thread.
     */
    static void start(String codeId, final TTAppDownloadListener listener) {
        if (listener == null || !isDownload(codeId)) {
            return;
        }
        final String fileName = codeId + ".apk";
        final String appName = codeId + " app";
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < 5; i++) {
            final int step = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switch (step) {
                        case 0:
                            listener.onIdle();
                            break;
                        case 1:
                        case 2:
                            listener.onDownloadActive(TOTAL_BYTES, TOTAL_BYTES * (2 * step - 1) / 4, fileName, appName);
                            break;
                        case 3:
                            listener.onDownloadFinished(TOTAL_BYTES, fileName, appName);
                            break;
                        default:
                            listener.onInstalled(fileName, appName);
                    }
                }
            }, STEP_MS * step);
        }
    }
}
