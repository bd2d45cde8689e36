/*
 * Caches the screen size and density from the display metrics at init. Until then width and height
 * are 0 and density is 1, so dp2px returns dp unscaled.
 */
package com.to.base.common;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static int screenWidth;
    public static int screenHeight;
    private static float density = 1;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, for example 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }
}
