/*
 * Pulses the alpha of all children between 0.4 and 1 with a single ValueAnimator: 800 ms each way,
 * reversing, with no end. The animator field is null whenever nothing is running, and start
 * returns early if an animation is already running. Attaching while visible starts the pulse, and
 * detaching stops it, so no animator outlives the view's time in the window. Stopping also puts
 * every child back to full opacity.
 */
package com.chat.yixianglian.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A placeholder frame shown while a list loads: its children pulse between faint and full
 * opacity until stopShimmerAnimation is called.
 */
public class ShimmerLayout extends FrameLayout {

    private ValueAnimator animator;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visibility is only checked here. Changing it later neither starts nor stops the pulse.
        if (getVisibility() == VISIBLE) {
            startShimmerAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    public void startShimmerAnimation() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0.4f, 1f);
        animator.setDuration(800);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            float alpha = (float) a.getAnimatedValue();
            // Children are read on each frame, so a child added while the pulse runs joins it.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setAlpha(alpha);
            }
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // The reset runs even when nothing was animating.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(1f);
        }
    }
}
