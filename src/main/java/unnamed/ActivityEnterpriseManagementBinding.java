/*
 * Binds the activity_enterprise_management layout, which pairs a back image and an add image with
 * a pull-to-refresh list and a loading view. inflate creates the tree and forwards its root to
 * bind. bind resolves the seven required children by id and hands them, together with the root
 * cast to LinearLayout, to the private constructor. Callers then reach the list, the refresh
 * container and the loading view through these fields without further lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed views of layout/activity_enterprise_management.xml. */
public final class ActivityEnterpriseManagementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBarContainer;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView addButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Found by its own id, like recyclerView. bind does not check that the list sits inside this
     * refresh container.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The app's own LoadingView widget. The lookup result must be of this type, or the assignment
     * in bind fails.
     */
    @NonNull
    public final LoadingView loadingView;

    private ActivityEnterpriseManagementBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBarContainer, @NonNull ImageView backButton, @NonNull ImageView addButton, @NonNull ConstraintLayout contentLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.statusBarContainer = statusBarContainer;
        this.backButton = backButton;
        this.addButton = addButton;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): no parent layout params, and the root is not
     * attached.
     */
    @NonNull
    public static ActivityEnterpriseManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnterpriseManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout params. If attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_enterprise_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the ids in field order. It either returns a complete binding or throws; it never
     * returns null.
     */
    @NonNull
    public static ActivityEnterpriseManagementBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so that the error path can name it.
        int id;
        missingId: {
            id = R.id.statusBarContainer;
            // findChildViewById is generic, so assigning its result to a FrameLayout inserts a
            // cast. A view with this id but another type throws ClassCastException instead of
            // being treated as missing.
            FrameLayout statusBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarContainer == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.addButton;
            ImageView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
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

            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The root must be a LinearLayout for
            // this cast.
            return new ActivityEnterpriseManagementBinding((LinearLayout) rootView, statusBarContainer, backButton, addButton, contentLayout, refreshLayout, recyclerView, loadingView);
        }
        // For instance, a tree lacking only loadingView passes six lookups and reports the
        // loadingView id by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
