/*
 * Binds the activity_important_tasks layout, a back image over a pull-to-refresh task list, with
 * separate loading and empty sections. inflate creates the tree and forwards its root to bind.
 * bind resolves the six required children by id and builds the binding through the private
 * constructor. The binding only holds references; switching between list, loading and empty views
 * is left to callers.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed views of layout/activity_important_tasks.xml. */
public final class ActivityImportantTasksBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView taskList;

    /**
     * loadingLayout and emptyView are both ConstraintLayouts found by their own ids. The binding
     * never changes their visibility.
     */
    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final ConstraintLayout emptyView;

    private ActivityImportantTasksBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBar, @NonNull ImageView backButton, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView taskList, @NonNull ConstraintLayout loadingLayout, @NonNull ConstraintLayout emptyView) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.backButton = backButton;
        this.refreshLayout = refreshLayout;
        this.taskList = taskList;
        this.loadingLayout = loadingLayout;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false), which gives a detached root without parent
     * layout params.
     */
    @NonNull
    public static ActivityImportantTasksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImportantTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; attaching happens by addView only when requested. That
        // call needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_important_tasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the six children in declaration order. It returns a complete binding or throws, and
     * never returns null.
     */
    @NonNull
    public static ActivityImportantTasksBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the error path can report whichever id failed
        // first.
        int id;
        missingId: {
            id = R.id.statusBar;
            FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.taskList;
            RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
            if (taskList == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.emptyView;
            ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The root must be a LinearLayout for this
            // cast.
            return new ActivityImportantTasksBinding((LinearLayout) rootView, statusBar, backButton, refreshLayout, taskList, loadingLayout, emptyView);
        }
        // Example: if only emptyView is absent, five lookups pass and the message names emptyView
        // by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
