/*
 * Makes an image view that can be dragged inside its parent and still works as a click.
 * ACTION_DOWN records the raw screen touch point and the view's starting X/Y. ACTION_MOVE turns
 * into a drag once either axis has moved past the system touch slop; from then on the view follows
 * the finger, clamped to the parent's bounds. An ACTION_UP that ends a drag is consumed, so no
 * click fires. Every other event goes through ImageView's normal handling, which delivers the
 * click.
 */
package com.chat.yixianglian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating button that the user can drag inside its parent; a touch that does not move further
 * than the touch slop is a click.
 */
public class DragFloatActionButton extends AppCompatImageView {

    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes the base onTouchEvent accept ACTION_DOWN, so this view keeps
        // receiving the MOVE and UP events of the gesture.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the event's own coordinates are relative
                // to this view, and the view itself moves during the drag.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once a drag has started it stays a drag, even if the finger comes back within
                // the slop.
                if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    dragging = true;
                    View parent = (View) getParent();
                    // For a 1080 px parent and a 150 px button, maxX is 930. With no parent, the
                    // bound is the target itself, so only the lower clamp at 0 applies.
                    float maxX = parent != null ? parent.getWidth() - getWidth() : startX + dx;
                    float maxY = parent != null ? parent.getHeight() - getHeight() : startY + dy;
                    setX(Math.max(0, Math.min(startX + dx, maxX)));
                    setY(Math.max(0, Math.min(startY + dy, maxY)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // Super never sees this UP, so the pressed state it set on DOWN is cleared
                    // here and performClick is never run.
                    setPressed(false);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
