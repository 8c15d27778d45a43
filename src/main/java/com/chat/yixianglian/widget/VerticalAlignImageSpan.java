/*
 * Draws the span's drawable so its vertical midpoint lines up with the middle of the text's
 * ascent-to-descent band, by shifting the canvas by x and a computed offset before drawing.
 */
package com.chat.yixianglian.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图文混排中处理图片垂直居中的工具
 */
public class VerticalAlignImageSpan extends ImageSpan {
    public VerticalAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalAlignImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The text middle is the mean of the ascent and descent lines. For example, y=100,
        // ascent=-30 and descent=10 give a middle of 90. Drawable bounds 0..40 have a middle of
        // 20, so the drawable moves down by 70.
        int transY = (int) (((fm.ascent + y + y + fm.descent) / 2.0F)
                - ((drawable.getBounds().bottom + drawable.getBounds().top) / 2.0F));
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
