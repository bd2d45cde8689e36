/*
 * Horizontal progress bar drawn as two rounded rectangles: a full-width background track, and a
 * fill that starts at a side margin and ends at a fraction of the inner width. Heights, colors,
 * radii and the margin come from XML attributes, with pixel defaults. onSizeChanged lays out both
 * rectangles from the new size. updatePercent stores the fraction and then either places the fill
 * directly or animates it from 0. onDraw only paints the rectangles last computed.
 */
package com.to.withdraw.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.to.withdraw.R;

public class ProgressView extends View {
	private Paint bgPaint = new Paint();
	private Paint progressPaint = new Paint();
	private RectF bgRect = new RectF();
	private RectF progressRect = new RectF();
	private int bgHeight;
	private int bgColor;
	private int bgRoundCorner;
	private int progressHeight;
	private int progressColor;
	private int progressRoundCorner;
	private int bpMargin;
	/**
	 * Target fill fraction. It is multiplied by the inner width, so 1 fills up to the right margin
	 * and values above 1 run past it.
	 */
	private float percent;

	public ProgressView(Context context) {
		this(context, null);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
		setupPaint(bgPaint, bgColor);
		setupPaint(progressPaint, progressColor);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ProgressView);
		// Defaults are raw pixels, not dp. A 36 px height with an 18 px radius, which is half the
		// height, draws a capsule.
		bgHeight = typedArray.getDimensionPixelSize(
				R.styleable.ProgressView_bg_height, 36);
		bgColor = typedArray.getColor(R.styleable.ProgressView_bg_color,
				0xFFF6F6F6);
		bgRoundCorner = typedArray.getDimensionPixelSize(
				R.styleable.ProgressView_bg_round_conner, 18);
		progressHeight = typedArray.getDimensionPixelSize(
				R.styleable.ProgressView_progress_height, 36);
		progressColor = typedArray.getColor(
				R.styleable.ProgressView_progress_color, 0xFFFF630E);
		progressRoundCorner = typedArray.getDimensionPixelSize(
				R.styleable.ProgressView_progress_round_conner, 18);
		bpMargin = typedArray.getDimensionPixelSize(
				R.styleable.ProgressView_bp_margin, 0);
		// The TypedArray goes back to the shared pool here and must not be read afterwards.
		typedArray.recycle();
	}

	private void setupPaint(Paint paint, int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The track is drawn first so the fill paints over it.
		canvas.drawRoundRect(bgRect, bgRoundCorner, bgRoundCorner, bgPaint);
		canvas.drawRoundRect(progressRect, progressRoundCorner,
				progressRoundCorner, progressPaint);
	}

	public void updatePercent(float percent, boolean animate) {
		// Exact float equality. Setting the same value again does nothing, so no animation
		// restarts.
		if (this.percent == percent) {
			return;
		}
		this.percent = percent;

		// Before the first layout the width is 0 and the fill would have no length. The layout is
		// therefore posted to run later on the UI message queue, by which time the view normally
		// has a size.
		if (getWidth() > 0 && getHeight() > 0) {
			
			animateProgress(animate);
		} else {
			post(new Runnable() {
				
				@Override
				public void run() {
					animateProgress(animate);
				}
			});
		}
	}

	private void animateProgress(boolean animate) {
		if (animate) {
			// The animation always runs from 0 to the target over 1000 ms, not from the previous
			// fraction. Each frame recomputes the fill rectangle and invalidates the view.
			final ValueAnimator propertyAnimator = ValueAnimator.ofFloat(0,
					percent).setDuration(1000);
			propertyAnimator
					.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float tempPercent = (float) animation
									.getAnimatedValue();
							layoutProgressRect(tempPercent);
						}
					});
			propertyAnimator.start();
		} else {
			layoutProgressRect(percent);
		}
	}

	private void layoutProgressRect(float tempPercent) {
		int width = getWidth();
		// Example: width 300, bpMargin 10, height 36, progressHeight 20 and fraction 0.5 give left
		// 10, right 10 + 280 × 0.5 = 150, top (36 − 20) / 2 = 8 by integer division, and bottom
		// 28.
		progressRect.set(
				bpMargin,
				(getHeight() - progressHeight) / 2,
				bpMargin
						+ (width - bpMargin * 2)
						* tempPercent,
				(getHeight() - progressHeight) / 2 + progressHeight);
		invalidate();
	}

	public void setCurrentPercent(float percent) {
		updatePercent(percent, false);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is raised to at least bgHeight so the track is never clipped. The width stays
		// as measured from the parent's spec.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();
		if (measuredHeight < bgHeight) {
			measuredHeight = bgHeight;
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The track spans the full width and is centered vertically using float division. The fill
		// begins with zero width at the left margin, then layoutProgressRect stretches it to the
		// current percent.
		bgRect.set(0, (h - bgHeight) / 2.0f, w, (h - bgHeight) / 2.0f + bgHeight);
		progressRect.set(bpMargin, (h - progressHeight) / 2.0f, bpMargin, (h - progressHeight) / 2.0f
						+ progressHeight);
		layoutProgressRect(percent);
	}
}
