package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Watches the soft keyboard of one activity: when the visible part of the window shrinks by more
 * than a quarter of the root view, the keyboard counts as shown with that height; when it grows
 * back, as hidden. Listeners get the keyboard height in pixels.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    private final View rootView;
    private final ArrayList<Listener> listeners = new ArrayList<>();
    private boolean shown;
    private int lastHeight;

    public KeyboardWatcher(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
    }

    public final void addListener(Listener listener) {
        listeners.add(listener);
    }

    public final void start() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public final void stop() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listeners.clear();
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int total = rootView.getRootView().getHeight();
        int keyboardHeight = total - visible.bottom;
        if (!shown && keyboardHeight > total / 4) {
            shown = true;
            lastHeight = keyboardHeight;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardShown(keyboardHeight);
            }
        } else if (shown && keyboardHeight <= total / 4) {
            shown = false;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardHidden(lastHeight);
            }
        }
    }
}
