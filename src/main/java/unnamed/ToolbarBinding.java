/*
 * Holds the twelve views of the toolbar layout as typed fields, filled by the static bind method
 * from an already inflated root. bind looks the views up in a fixed order and builds the object
 * through the private constructor only when all of them are found. Otherwise it throws with the
 * resource name of the first missing id. No inflate method is offered, so the layout must be
 * inflated or included elsewhere.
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

/** Typed views of layout/toolbar.xml: the common title bar of a screen (status bar space, back and close buttons, title, right-hand icon). */
public final class ToolbarBinding implements ViewBinding {
    /**
     * The LinearLayout root given to bind, which getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBar;

    @NonNull
    public final FrameLayout statusBarContainer;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView rightButton;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView actionButton;

    @NonNull
    public final ImageView submitButton;

    @NonNull
    public final ImageView rightImage;

    /**
     * Typed only as View, so whatever widget class carries toolbar_bar in the layout is accepted.
     */
    @NonNull
    public final View bar;

    /**
     * A second TextView besides titleText. Each has its own id and holds its own text.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Private: instances come only from bind, which passes the twelve views in this parameter
     * order.
     */
    private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBar, @NonNull FrameLayout statusBarContainer, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull ImageView rightButton, @NonNull ImageView rightIcon, @NonNull ImageView actionButton, @NonNull ImageView submitButton, @NonNull ImageView rightImage, @NonNull View bar, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.statusBarContainer = statusBarContainer;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.rightButton = rightButton;
        this.rightIcon = rightIcon;
        this.actionButton = actionButton;
        this.submitButton = submitButton;
        this.rightImage = rightImage;
        this.bar = bar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout. Its cast happens only after every lookup succeeds, so a
     * missing view is reported before a wrong root type.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it holds the id that was not found.
        int id;
        // A null from any lookup leaves this block at once. The checks run top to bottom, so if
        // toolbar_closeButton and toolbar_bar are both absent, the message names
        // toolbar_closeButton.
        missingId: {
            id = R.id.toolbar_statusBar;
            FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.toolbar_statusBarContainer;
            FrameLayout statusBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarContainer == null) {
                break missingId;
            }

            id = R.id.toolbar_backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.toolbar_closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.toolbar_titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar_rightButton;
            ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.toolbar_rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.toolbar_actionButton;
            ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.toolbar_submitButton;
            ImageView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.toolbar_rightImage;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.toolbar_bar;
            View bar = ViewBindings.findChildViewById(rootView, id);
            if (bar == null) {
                break missingId;
            }

            id = R.id.toolbar_titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Only reached with all twelve views non-null, which is what lets every field be
            // marked @NonNull.
            return new ToolbarBinding((LinearLayout) rootView, statusBar, statusBarContainer, backButton, closeButton, titleText, rightButton, rightIcon, actionButton, submitButton, rightImage, bar, titleView);
        }
        // The resource name gives a readable message, such as one ending in id/toolbar_rightIcon,
        // in place of the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
