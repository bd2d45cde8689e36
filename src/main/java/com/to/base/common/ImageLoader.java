/*
 * Starts a new thread for each call, fetches the URL there and decodes the image with
 * BitmapFactory. It then posts setImageBitmap to the main looper, because views must be changed on
 * the UI thread. Failures are only logged through TLog and leave the view as it was, and two loads
 * into one view may finish in either order.
 */
package com.to.base.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image off the main thread and sets it on the view on the main thread.
 */
public class ImageLoader {

    public void load(final ImageView imageView, final String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream returns null for data it cannot decode, and that null is still
                    // set, which clears the view's image.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    TLog.e("ToSdk", "ImageLoader", url, e);
                }
            }
        }).start();
    }
}
