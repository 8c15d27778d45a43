/*
 * Holds typed references to the views of the list page layout, including a nested binding for its
 * footer. inflate inflates the layout and passes the root to bind, which looks up each required
 * child by resource ID in a fixed order. The first child that is missing is reported by resource
 * name, and bind then returns null. The root must be a ConstraintLayout and fills both rootView
 * and containerLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.chat.yixianglian.widget.HideRecyclerView;
import com.chat.yixianglian.widget.ImageBackButton;
import com.chat.yixianglian.widget.LoadingView;
import com.chat.yixianglian.widget.PressScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LottieAnimationView loadingAnimation;

    public final SmartRefreshLayout refreshLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout topLayout;

    public final LoadingView loadingView;

    public final ConstraintLayout bottomLayout;

    public final PressScaleTextView actionText;

    /**
     * Built from the view found under the footer layout ID, so the footer's own children are
     * reached through this nested binding and not through fields of this class.
     */
    public final FooterBinding footerBinding;

    /**
     * The root view itself, the same object as rootView.
     */
    public final ConstraintLayout containerLayout;

    public final HideRecyclerView recyclerView;

    public final LinearLayout actionLayout;

    public final FrameLayout overlayLayout;

    public final ImageBackButton backButton;

    public final TextView titleText;

    public ListPageBinding(ConstraintLayout rootView, LottieAnimationView loadingAnimation,
            SmartRefreshLayout refreshLayout, ConstraintLayout contentLayout,
            ConstraintLayout topLayout, LoadingView loadingView,
            ConstraintLayout bottomLayout, PressScaleTextView actionText,
            FooterBinding footerBinding, ConstraintLayout containerLayout, HideRecyclerView recyclerView,
            LinearLayout actionLayout, FrameLayout overlayLayout,
            ImageBackButton backButton, TextView titleText) {
        this.rootView = rootView;
        this.loadingAnimation = loadingAnimation;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.topLayout = topLayout;
        this.loadingView = loadingView;
        this.bottomLayout = bottomLayout;
        this.actionText = actionText;
        this.footerBinding = footerBinding;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.actionLayout = actionLayout;
        this.overlayLayout = overlayLayout;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is neither attached nor given layout params from a parent.
     */
    public static ListPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the return value the layout root; attaching is then
     * done with addView, so passing attachToParent true needs a non-null parent.
     */
    public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.listPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view found with the wrong type throws ClassCastException at its cast rather than producing
     * null; null comes back only when an ID has no match under rootView.
     */
    public static ListPageBinding bind(View rootView) {

        // Kept outside the labelled block and set before each lookup, so after a break it
        // identifies the view that was missing.
        int id;
        // A break leaves this block and skips the constructor call; reaching the return means
        // every lookup succeeded.
        missingId: {
            id = IdRes.loadingAnimation;
            LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = IdRes.listRefreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = IdRes.listContentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = IdRes.topLayout;
            ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = IdRes.listLoadingView;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = IdRes.listBottomLayout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = IdRes.listActionText;
            PressScaleTextView actionText = (PressScaleTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = IdRes.footerLayout;
            // Looked up as a plain View because FooterBinding.bind handles its children; here only
            // the footer view's own presence is checked.
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            FooterBinding footerBinding = FooterBinding.bind(footerView);

            // Takes no lookup, so it never triggers a break.
            ConstraintLayout containerLayout = ((ConstraintLayout) rootView);

            id = IdRes.listRecyclerView;
            HideRecyclerView recyclerView = (HideRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = IdRes.actionLayout;
            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = IdRes.listOverlayLayout;
            FrameLayout overlayLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = IdRes.listBackButton;
            ImageBackButton backButton = (ImageBackButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = IdRes.listTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ListPageBinding(((ConstraintLayout) rootView), loadingAnimation, refreshLayout, contentLayout,
                    topLayout, loadingView, bottomLayout, actionText, footerBinding, containerLayout, recyclerView,
                    actionLayout, overlayLayout, backButton, titleText);
        }

        // The numeric ID becomes its resource name for the message, and bind returns null
        // afterwards, so callers must check the result.
        ErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

}
