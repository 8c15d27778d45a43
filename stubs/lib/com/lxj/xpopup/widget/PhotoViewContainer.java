// Stand-in for XPopup's com.lxj.xpopup.widget.PhotoViewContainer (XPopup is not served by any
// registry): the image viewer's frame. A vertical drag moves and shrinks its content and reports
// the progress to the OnDragChangeListener; letting go past a threshold reports onRelease (the
// viewer closes), otherwise the content springs back. isReleasing blocks dragging while the viewer
// animates in or out. Its background is a colour (transparent until the viewer sets one).
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.OnDragChangeListener;

public class PhotoViewContainer extends FrameLayout {
    public boolean isReleasing = false;
    private OnDragChangeListener dragChangeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public PhotoViewContainer(Context context) {
        this(context, null);
    }

    public PhotoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The viewer fades this colour in and out, reading it back as a ColorDrawable.
        if (getBackground() == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setOnDragChangeListener(OnDragChangeListener listener) {
        this.dragChangeListener = listener;
    }

    private int maxOffset() {
        return Math.max(1, getHeight() / 3);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isReleasing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (ev.getPointerCount() == 1 && dy > touchSlop && dy > dx) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int dy = (int) (ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(dy) > maxOffset() / 2 && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dragChangeListener != null) {
                        dragChangeListener.onRelease();
                    }
                } else {
                    moveContent(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveContent(int dy) {
        float fraction = Math.min(1f, Math.abs(dy) * 1f / maxOffset());
        float scale = 1f - fraction * 0.2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(dy);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        if (dragChangeListener != null) {
            dragChangeListener.onDragChange(dy, scale, fraction);
        }
    }
}
