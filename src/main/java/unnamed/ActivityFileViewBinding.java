/*
 * Binds the activity_file_view layout, a list screen with a back image, a filter text view, a
 * pull-to-refresh list, a bottom section and a loading view. inflate creates the tree and passes
 * its root to bind. bind resolves the seven required children by id and builds the binding through
 * the private constructor, with the root cast to LinearLayout. The fields never change after
 * construction, so the binding belongs to the one tree it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed views of layout/activity_file_view.xml. */
public final class ActivityFileViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id like the other children. The binding only holds the reference and gives it no
     * height or insets.
     */
    @NonNull
    public final FrameLayout statusbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvFilter;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final LoadingView llLoading;

    private ActivityFileViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusbar, @NonNull ImageView ivBack, @NonNull TextView tvFilter, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout clBottom, @NonNull LoadingView llLoading) {
        this.rootView = rootView;
        this.statusbar = statusbar;
        this.ivBack = ivBack;
        this.tvFilter = tvFilter;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.clBottom = clBottom;
        this.llLoading = llLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): the root is created detached and without parent
     * layout params.
     */
    @NonNull
    public static ActivityFileViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent lends only layout params. The addView below attaches
        // the view and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_file_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the seven children in declaration order. It returns a binding only if all exist,
     * and otherwise throws.
     */
    @NonNull
    public static ActivityFileViewBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so a break leaves it holding the id that was not found.
        int id;
        missingId: {
            id = R.id.statusbar;
            // The generic lookup result is cast on assignment. A view with this id but a different
            // class throws ClassCastException rather than counting as missing.
            FrameLayout statusbar = ViewBindings.findChildViewById(rootView, id);
            if (statusbar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.llLoading;
            LoadingView llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            // Reached only after all lookups succeed. The root must be a LinearLayout for the
            // cast.
            return new ActivityFileViewBinding((LinearLayout) rootView, statusbar, ivBack, tvFilter, refreshLayout, recyclerView, clBottom, llLoading);
        }
        // Example: a tree missing only clBottom passes five lookups and reports clBottom by its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
