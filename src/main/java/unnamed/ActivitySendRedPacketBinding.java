/*
 * Exposes the views of the activity_send_red_packet layout: a title bar, a SmartRefreshLayout and
 * the RecyclerView inside it. inflate builds the tree and calls bind. bind finds the three
 * children by ID in layout order and returns a binding only when all three exist; otherwise it
 * throws, naming the first ID that was absent.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed views of layout/activity_send_red_packet.xml. */
public final class ActivitySendRedPacketBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The included title bar, found under the ID titleBar and wrapped by ToolbarBinding.bind, so
     * its own child views are reached through this object.
     */
    @NonNull
    public final ToolbarBinding titleBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivitySendRedPacketBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding titleBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here on purpose, and the add below does the attaching, so a true
        // flag attaches the root exactly once.
        View root = inflater.inflate(R.layout.activity_send_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySendRedPacketBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left at the first missing view. Because id was set just before that
        // lookup, the message names that view; for a tree with the title bar and refresh layout
        // but no list, the message names <package>:id/recyclerView.
        missingId: {
            id = R.id.titleBar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            ToolbarBinding titleBar = ToolbarBinding.bind(titleBarView);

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

            // Reached only when all three lookups succeeded, so every field of the new binding is
            // non-null.
            return new ActivitySendRedPacketBinding((LinearLayout) rootView, titleBar, refreshLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
