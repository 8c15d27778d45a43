/*
 * Makes a video view draggable inside its parent view. A press records the finger's screen
 * position and the view's position. Moves past the touch slop make the view follow the finger,
 * clamped within the parent. A release within the slop counts as a click. A release after a drag
 * posts an animation that snaps the view to the nearer left or right edge.
 */
package com.chat.yixianglian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class WEDockableFrameLayout extends TXCloudVideoView {
    private final int touchSlop;
    /**
     * These hold the finger's screen position and the view's position at ACTION_DOWN. Each move
     * places the view at the start position plus the total finger offset, so small errors don't
     * add up over a drag.
     */
    private float downRawX;
    private float downRawY;
    private float downViewX;
    private float downViewY;
    /**
     * This stays true for the rest of the gesture once the slop is passed, so later small moves
     * still move the view.
     */
    private boolean isDragging;

    public WEDockableFrameLayout(Context context) {
        this(context, null);
    }

    public WEDockableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        View parentView = parent instanceof View ? (View) parent : null;
        // With no parent view there are no bounds to clamp to, so the default handling is used.
        if (parentView == null) return super.onTouchEvent(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downViewX = getX();
                downViewY = getY();
                isDragging = false;
                // 按下时禁止父布局拦截触摸事件，避免抢夺手势
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on DOWN is what makes the view receive the later MOVE and UP
                // events.
                return true;

            case MotionEvent.ACTION_MOVE: {
                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                float dx = rawX - downRawX;
                float dy = rawY - downRawY;

                // The slop is checked on each axis separately. With touchSlop=8, dx=5 and dy=9
                // start a drag.
                if (!isDragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    isDragging = true;
                }
                if (isDragging) {
                    float newX = downViewX + dx;
                    float newY = downViewY + dy;
                    int maxX = parentView.getWidth() - getWidth();
                    int maxY = parentView.getHeight() - getHeight();
                    // If the view is larger than its parent, maxX is negative, and the view is
                    // pinned at maxX.
                    newX = Math.min(Math.max(newX, 0), maxX);
                    newY = Math.min(Math.max(newY, 0), maxY);
                    setX(newX);
                    setY(newY);
                }
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // 抬手后允许父布局继续处理触摸事件
                getParent().requestDisallowInterceptTouchEvent(false);
                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                float dx = rawX - downRawX;
                float dy = rawY - downRawY;
                // CANCEL takes this path too, but only UP within slop performs a click.
                if (!isDragging && Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    // 如果这是个点击，就不要触发贴边动画，直接执行点击
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                } else {
                    // 如果是拖拽操作，就执行自动贴边动画
                    post(() -> snapToEdge(parentView, this));
                    isDragging = false; // 手动重置拖拽状态
                }
                return true;
            }

            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        // 调用父类的 performClick 来确保所有基本行为都被执行
        super.performClick();

        // The click is always reported as handled, whatever the superclass returned.
        return true;
    }

    /**
     * The side is chosen by which half of the parent holds the view's centre. For example, a
     * parent 1080 wide and a view 300 wide at x=500 give a centre of 650, which is past 540, so
     * the target x is 780. Y is only clamped into bounds.
     */
    public static void snapToEdge(View parent, WEDockableFrameLayout smallLayout) {
        int parentWidth = parent.getWidth();
        float centerX = smallLayout.getX() + smallLayout.getWidth() / 2f;

        float targetX;
        if (centerX <= parentWidth / 2f) {
            targetX = 0;
        } else {
            targetX = parentWidth - smallLayout.getWidth();
        }

        float minY = 0;
        float maxY = parent.getHeight() - smallLayout.getHeight();
        float targetY = Math.min(Math.max(smallLayout.getY(), minY), maxY);

        smallLayout.animate()
                .x(targetX)
                .y(targetY)
                .setDuration(200)
                .start();
    }
}
