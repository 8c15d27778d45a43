/*
 * Binds the message share layout: plain child views plus two included layouts, toolbar and
 * groupSection, each wrapped in its own binding class. bind checks each id in order and throws
 * naming the first one missing. An included layout is handed to its own binding as soon as its
 * root is found, before the later ids here are checked. The resulting fields are final and tied to
 * one inflated tree.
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

/** Typed views of layout/message_share.xml. */
public final class MessageShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding over the included toolbar layout, not a view; its inner views are reached
     * through its own fields.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final View headerSpacer;

    @NonNull
    public final ShareGroupSectionBinding groupSection;

    @NonNull
    public final RecyclerView friendList;

    @NonNull
    public final LinearLayout footerLayout;

    private MessageShareBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull View headerSpacer, @NonNull ShareGroupSectionBinding groupSection, @NonNull RecyclerView friendList, @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.headerSpacer = headerSpacer;
        this.groupSection = groupSection;
        this.friendList = friendList;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout root; attaching happens by hand on the
        // next lines so bind still gets that root.
        View root = inflater.inflate(R.layout.message_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageShareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Reached only when the include root was found; the views inside it are left to
            // ToolbarBinding.bind.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.headerSpacer;
            View headerSpacer = ViewBindings.findChildViewById(rootView, id);
            if (headerSpacer == null) {
                break missingId;
            }

            id = R.id.groupSection;
            View groupSectionView = ViewBindings.findChildViewById(rootView, id);
            if (groupSectionView == null) {
                break missingId;
            }
            // Same as the toolbar: this layout checks only the include's root id, and its inner
            // views go to ShareGroupSectionBinding.bind.
            ShareGroupSectionBinding groupSection = ShareGroupSectionBinding.bind(groupSectionView);

            id = R.id.friendList;
            RecyclerView friendList = ViewBindings.findChildViewById(rootView, id);
            if (friendList == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new MessageShareBinding((LinearLayout) rootView, toolbar, headerSpacer, groupSection, friendList, footerLayout);
        }
        // Reports the last id tried, for example the full resource name of R.id.friendList when
        // the list is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
