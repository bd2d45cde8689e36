/*
 * Checks that ProgressView sizes and draws itself from its XML attributes. The view is built from
 * an attribute set, measured and laid out at 220 by 40 px, and each round rect it draws is
 * recorded through a Canvas whose drawRoundRect only logs. The background is expected to fill the
 * bounds and the bar to sit inset by the margin, first at a set percent and then after an animated
 * update has run on the main looper.
 */
package com.melvito.goldenball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View.MeasureSpec;

import com.to.withdraw.R;
import com.to.withdraw.widget.ProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressViewTest {

    @Test
    public void attributesShapeTheBar() {
        ProgressView view = new ProgressView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bg_height, "40px").addAttribute(R.attr.bg_color, "#ff111111")
                .addAttribute(R.attr.bg_round_conner, "8px").addAttribute(R.attr.progress_height, "20px")
                .addAttribute(R.attr.progress_color, "#ff222222").addAttribute(R.attr.progress_round_conner, "4px")
                .addAttribute(R.attr.bp_margin, "10px").build());
        // With no height limit, the measured height is expected to be the 40px background height.
        view.measure(MeasureSpec.makeMeasureSpec(220, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(40, view.getMeasuredHeight());
        view.layout(0, 0, 220, 40);
        view.setCurrentPercent(0.5f);
        // At half progress the bar spans 10 + 0.5 × (220 − 2 × 10) = 110 on x, and 10 to 30 on y.
        assertEquals("[0.0,0.0][220.0,40.0] 8.0 ff111111|[10.0,10.0][110.0,30.0] 4.0 ff222222", draw(view));

        view.updatePercent(1f, true);
        // The update is animated, so the clock is moved on 1100 ms before the full bar, 10 to 210,
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("[10.0,10.0][210.0,30.0] 4.0 ff222222", draw(view).split("\\|")[1]);
    }

    /** The round rects drawn: "rect corner colour|...". */
    private static String draw(ProgressView view) {
        final List<String> drawn = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                // Only the x radius is kept, and the colour is kept as hex without leading zeros.
                drawn.add(rect.toShortString() + " " + rx + " " + Integer.toHexString(paint.getColor()));
            }
        });
        return String.join("|", drawn);
    }
}
