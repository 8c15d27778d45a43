/*
 * Maps the ten views of the project management layout to typed fields, among them the tab strip,
 * the refresh container, the list and the empty state. inflate creates the views and passes the
 * root to bind. bind finds each required child by id in a fixed order and constructs the binding
 * only when none is missing; otherwise it throws, naming the first absent id. The root must be a
 * LinearLayout for the final cast to succeed.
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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed views of layout/project_management.xml. */
public final class ProjectManagementBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; it is not looked up, because bind receives
     * it directly.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBarLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView importantTasksButton;

    @NonNull
    public final TextView unreadBadge;

    @NonNull
    public final ImageView addButton;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * refreshLayout and recyclerView are each found by id anywhere below the root, so the binding
     * does not depend on how one nests inside the other.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ConstraintLayout emptyLayout;

    /**
     * Only bind calls this constructor, after every argument has been found non-null.
     */
    private ProjectManagementBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBarLayout, @NonNull ImageView backButton, @NonNull ImageView importantTasksButton, @NonNull TextView unreadBadge, @NonNull ImageView addButton, @NonNull TabLayout tabLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LoadingView loadingView, @NonNull ConstraintLayout emptyLayout) {
        this.rootView = rootView;
        this.statusBarLayout = statusBarLayout;
        this.backButton = backButton;
        this.importantTasksButton = importantTasksButton;
        this.unreadBadge = unreadBadge;
        this.addButton = addButton;
        this.tabLayout = tabLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProjectManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout_ attributes on the root are ignored until a
        // container adds it with its own LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; attaching happens below with addView,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.project_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectManagementBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the view about to be searched, so after a break it
        // identifies the missing one for the message.
        int id;
        missingId: {
            id = R.id.statusBarLayout;
            FrameLayout statusBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusBarLayout == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.importantTasksButton;
            ImageView importantTasksButton = ViewBindings.findChildViewById(rootView, id);
            if (importantTasksButton == null) {
                break missingId;
            }

            id = R.id.unreadBadge;
            TextView unreadBadge = ViewBindings.findChildViewById(rootView, id);
            if (unreadBadge == null) {
                break missingId;
            }

            id = R.id.addButton;
            ImageView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            // If, say, tabLayout is absent while the five views before it were found, the break
            // leaves id at R.id.tabLayout and the later views are never searched.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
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

            id = R.id.emptyLayout;
            ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // All ten lookups succeeded; the cast assumes the layout's root is a LinearLayout.
            return new ProjectManagementBinding((LinearLayout) rootView, statusBarLayout, backButton, importantTasksButton, unreadBadge, addButton, tabLayout, refreshLayout, recyclerView, loadingView, emptyLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, such as package:id/tabLayout, and the
        // exception type is NullPointerException even though no null was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
