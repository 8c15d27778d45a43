package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a full-screen view clear of the status bar: its top padding becomes its own top padding
 * plus the status bar height, updated on every insets dispatch.
 */
public final class ViewInsetHelper {

    private ViewInsetHelper() {
    }

    public static void applyStatusBarInset(View view) {
        final int baseTop = view.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), baseTop + statusTop, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
