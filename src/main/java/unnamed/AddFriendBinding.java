/*
 * Wraps the add_friend layout in typed views: a title bar, a search input and button, a result
 * list and an empty-state text. inflate builds the tree and calls bind. bind finds each child by
 * ID in order and returns a binding only if all five are present; otherwise it throws, naming the
 * first ID it did not find. The title bar is an included layout with its own TitleBarBinding, so
 * its inner views are reached through that field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/add_friend.xml. */
public final class AddFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built from the view with ID titleBar by TitleBarBinding.bind, a different binding type from
     * the ToolbarBinding used by other screens.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView searchButton;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Required like the list, so both the list and the empty-state text exist in every binding.
     */
    @NonNull
    public final TextView emptyView;

    private AddFriendBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull EditText searchInput, @NonNull TextView searchButton, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.searchInput = searchInput;
        this.searchButton = searchButton;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, with the parent used for layout parameters; the code below
        // adds the view itself when asked.
        View root = inflater.inflate(R.layout.add_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddFriendBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is saved in id before its lookup, so a break reports the right view. A tree with
        // the title bar, input and button but no list throws for <package>:id/recyclerView, and
        // emptyView is never looked up.
        missingId: {
            id = R.id.titleBar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // The included layout is bound right away, before the remaining lookups, using the
            // view that was just found.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.searchButton;
            TextView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Built only after all five lookups succeed, with the root cast to LinearLayout.
            return new AddFriendBinding((LinearLayout) rootView, titleBar, searchInput, searchButton, recyclerView, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
