/*
 * Holds the twenty views of the title bar layout as typed final fields. The static bind method
 * finds each one below an already inflated root in a fixed order, then passes them all, with the
 * root, to the private constructor. There is no inflate method, so callers must supply the view. A
 * missing view stops bind with an exception naming the first id that was not found, so a returned
 * binding has every field set.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/title_bar.xml: the title bar of a screen, in the naming of the older screens (status bar space, back button, title, right-hand icon). */
public final class TitleBarBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout, which getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Ten FrameLayout fields follow, each tied to its own title_bar_ id, so changing one view
     * leaves the others as they are.
     */
    @NonNull
    public final FrameLayout flStatusBar;

    @NonNull
    public final FrameLayout statusbar;

    @NonNull
    public final FrameLayout layoutStatusBar;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final FrameLayout top;

    @NonNull
    public final FrameLayout titleBarLayout;

    @NonNull
    public final FrameLayout statusBarLayout;

    @NonNull
    public final FrameLayout statusBarContainer;

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final FrameLayout statusBarView;

    /**
     * Five ImageView fields, each bound to a separate id, so a listener set on one is not set on
     * the others.
     */
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final ImageView backButton;

    /**
     * Three TextView fields, and text written to one shows only in that view.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView titleView;

    /**
     * The two right-hand ImageViews are the last lookups in bind.
     */
    @NonNull
    public final ImageView rightButton;

    @NonNull
    public final ImageView rightIconView;

    /**
     * Private, so that only bind can build an instance, and only after every lookup has succeeded.
     * The argument order must match the call at the end of bind.
     */
    private TitleBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flStatusBar, @NonNull FrameLayout statusbar, @NonNull FrameLayout layoutStatusBar, @NonNull FrameLayout flTitle, @NonNull FrameLayout top, @NonNull FrameLayout titleBarLayout, @NonNull FrameLayout statusBarLayout, @NonNull FrameLayout statusBarContainer, @NonNull FrameLayout titleContainer, @NonNull FrameLayout statusBarView, @NonNull ImageView btnBack, @NonNull ImageView ivBack, @NonNull ImageView back, @NonNull ImageView backView, @NonNull ImageView backButton, @NonNull TextView tvTitle, @NonNull TextView titleText, @NonNull TextView titleView, @NonNull ImageView rightButton, @NonNull ImageView rightIconView) {
        this.rootView = rootView;
        this.flStatusBar = flStatusBar;
        this.statusbar = statusbar;
        this.layoutStatusBar = layoutStatusBar;
        this.flTitle = flTitle;
        this.top = top;
        this.titleBarLayout = titleBarLayout;
        this.statusBarLayout = statusBarLayout;
        this.statusBarContainer = statusBarContainer;
        this.titleContainer = titleContainer;
        this.statusBarView = statusBarView;
        this.btnBack = btnBack;
        this.ivBack = ivBack;
        this.back = back;
        this.backView = backView;
        this.backButton = backButton;
        this.tvTitle = tvTitle;
        this.titleText = titleText;
        this.titleView = titleView;
        this.rightButton = rightButton;
        this.rightIconView = rightIconView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must hold all twenty ids and be a LinearLayout. A root of another type fails with
     * ClassCastException at the cast on the return line, which runs only after every lookup.
     */
    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was missing.
        int id;
        // A lookup that gives null breaks out of this labeled block, skipping the remaining
        // lookups and the return. When several views are missing, only the first in this order is
        // reported: if both title_bar_top and title_bar_tvTitle are absent, the message names
        // title_bar_top.
        missingId: {
            id = R.id.title_bar_flStatusBar;
            // ViewBindings.findChildViewById searches the views under rootView and gives null when
            // none has the id.
            FrameLayout flStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (flStatusBar == null) {
                break missingId;
            }

            id = R.id.title_bar_statusbar;
            FrameLayout statusbar = ViewBindings.findChildViewById(rootView, id);
            if (statusbar == null) {
                break missingId;
            }

            id = R.id.title_bar_layoutStatusBar;
            FrameLayout layoutStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusBar == null) {
                break missingId;
            }

            id = R.id.title_bar_flTitle;
            FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
            if (flTitle == null) {
                break missingId;
            }

            id = R.id.title_bar_top;
            FrameLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.title_bar_titleBarLayout;
            FrameLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.title_bar_statusBarLayout;
            FrameLayout statusBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusBarLayout == null) {
                break missingId;
            }

            id = R.id.title_bar_statusBarContainer;
            FrameLayout statusBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarContainer == null) {
                break missingId;
            }

            id = R.id.title_bar_titleContainer;
            FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.title_bar_statusBarView;
            FrameLayout statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.title_bar_btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.title_bar_ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.title_bar_back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.title_bar_backView;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.title_bar_backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.title_bar_tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.title_bar_titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.title_bar_titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.title_bar_rightButton;
            ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.title_bar_rightIconView;
            ImageView rightIconView = ViewBindings.findChildViewById(rootView, id);
            if (rightIconView == null) {
                break missingId;
            }

            // Reached only when all twenty lookups found a view, and the arguments go in the
            // constructor's order.
            return new TitleBarBinding((LinearLayout) rootView, flStatusBar, statusbar, layoutStatusBar, flTitle, top, titleBarLayout, statusBarLayout, statusBarContainer, titleContainer, statusBarView, btnBack, ivBack, back, backView, backButton, tvTitle, titleText, titleView, rightButton, rightIconView);
        }
        // Turns the numeric id into its resource name, in the form package:id/name, so the message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view is reported as a NullPointerException, whichever id it was.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
