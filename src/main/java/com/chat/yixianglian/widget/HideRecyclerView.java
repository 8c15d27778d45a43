/*
 * A RecyclerView that calls its TouchHideListener when it receives a touch-down, then always
 * passes the event on to RecyclerView's own handling, so scrolling behaves as usual.
 */
package com.chat.yixianglian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.TouchHideListener;

/** A list that tells its listener when the user touches it (the screen then hides the keyboard). */
public class HideRecyclerView extends RecyclerView {

    private TouchHideListener touchHideListener;

    public HideRecyclerView(Context context) {
        super(context);
    }

    public HideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept: a new call replaces it, and null stops the callbacks.
     */
    public void setHideRecyclerViewOnTouchEvent(TouchHideListener listener) {
        this.touchHideListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only the first finger's ACTION_DOWN counts, so there is one call per gesture, not one
        // per move event.
        if (e.getAction() == MotionEvent.ACTION_DOWN && touchHideListener != null) {
            touchHideListener.onTouched();
        }
        return super.onTouchEvent(e);
    }
}
