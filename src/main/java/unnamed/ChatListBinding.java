/*
 * Binds the chat list layout's sixteen id-tagged child views to typed fields, so the screen can
 * reach them without repeated lookups. Either inflate overload loads the layout and hands its root
 * to bind. bind looks up each child view by id in a fixed order and only then calls the private
 * constructor. Any missing id stops binding with a NullPointerException naming that id, so a
 * returned binding has every field set. The object holds no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed views of layout/chat_list.xml. */
public final class ChatListBinding implements ViewBinding {
    /**
     * The layout's outermost view, private and read through getRoot; bind casts it to
     * LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three status-bar holders are bound separately and bind requires each one, so removing
     * any of them from the layout makes binding fail.
     */
    @NonNull
    public final FrameLayout statusBarHolder;

    @NonNull
    public final FrameLayout statusBarHolderSecond;

    @NonNull
    public final FrameLayout statusBarHolderThird;

    @NonNull
    public final ImageView plusButton;

    @NonNull
    public final TextView searchFriendButton;

    @NonNull
    public final LinearLayout socketErrorView;

    @NonNull
    public final TextView retryButton;

    @NonNull
    public final LinearLayout groupHintLayout;

    @NonNull
    public final TextView applyCountBadge;

    @NonNull
    public final LinearLayout enterpriseLayout;

    @NonNull
    public final TextView enterpriseAuthText;

    @NonNull
    public final ImageView enterpriseArrow;

    @NonNull
    public final LinearLayout expandLayout;

    @NonNull
    public final ImageView expandArrow;

    /**
     * findChildViewById returns its result through an unchecked generic cast, so a view of another
     * class under this id throws ClassCastException where bind assigns it to this type.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView chatRecyclerView;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument reaching
     * here is null.
     */
    private ChatListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBarHolder, @NonNull FrameLayout statusBarHolderSecond, @NonNull FrameLayout statusBarHolderThird, @NonNull ImageView plusButton, @NonNull TextView searchFriendButton, @NonNull LinearLayout socketErrorView, @NonNull TextView retryButton, @NonNull LinearLayout groupHintLayout, @NonNull TextView applyCountBadge, @NonNull LinearLayout enterpriseLayout, @NonNull TextView enterpriseAuthText, @NonNull ImageView enterpriseArrow, @NonNull LinearLayout expandLayout, @NonNull ImageView expandArrow, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView chatRecyclerView) {
        this.rootView = rootView;
        this.statusBarHolder = statusBarHolder;
        this.statusBarHolderSecond = statusBarHolderSecond;
        this.statusBarHolderThird = statusBarHolderThird;
        this.plusButton = plusButton;
        this.searchFriendButton = searchFriendButton;
        this.socketErrorView = socketErrorView;
        this.retryButton = retryButton;
        this.groupHintLayout = groupHintLayout;
        this.applyCountBadge = applyCountBadge;
        this.enterpriseLayout = enterpriseLayout;
        this.enterpriseAuthText = enterpriseAuthText;
        this.enterpriseArrow = enterpriseArrow;
        this.expandLayout = expandLayout;
        this.expandArrow = expandArrow;
        this.refreshLayout = refreshLayout;
        this.chatRecyclerView = chatRecyclerView;
    }

    /**
     * Returns the same root view bind received; putting it into a container is left to the caller
     * unless inflate attached it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static ChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed to the inflater as false: with true, inflate returns the
        // parent rather than the layout root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.chat_list, parent, false);
        // The parent still supplies layout params during inflation; adding the root here is what
        // attaches it, and it needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatListBinding bind(@NonNull View rootView) {
        // Each step stores the id it is about to look up before the lookup, so after a break this
        // variable holds the first id that was not found.
        int id;
        // A labeled block: a failed lookup breaks out of it to the error path below, and only a
        // run with every lookup found reaches the return inside.
        missingId: {
            // Lookups run in field order; if statusBarHolder and retryButton were both missing,
            // only statusBarHolder would be reported.
            id = R.id.statusBarHolder;
            FrameLayout statusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolder == null) {
                break missingId;
            }

            id = R.id.statusBarHolderSecond;
            FrameLayout statusBarHolderSecond = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolderSecond == null) {
                break missingId;
            }

            id = R.id.statusBarHolderThird;
            FrameLayout statusBarHolderThird = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolderThird == null) {
                break missingId;
            }

            id = R.id.plusButton;
            ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
            if (plusButton == null) {
                break missingId;
            }

            id = R.id.searchFriendButton;
            TextView searchFriendButton = ViewBindings.findChildViewById(rootView, id);
            if (searchFriendButton == null) {
                break missingId;
            }

            id = R.id.socketErrorView;
            LinearLayout socketErrorView = ViewBindings.findChildViewById(rootView, id);
            if (socketErrorView == null) {
                break missingId;
            }

            id = R.id.retryButton;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.groupHintLayout;
            LinearLayout groupHintLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupHintLayout == null) {
                break missingId;
            }

            id = R.id.applyCountBadge;
            TextView applyCountBadge = ViewBindings.findChildViewById(rootView, id);
            if (applyCountBadge == null) {
                break missingId;
            }

            id = R.id.enterpriseLayout;
            LinearLayout enterpriseLayout = ViewBindings.findChildViewById(rootView, id);
            if (enterpriseLayout == null) {
                break missingId;
            }

            id = R.id.enterpriseAuthText;
            TextView enterpriseAuthText = ViewBindings.findChildViewById(rootView, id);
            if (enterpriseAuthText == null) {
                break missingId;
            }

            id = R.id.enterpriseArrow;
            ImageView enterpriseArrow = ViewBindings.findChildViewById(rootView, id);
            if (enterpriseArrow == null) {
                break missingId;
            }

            id = R.id.expandLayout;
            LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandLayout == null) {
                break missingId;
            }

            id = R.id.expandArrow;
            ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
            if (expandArrow == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The last required view; passing this check means all sixteen lookups succeeded.
            id = R.id.chatRecyclerView;
            RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chatRecyclerView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here instead of the missing-id error.
            return new ChatListBinding((LinearLayout) rootView, statusBarHolder, statusBarHolderSecond, statusBarHolderThird, plusButton, searchFriendButton, socketErrorView, retryButton, groupHintLayout, applyCountBadge, enterpriseLayout, enterpriseAuthText, enterpriseArrow, expandLayout, expandArrow, refreshLayout, chatRecyclerView);
        }
        // getResourceName gives the full package:type/entry form, so a missing retryButton
        // produces a message ending in id/retryButton.
        String missingId = rootView.getResources().getResourceName(id);
        // The mismatch between layout and binding surfaces as a NullPointerException, so code that
        // catches that type also catches this failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
