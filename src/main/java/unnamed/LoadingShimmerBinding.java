/*
 * Binds the list-loading placeholder. bind looks up the shimmer child by id and returns it with
 * the FrameLayout root, or throws a NullPointerException naming the id when the child is absent.
 * Callers inflate the layout themselves, since only bind is offered.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.ShimmerLayout;

/** Typed views of layout/loading_shimmer.xml: the shimmer placeholder shown while a list loads. */
public final class LoadingShimmerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShimmerLayout shimmer;

    private LoadingShimmerBinding(@NonNull FrameLayout rootView, @NonNull ShimmerLayout shimmer) {
        this.rootView = rootView;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingShimmerBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block skips the return and lands on the error lines below,
        // with id still set to the lookup that failed.
        missingId: {
            id = R.id.loading_shimmer_shimmer;
            ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            return new LoadingShimmerBinding((FrameLayout) rootView, shimmer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
