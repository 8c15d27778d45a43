/*
 * Binds the group list layout under a LinearLayout root: an included toolbar, a RecyclerView and
 * an included loading holder. inflate builds the tree and passes its root to bind. bind checks the
 * three ids in order, wraps the two includes in their own bindings and returns the holder, or
 * throws an error naming the first id not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/group.xml. */
public final class GroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding of an included layout, not a view; its views are reached through its own fields.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final IncludeBinding loadingHolder;

    private GroupBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull RecyclerView recyclerView, @NonNull IncludeBinding loadingHolder) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.loadingHolder = loadingHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so bind always receives the layout's root. A true flag
        // then adds the root by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            // Looked up as a plain View because it is an include's root; only after the null check
            // is it handed to ToolbarBinding.bind.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.loadingHolder;
            View loadingHolderView = ViewBindings.findChildViewById(rootView, id);
            if (loadingHolderView == null) {
                break missingId;
            }
            IncludeBinding loadingHolder = IncludeBinding.bind(loadingHolderView);

            // Throws ClassCastException if the root is not a LinearLayout.
            return new GroupBinding((LinearLayout) rootView, toolbar, recyclerView, loadingHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
