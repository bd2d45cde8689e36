/*
 * Parses text as a float and falls back to 0 for null or unparsable input.
 */
package com.to.base.common;

public class AppStateUtils {

    /**
     * 0 when the text is not a number.
     */
    public static float toFloat(String text) {
        try {
            return Float.parseFloat(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
