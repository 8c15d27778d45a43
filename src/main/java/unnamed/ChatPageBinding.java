/*
 * Holds typed references to the views of the chat page layout. The inflate overloads inflate that
 * layout and hand its root to bind. bind looks up each required child by resource ID in a fixed
 * order and builds the binding only when all of them are found. At the first missing child it
 * reports that ID's resource name and returns null, so callers must handle a null binding. The
 * root itself must be a ConstraintLayout and serves as both rootView and containerLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.chat.yixianglian.widget.AtEditText;
import com.chat.yixianglian.widget.HideRecyclerView;
import com.chat.yixianglian.widget.ImageBackButton;
import com.chat.yixianglian.widget.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatPageBinding implements ViewBinding {
    /**
     * The inflated root returned by getRoot; it is the same object as containerLayout.
     */
    public final ConstraintLayout rootView;

    public final ImageBackButton backButton;

    public final LottieAnimationView loadingAnimation;

    public final ConstraintLayout contentLayout;

    public final AtEditText inputEditText;

    public final SmartRefreshLayout refreshLayout;

    public final ConstraintLayout topLayout;

    public final LoadingView loadingView;

    /**
     * Found under the footer layout ID, which the list page binds as a nested footer binding
     * instead.
     */
    public final ConstraintLayout bottomLayout;

    /**
     * Not looked up by ID: bind assigns the root view itself here.
     */
    public final ConstraintLayout containerLayout;

    public final HideRecyclerView recyclerView;

    public final LinearLayout actionLayout;

    public final FrameLayout overlayLayout;

    /**
     * Has its own ID, separate from backButton's, and is required just as strictly.
     */
    public final ImageBackButton secondBackButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconImage;

    public ChatPageBinding(ConstraintLayout rootView, ImageBackButton backButton,
            LottieAnimationView loadingAnimation, ConstraintLayout contentLayout,
            AtEditText inputEditText, SmartRefreshLayout refreshLayout,
            ConstraintLayout topLayout, LoadingView loadingView,
            ConstraintLayout bottomLayout, ConstraintLayout containerLayout,
            HideRecyclerView recyclerView, LinearLayout actionLayout,
            FrameLayout overlayLayout, ImageBackButton secondBackButton,
            TextView titleText, TextView subtitleText, ImageView iconImage) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.loadingAnimation = loadingAnimation;
        this.contentLayout = contentLayout;
        this.inputEditText = inputEditText;
        this.refreshLayout = refreshLayout;
        this.topLayout = topLayout;
        this.loadingView = loadingView;
        this.bottomLayout = bottomLayout;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.actionLayout = actionLayout;
        this.overlayLayout = overlayLayout;
        this.secondBackButton = secondBackButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent layout params and is not attached anywhere.
     */
    public static ChatPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so the returned view is the layout
     * root rather than the parent. When attachToParent is true the root is then added by hand,
     * which requires a non-null parent. A non-null parent still lets the inflater derive layout
     * params from it.
     */
    public static ChatPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.chatPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing child makes this return null, but a view of the wrong type throws
     * ClassCastException at its cast. A root that is not a ConstraintLayout throws the same way at
     * the cast that fills containerLayout.
     */
    public static ChatPageBinding bind(View rootView) {

        // Declared outside the labelled block and updated before every lookup, so after a break it
        // still holds the ID that was not found and the report can name it.
        int id;
        // Each break jumps past the return to the error report below; only a run in which every
        // lookup succeeds reaches the constructor.
        missingId: {
            // The first missing view ends the search, so later IDs are never checked: if both the
            // title and the icon are missing, only the title's ID is reported.
            id = IdRes.chatBackButton;
            ImageBackButton backButton = (ImageBackButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = IdRes.loadingAnimation;
            LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = IdRes.chatContentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = IdRes.chatInputEditText;
            AtEditText inputEditText = (AtEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = IdRes.chatRefreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = IdRes.topLayout;
            ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = IdRes.chatLoadingView;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = IdRes.footerLayout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // Needs no lookup, so it can never trigger a break.
            ConstraintLayout containerLayout = ((ConstraintLayout) rootView);

            id = IdRes.chatRecyclerView;
            HideRecyclerView recyclerView = (HideRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = IdRes.actionLayout;
            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = IdRes.chatOverlayLayout;
            FrameLayout overlayLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = IdRes.chatSecondBackButton;
            ImageBackButton secondBackButton = (ImageBackButton) ViewBindings.findChildViewById(rootView, id);
            if (secondBackButton == null) {
                break missingId;
            }

            id = IdRes.chatTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.chatSubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = IdRes.chatIconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            return new ChatPageBinding(((ConstraintLayout) rootView), backButton, loadingAnimation, contentLayout,
                    inputEditText, refreshLayout, topLayout, loadingView, bottomLayout, containerLayout, recyclerView,
                    actionLayout, overlayLayout, secondBackButton, titleText, subtitleText, iconImage);
        }

        // getResourceName turns the numeric ID into its full resource name for the message; after
        // reporting, bind returns null instead of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

}
