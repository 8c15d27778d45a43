/*
 * A ConstraintLayout that shrinks to pressedScale when touched and grows back to full size when
 * the touch ends or is cancelled. It uses the view property animator with the configured duration
 * and interpolator. Every event is still passed to ConstraintLayout's own handling, so clicks and
 * listeners work as usual.
 */
package com.chat.yixianglian.widget;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PressScaleConstraintLayout extends ConstraintLayout {

    /**
     * By default it shrinks to 95% over 120 ms; the setters affect only animations started
     * afterwards.
     */
    private float pressedScale = 0.95f;
    private long animDuration = 120L;
    private TimeInterpolator interpolator = new DecelerateInterpolator();

    public PressScaleConstraintLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    public PressScaleConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressScaleConstraintLayout(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes the base onTouchEvent claim the DOWN, so the matching UP or CANCEL
        // arrives and restores the scale; a non-clickable layout would stay shrunk.
        setClickable(true);
    }

    private void animateScale(float scale) {
        // The animation starts from the current scale, so releasing mid-shrink turns back smoothly
        // without a jump.
        animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(animDuration)
                .setInterpolator(interpolator)
                .start();
    }

    public final float getPressedScale() {
        return pressedScale;
    }

    public final void setPressedScale(float pressedScale) {
        this.pressedScale = pressedScale;
    }

    public final long getAnimDuration() {
        return animDuration;
    }

    public final void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
    }

    public final TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public final void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                animateScale(pressedScale);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                animateScale(1.0f);
                break;
            }
        }

        return super.onTouchEvent(event);
    }
}
