/*
 * Clips its children to a rounded rectangle whose four corner radii come from layout attributes or
 * setRadius. The constructor reads a general radius, defaulting to 0, and each corner falls back
 * to it when unset. dispatchDraw rebuilds the clip path on every draw from the current radii and
 * canvas size. Only children are clipped: the layout's own background is drawn before dispatchDraw
 * and keeps square corners.
 */
package com.chat.yixianglian.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.RoundAttrs;

public final class RoundConstraintLayout extends ConstraintLayout {

    private float leftTop;
    private float rightTop;
    private float leftBottom;
    private float rightBottom;

    /**
     * Reused across draws; both are rewritten on each call before use.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundConstraintLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    public RoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                RoundAttrs.ROUND_STYLEABLE,
                0,
                0);
        // Example: a radius of 16dp with only the left-top attribute set to 0 gives a square
        // top-left corner and 16dp on the other three corners.
        float radius = a.getDimension(RoundAttrs.RADIUS, 0);
        leftTop = a.getDimension(RoundAttrs.LEFT_TOP, radius);
        rightTop = a.getDimension(RoundAttrs.RIGHT_TOP, radius);
        rightBottom = a.getDimension(RoundAttrs.RIGHT_BOTTOM, radius);
        leftBottom = a.getDimension(RoundAttrs.LEFT_BOTTOM, radius);
        // Recycled once read, since every value is already copied into a field.
        a.recycle();
        setWillNotDraw(false);
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // Saving here and restoring in finally keeps the clip out of later drawing, even if a
        // child's draw throws.
        int saveCount = canvas.save();
        try {
            path.reset();
            rect.set(0, 0, canvas.getWidth(), canvas.getHeight());
            // addRoundRect takes x,y radius pairs clockwise from top-left, so each corner's value
            // appears twice to give circular corners.
            path.addRoundRect(
                    rect,
                    new float[]{
                            leftTop,
                            leftTop,
                            rightTop,
                            rightTop,
                            rightBottom,
                            rightBottom,
                            leftBottom,
                            leftBottom,
                    },
                    Path.Direction.CW);
            canvas.clipPath(path);
            super.dispatchDraw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    public final void setRadius(float radius) {
        leftTop = rightTop = rightBottom = leftBottom = radius;
        // Redraws so the new radii take effect; no relayout is needed because the size does not
        // change.
        invalidate();
    }

    public final void setRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
        invalidate();
    }
}
