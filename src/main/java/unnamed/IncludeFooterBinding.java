/*
 * Wraps the footer's root without looking up any children, so bind cannot fail on a missing id. It
 * only casts the given view, which must be a FrameLayout or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Typed views of layout/include_footer.xml: a footer with no views of its own. */
public final class IncludeFooterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private IncludeFooterBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeFooterBinding bind(@NonNull View rootView) {
        return new IncludeFooterBinding((FrameLayout) rootView);
    }
}
