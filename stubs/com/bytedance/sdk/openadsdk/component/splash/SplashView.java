// Stand-in for the Pangle SDK: the splash view, showing the ad's title.
package com.bytedance.sdk.openadsdk.component.splash;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashView extends FrameLayout {

    public SplashView(Context context, String title) {
        super(context);
        TextView text = new TextView(context);
        text.setText(title);
        addView(text);
    }
}
