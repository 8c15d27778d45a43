/*
 * Exposes the RoundConstraintLayout styleable array and each radius attribute's index in it.
 */
package unnamed;

import com.chat.yixianglian.R;

/** Attribute table of RoundConstraintLayout (one shared corner radius and one per corner). */
public final class RoundAttrs {
    public static int[] ROUND_STYLEABLE = R.styleable.RoundConstraintLayout;
    /**
     * Each index is a position within ROUND_STYLEABLE, valid only for a TypedArray obtained with
     * that array.
     */
    public static int RADIUS = R.styleable.RoundConstraintLayout_roundRadius;
    public static int LEFT_TOP = R.styleable.RoundConstraintLayout_roundLeftTop;
    public static int RIGHT_TOP = R.styleable.RoundConstraintLayout_roundRightTop;
    public static int RIGHT_BOTTOM = R.styleable.RoundConstraintLayout_roundRightBottom;
    public static int LEFT_BOTTOM = R.styleable.RoundConstraintLayout_roundLeftBottom;
}
