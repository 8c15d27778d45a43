/*
 * Binds the contacts tab layout under a LinearLayout root: a status FrameLayout, several item rows
 * with their TextView labels, a SmartRefreshLayout, the friend RecyclerView and two included
 * sub-layouts. inflate builds the view tree and passes its root to bind. bind looks up all twelve
 * ids in a fixed order and wraps the two includes in their own bindings. It then either returns a
 * fully populated holder or throws an error naming the first missing id. Every field is final and
 * set once in the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed views of layout/fragment_contacts.xml. */
public final class FragmentContactsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusLayout;

    @NonNull
    public final LinearLayout searchItem;

    @NonNull
    public final LinearLayout newFriendItem;

    @NonNull
    public final TextView tvNewFriend;

    @NonNull
    public final TextView tvNewFriendCount;

    @NonNull
    public final LinearLayout newGroupItem;

    @NonNull
    public final TextView tvGroupApplyCount;

    @NonNull
    public final LinearLayout groupItem;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvFriends;

    /**
     * Binding of the included loading layout rather than a plain view; its views are reached
     * through this object.
     */
    @NonNull
    public final LayoutLoadingBinding loadingLayout;

    /**
     * Same for the included empty-state layout.
     */
    @NonNull
    public final LayoutEmptyBinding emptyLayout;

    /**
     * Private: instances come only from bind, which passes none of these arguments as null.
     */
    private FragmentContactsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusLayout, @NonNull LinearLayout searchItem, @NonNull LinearLayout newFriendItem, @NonNull TextView tvNewFriend, @NonNull TextView tvNewFriendCount, @NonNull LinearLayout newGroupItem, @NonNull TextView tvGroupApplyCount, @NonNull LinearLayout groupItem, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvFriends, @NonNull LayoutLoadingBinding loadingLayout, @NonNull LayoutEmptyBinding emptyLayout) {
        this.rootView = rootView;
        this.statusLayout = statusLayout;
        this.searchItem = searchItem;
        this.newFriendItem = newFriendItem;
        this.tvNewFriend = tvNewFriend;
        this.tvNewFriendCount = tvNewFriendCount;
        this.newGroupItem = newGroupItem;
        this.tvGroupApplyCount = tvGroupApplyCount;
        this.groupItem = groupItem;
        this.refreshLayout = refreshLayout;
        this.rvFriends = rvFriends;
        this.loadingLayout = loadingLayout;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, so the root gets no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. When attaching is requested, the root is added
        // afterwards, so bind still sees the layout root and not the parent.
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below sets id first and breaks out on null, so when several views are
        // missing only the first in this order is reported. For example, a layout lacking both
        // tvNewFriendCount and rvFriends reports tvNewFriendCount.
        missingId: {
            id = R.id.statusLayout;
            // A view found under this id but of another class fails with ClassCastException on
            // this assignment, not with the missing-id error.
            FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.searchItem;
            LinearLayout searchItem = ViewBindings.findChildViewById(rootView, id);
            if (searchItem == null) {
                break missingId;
            }

            id = R.id.newFriendItem;
            LinearLayout newFriendItem = ViewBindings.findChildViewById(rootView, id);
            if (newFriendItem == null) {
                break missingId;
            }

            id = R.id.tvNewFriend;
            TextView tvNewFriend = ViewBindings.findChildViewById(rootView, id);
            if (tvNewFriend == null) {
                break missingId;
            }

            id = R.id.tvNewFriendCount;
            TextView tvNewFriendCount = ViewBindings.findChildViewById(rootView, id);
            if (tvNewFriendCount == null) {
                break missingId;
            }

            id = R.id.newGroupItem;
            LinearLayout newGroupItem = ViewBindings.findChildViewById(rootView, id);
            if (newGroupItem == null) {
                break missingId;
            }

            id = R.id.tvGroupApplyCount;
            TextView tvGroupApplyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupApplyCount == null) {
                break missingId;
            }

            id = R.id.groupItem;
            LinearLayout groupItem = ViewBindings.findChildViewById(rootView, id);
            if (groupItem == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvFriends;
            RecyclerView rvFriends = ViewBindings.findChildViewById(rootView, id);
            if (rvFriends == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            // Fetched as a plain View because it is the root of an included layout; its presence
            // is checked here before it is wrapped.
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            // Handed to LayoutLoadingBinding.bind, whose holder is stored in place of the raw
            // view.
            LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);

            id = R.id.emptyLayout;
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            LayoutEmptyBinding emptyLayout = LayoutEmptyBinding.bind(emptyLayoutView);

            // Throws ClassCastException if the root is not a LinearLayout.
            return new FragmentContactsBinding((LinearLayout) rootView, statusLayout, searchItem, newFriendItem, tvNewFriend, tvNewFriendCount, newGroupItem, tvGroupApplyCount, groupItem, refreshLayout, rvFriends, loadingLayout, emptyLayout);
        }
        // Reached only through a break; the id resolves to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
