/*
 * A Handler bound to the main looper that forwards every message to a HandlerCallback, so callers
 * can handle messages without subclassing Handler. With a null callback, messages are dropped
 * silently.
 */
package com.to.base.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler passing each message on to its callback.
 */
public class MessageHandler extends Handler {

    private final HandlerCallback callback;

    public MessageHandler(HandlerCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public interface HandlerCallback {
        void handleMessage(Message message);
    }
}
