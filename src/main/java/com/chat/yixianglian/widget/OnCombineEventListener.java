/*
 * Turns raw touch events on one view into single-click, double-click, long-press,
 * long-press-finish and move callbacks, using delayed tasks on a main-thread Handler as timers. A
 * down arms the long-press task for 400 ms, and a short up arms the single-click task for 220 ms,
 * which the next down cancels. A second down within 400 ms of the first fires a double click at
 * once and cancels both pending tasks. mClickCount, the down position and the two flags carry
 * state between events, and returning true makes the view consume every event.
 */
package com.chat.yixianglian.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.OnCombineCallback;

public final class OnCombineEventListener implements View.OnTouchListener {

    private final OnCombineCallback mCallback;

    private int mClickCount;
    private int mDownX;
    private int mDownY;
    private long mFirstClick;
    private long mSecondClick;

    private final Handler mBaseHandler;

    private final Runnable mSingClickTask;
    private final Runnable mLongClickTask;

    private boolean isDoubleClick;
    private boolean isLongPress;

    private long mLastDownTime;

    /**
     * Pixel and millisecond limits; MAX_LONG_PRESS_TIME also bounds the gap between the two downs
     * of a double click.
     */
    private static final int MIN_DISTANCE = 220;
    private static final int MAX_LONG_PRESS_TIME = 400;
    private static final int MAX_SINGE_CLICK_TIME = 220;

    public OnCombineEventListener(@NonNull OnCombineCallback callback) {
        mCallback = callback;
        mBaseHandler = new Handler(Looper.getMainLooper());
        // Both tasks reset mClickCount when they run, so the next down starts a new count.
        mSingClickTask = () -> {
            mClickCount = 0;
            mCallback.onClick();
        };
        mLongClickTask = () -> {
            isLongPress = true;
            mClickCount = 0;
            mCallback.onLongPress();
        };
    }

    private void doubleClickTask() {
        isDoubleClick = true;
        mClickCount = 0;
        mFirstClick = 0;
        mSecondClick = 0;

        mBaseHandler.removeCallbacks(mSingClickTask);
        mBaseHandler.removeCallbacks(mLongClickTask);

        mCallback.onDoubleClick();
    }

    private void longPressFinish() {
        isLongPress = false;
        mBaseHandler.removeCallbacks(mLongClickTask);
        mCallback.onLongPressFinish();
    }

    private void moveTask(MotionEvent event) {
        mCallback.onMove(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastDownTime = System.currentTimeMillis();
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
                mClickCount++;
                if (mSingClickTask != null) mBaseHandler.removeCallbacks(mSingClickTask);
                if (!isDoubleClick) mBaseHandler.postDelayed(mLongClickTask, MAX_LONG_PRESS_TIME);
                // Example: a down at 0 ms and an up at 100 ms post the single click for 320 ms. A
                // down at 250 ms cancels it, counts 2, and because 250 ≤ 400 it fires
                // onDoubleClick instead. A down at 400 ms comes after the single click already
                // ran, so it counts 1 again.
                if (mClickCount == 1) {
                    mFirstClick = System.currentTimeMillis();
                } else if (mClickCount == 2) {
                    mSecondClick = System.currentTimeMillis();
                    long timeInterval = mSecondClick - mFirstClick;
                    if (timeInterval <= MAX_LONG_PRESS_TIME) {
                        doubleClickTask();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int dx = Math.abs(x - mDownX);
                int dy = Math.abs(y - mDownY);
                // Either axis past 220 px counts as a move. Up drops the gesture on the same
                // test.
                if (dx > MIN_DISTANCE || dy > MIN_DISTANCE) {
                    mBaseHandler.removeCallbacks(mSingClickTask);
                    // Crossing the threshold ends any long press, calling onLongPressFinish even
                    // when none fired. It then forwards this move, and every later move still
                    // beyond the threshold, to onMove.
                    longPressFinish();
                    isDoubleClick = false;
                    mClickCount = 0;
                    moveTask(event);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel only ends the long press; a posted single click and mClickCount are left
                // unchanged.
                longPressFinish();
                break;
            }
            case MotionEvent.ACTION_UP: {
                long currentTimeMillis = System.currentTimeMillis();
                int x = (int) event.getX();
                int y = (int) event.getY();
                int dx = Math.abs(x - mDownX);
                int dy = Math.abs(y - mDownY);
                // A far release drops the count without a click. A release more than 400 ms after
                // the down also drops it, and by then the long-press task posted at 400 ms has
                // normally run.
                if (dx > MIN_DISTANCE || dy > MIN_DISTANCE) {
                    mClickCount = 0;
                } else {
                    if (currentTimeMillis - mLastDownTime <= MAX_LONG_PRESS_TIME) {
                        // A short release cancels the pending long press and still calls
                        // onLongPressFinish. No single click is posted for the second tap of a
                        // double click.
                        longPressFinish();
                        if (!isDoubleClick) {
                            mBaseHandler.postDelayed(mSingClickTask, MAX_SINGE_CLICK_TIME);
                        }
                    } else {
                        mClickCount = 0;
                    }
                }
                if (isDoubleClick) isDoubleClick = false;
                if (isLongPress) {
                    longPressFinish();
                }
                break;
            }
        }
        return true;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
}
