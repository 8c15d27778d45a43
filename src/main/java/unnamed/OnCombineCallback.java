package unnamed;

import android.view.MotionEvent;

/**
 * Gestures that OnCombineEventListener tells apart on one view: a single tap, a double tap, a long
 * press and its release, and moves while pressed.
 */
public interface OnCombineCallback {
    void onClick();

    void onDoubleClick();

    void onLongPress();

    void onLongPressFinish();

    void onMove(MotionEvent event);
}
