/*
 * A text view that animates down to pressedScale on touch down and back to 1.0 on release or
 * cancel. It then lets AppCompatTextView handle the event, so clicks still fire.
 */
package com.chat.yixianglian.widget;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public final class PressScaleTextView extends AppCompatTextView {

    /**
     * The default press target is 0.95 over 120 ms with deceleration; changes apply from the next
     * press.
     */
    private float pressedScale = 0.95f;
    private long animDuration = 120L;
    private TimeInterpolator interpolator = new DecelerateInterpolator();

    public PressScaleTextView(@NonNull Context context) {
        this(context, null);
    }

    public PressScaleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing the platform textViewStyle keeps the default text styling when the view is
        // inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PressScaleTextView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable so the base handler claims the DOWN and the UP that restores full size is
        // delivered.
        setClickable(true);
    }

    private void animateScale(float targetScale) {
        // Scaling runs from the current value around the view's pivot, by default its centre, so a
        // quick tap that lifts mid-animation turns back without a jump.
        animate()
                .scaleX(targetScale)
                .scaleY(targetScale)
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
        // Only DOWN, UP and CANCEL change the scale, so a finger sliding off the view keeps it
        // shrunk until the gesture ends.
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
