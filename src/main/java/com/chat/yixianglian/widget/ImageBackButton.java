package com.chat.yixianglian.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that acts as a button (back, close, save): clickable and focusable from the start. */
public class ImageBackButton extends AppCompatImageView {

    public ImageBackButton(Context context) {
        this(context, null);
    }

    public ImageBackButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageBackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
    }
}
