/*
 * Draws a round countdown button and animates it. startCountDown runs a ValueAnimator that takes
 * progress from 1 down to 0, and each frame stores the value and calls invalidate. onDraw then
 * paints a translucent disc, a white ring whose sweep is 360 times progress, and centred label
 * text. When the animation ends, the listener held at that moment gets onEnd.
 */
package com.to.base.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round skip button whose ring runs down over the countdown; the listener hears its end.
 */
public class CircleCountDownProgressbar extends View {

    /**
     * Countdown length in milliseconds; at 2500 ms progress is 0.5 and the ring covers 180
     * degrees.
     */
    private static final long DURATION = 5000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Starts at 1 so the full ring shows before startCountDown is called.
     */
    private float progress = 1f;
    private OnCountdownProgressListener listener;

    public CircleCountDownProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownProgressListener(OnCountdownProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds and starts its own animator, so each call ends with its own onEnd.
     */
    public void startCountDown() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All sizes come from the shorter side, and the drawing is anchored at the top-left. For a
        // 120 px view the stroke is 10 px, the arc rect runs from 10 to 110 and the text is 30 px.
        float size = Math.min(getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 12);
        paint.setColor(Color.WHITE);
        arcRect.set(size / 12, size / 12, size - size / 12, size - size / 12);
        // Starts at -90 degrees, the top, and sweeps clockwise over the remaining fraction.
        canvas.drawArc(arcRect, -90, 360 * progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Moving the baseline by minus half of descent plus ascent puts the text's vertical middle
        // on the centre line.
        canvas.drawText("跳过", size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }

    public interface OnCountdownProgressListener {
        void onEnd();
    }
}
