/*
 * Hands a built dot's fields to SdkApi.dot and does nothing for a null dot.
 */
package com.to.tosdk;

import com.to.base.network2.SdkApi;

/**
 * Sends ad dots to the server, off the main thread.
 */
public class ToSdkDotHelper {

    public static void adDot(ToSdkAdDot dot) {
        if (dot != null) {
            SdkApi.dot(dot.fields);
        }
    }
}
