/*
 * Binds the activity_hint_user layout, a title bar over a search field, a clear image and a member
 * list. inflate creates the tree and passes its root to bind. bind wraps the titleBar child in a
 * nested ToolbarBinding and finds the other three views by id. All references are fixed in the
 * constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/activity_hint_user.xml. */
public final class ActivityHintUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested ToolbarBinding built from the included view with id titleBar. Its field name differs
     * from its type.
     */
    @NonNull
    public final ToolbarBinding titleBar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final RecyclerView memberList;

    private ActivityHintUserBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding titleBar, @NonNull EditText searchInput, @NonNull ImageView clearButton, @NonNull RecyclerView memberList) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.memberList = memberList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHintUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHintUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent supplies only layout params. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_hint_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the title bar first, then the search field, the clear image and the list. The first
     * missing id raises an exception.
     */
    @NonNull
    public static ActivityHintUserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleBar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // The included view is passed to ToolbarBinding.bind. Any exception from it propagates
            // before searchInput is looked up.
            ToolbarBinding titleBar = ToolbarBinding.bind(titleBarView);

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.clearButton;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.memberList;
            RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
            if (memberList == null) {
                break missingId;
            }

            // Reached only when all four lookups passed. The cast requires a LinearLayout root.
            return new ActivityHintUserBinding((LinearLayout) rootView, titleBar, searchInput, clearButton, memberList);
        }
        // Example: if only memberList is missing, id still holds R.id.memberList and its resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
