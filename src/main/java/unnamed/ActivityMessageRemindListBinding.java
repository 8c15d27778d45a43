/*
 * Collects a LinearLayout root and six required children into final fields, among them a
 * SmartRefreshLayout, a RecyclerView and two ConstraintLayouts. inflate builds the tree and passes
 * it to bind. bind finds each child by id in a fixed order and either returns a complete binding
 * or throws a NullPointerException naming the first id it could not find.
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

/** Typed views of layout/activity_message_remind_list.xml. */
public final class ActivityMessageRemindListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBarContainer;

    @NonNull
    public final ImageView backButton;

    /**
     * If the element with this id is not a SmartRefreshLayout or a subclass, the typed assignment
     * in bind throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * loadingLayout and emptyLayout are separate required ConstraintLayouts, and bind throws
     * unless the layout defines both ids.
     */
    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final ConstraintLayout emptyLayout;

    private ActivityMessageRemindListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBarContainer, @NonNull ImageView backButton, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout loadingLayout, @NonNull ConstraintLayout emptyLayout) {
        this.rootView = rootView;
        this.statusBarContainer = statusBarContainer;
        this.backButton = backButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingLayout;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageRemindListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no LayoutParams are derived for the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageRemindListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only shapes LayoutParams here. Attaching happens on the next line,
        // and a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.activity_message_remind_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageRemindListBinding bind(@NonNull View rootView) {
        int id;
        // For example, if statusBarContainer is found but backButton is not, id is R.id.backButton
        // at the break and the other four lookups are skipped.
        missingId: {
            id = R.id.statusBarContainer;
            FrameLayout statusBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarContainer == null) {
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

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // The root cast succeeds only for a LinearLayout. Every argument here is non-null
            // because each null case broke out above.
            return new ActivityMessageRemindListBinding((LinearLayout) rootView, statusBarContainer, backButton, refreshLayout, recyclerView, loadingLayout, emptyLayout);
        }
        // Resource name of the first missing id in package:id/entry form, for example one ending
        // in id/backButton for the trace above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
