/*
 * Draws a progress ring: a faint full circle as the track, with an opaque arc over it whose sweep
 * is the progress as a share of 360 degrees, starting at the top. Both setProgress overloads end
 * in the float one, which clamps the value to 0..100. It then either stores the value and redraws
 * at once, or runs a ValueAnimator from the value now on screen. Each animation frame writes
 * progress and invalidates, so onDraw always paints the latest value. setCap changes only the ends
 * of the filled arc, not the track.
 */
package com.chat.yixianglian.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top as the progress goes from 0 to 100. */
public class CircleProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3 dp in pixels, so a density of 2 gives 6 px. Both paints share it, so the
        // arc lies exactly over the track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        // Translucent white for the track, drawn under the opaque white arc.
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFFFFFFFF);
    }

    public Paint.Cap getCap() {
        return progressPaint.getStrokeCap();
    }

    /** The shape of the ends of the filled arc. */
    public void setCap(Paint.Cap cap) {
        progressPaint.setStrokeCap(cap);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the progress in whole percent (0 to 100). */
    public void setProgress(int progress, boolean animate) {
        setProgress((float) progress, animate);
    }

    /** Sets the progress (0 to 100); with animate the ring fills up to it over a short time. */
    public void setProgress(float progress, boolean animate) {
        // Out-of-range input is pinned to the ends rather than rejected: 150 becomes 100 and -5
        // becomes 0.
        float target = Math.max(0f, Math.min(100f, progress));
        // A running animation is stopped first so two animators never write progress at once. The
        // next one then starts from wherever the old one had reached.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            this.progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(this.progress, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's outline, so the oval is inset by half the stroke.
        // Without that inset, the outer half of the ring would be clipped at the padded edges.
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Progress 25 gives a 90-degree sweep from -90 (top) to 0 (right), which runs clockwise
        // because the sweep is positive.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
    }
}
