/*
 * Exactly one method runs per call with a callback: onSuccess when the code is 0, otherwise
 * onFailure.
 */
package com.to.base.network2;

/**
 * Answer of one SdkApi call, delivered on the main thread.
 */
public interface HttpCallback2<T> {
    void onSuccess(int code, T data);

    void onFailure(int code, String msg);
}
