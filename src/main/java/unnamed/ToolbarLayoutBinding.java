/*
 * Binds the two views of the toolbar_layout layout, an error LinearLayout and its retry TextView,
 * under a FrameLayout root. bind throws, naming the id, if either view is missing.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/toolbar_layout.xml: the network error page with its retry button. */
public final class ToolbarLayoutBinding implements ViewBinding {
    /**
     * Kept as the FrameLayout that bind was given, and returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final TextView retryButton;

    private ToolbarLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout errorLayout, @NonNull TextView retryButton) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Checks errorLayout first, so when both views are absent the message names
     * toolbar_layout_errorLayout. The cast to FrameLayout happens only once both views are found.
     */
    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar_layout_errorLayout;
            LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_layout_retryButton;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            return new ToolbarLayoutBinding((FrameLayout) rootView, errorLayout, retryButton);
        }
        // id still holds the lookup that failed, so its resource name identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
