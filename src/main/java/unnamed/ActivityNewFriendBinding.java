/*
 * Binds a LinearLayout root holding an included title bar, a RecyclerView and a TextView. The
 * included view is wrapped by TitleBarBinding.bind, so its inner views are reached through llTitle
 * rather than through fields here. bind checks the three ids in order and throws a
 * NullPointerException naming the first missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/activity_new_friend.xml. */
public final class ActivityNewFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view. Its root is the element found under R.id.llTitle.
     */
    @NonNull
    public final TitleBarBinding llTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    private ActivityNewFriendBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding llTitle, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.llTitle = llTitle;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout's own root. attachToParent then
        // adds it, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_new_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewFriendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.llTitle;
            View llTitleView = ViewBindings.findChildViewById(rootView, id);
            if (llTitleView == null) {
                break missingId;
            }
            // Only the include's own id is checked above; its contents are left to
            // TitleBarBinding.bind. That call runs before recyclerView is searched.
            TitleBarBinding llTitle = TitleBarBinding.bind(llTitleView);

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

            return new ActivityNewFriendBinding((LinearLayout) rootView, llTitle, recyclerView, emptyView);
        }
        // For example, a missing emptyView gives a message ending in id/emptyView, since id was
        // set just before that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
