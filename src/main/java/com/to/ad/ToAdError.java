/*
 * Error value with a string code and message; the second constructor copies both from a TopOn
 * AdError, and toString joins them with one space, for example "-1 no ad source".
 */
package com.to.ad;

import com.anythink.core.api.AdError;

public class ToAdError {

    private final String code;
    private final String msg;

    public ToAdError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ToAdError(AdError adError) {
        this(adError.getCode(), adError.getDesc());
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return code + " " + msg;
    }
}
