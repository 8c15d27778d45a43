/*
 * A FrameLayout that holds one indeterminate ProgressBar. All constructors chain to the
 * three-argument one, so the bar is added exactly once however the view is created.
 */
package com.chat.yixianglian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A loading indicator: a spinning progress circle centred in the view; callers show and hide it. */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // WRAP_CONTENT with CENTER gravity keeps the spinner at its natural size in the middle of
        // the frame, however large the frame is laid out.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
