/*
 * Wraps an inflated shimmer-placeholder layout in a typed holder. bind looks up its one required
 * child by id and returns a binding over the root and that child, or throws naming the missing id.
 * No inflate is offered, so the caller inflates or includes the layout and passes its root in.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.ShimmerLayout;

/** Typed views of layout/include.xml: the shimmer placeholder shown while a page loads. */
public final class IncludeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShimmerLayout shimmerLayout;

    private IncludeBinding(@NonNull FrameLayout rootView, @NonNull ShimmerLayout shimmerLayout) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one shared error path. id is set before
        // each lookup, so after a break it still names the view that was not found.
        missingId: {
            id = R.id.include_shimmerLayout;
            ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            return new IncludeBinding((FrameLayout) rootView, shimmerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
