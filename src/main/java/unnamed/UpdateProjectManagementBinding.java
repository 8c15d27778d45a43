/*
 * Gives typed access to the fifteen views of the update_project_management layout: status bar
 * spaces, back, cancel and close controls, a content area, six EditText fields, two TextViews and
 * a submit button. The inflate methods build the layout and hand it to bind, which finds each view
 * in a fixed order and builds the object only when all of them exist. A missing view ends bind
 * with a NullPointerException naming its id, so a returned binding never has a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.PressScaleTextView;

/** Typed views of layout/update_project_management.xml. */
public final class UpdateProjectManagementBinding implements ViewBinding {
    /**
     * The root of the layout, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout topStatusBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditText projectNameView;

    @NonNull
    public final EditText introView;

    @NonNull
    public final EditText importanceView;

    /**
     * Typed as TextView, unlike the neighbouring EditText fields. Reading these with getText gives
     * a CharSequence, while the EditText fields give an Editable.
     */
    @NonNull
    public final TextView ownerView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final EditText periodView;

    @NonNull
    public final EditText amountView;

    @NonNull
    public final EditText profitView;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final FrameLayout bottomStatusBar;

    /**
     * Uses the app's PressScaleTextView class, so a view of another class under closeView makes
     * bind fail with ClassCastException.
     */
    @NonNull
    public final PressScaleTextView closeView;

    /**
     * Private: built only by bind once all fifteen lookups have succeeded, with the arguments in
     * this order.
     */
    private UpdateProjectManagementBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout topStatusBar, @NonNull ImageView backButton, @NonNull TextView cancelButton, @NonNull ConstraintLayout contentLayout, @NonNull EditText projectNameView, @NonNull EditText introView, @NonNull EditText importanceView, @NonNull TextView ownerView, @NonNull TextView statusView, @NonNull EditText periodView, @NonNull EditText amountView, @NonNull EditText profitView, @NonNull TextView submitButton, @NonNull FrameLayout bottomStatusBar, @NonNull PressScaleTextView closeView) {
        this.rootView = rootView;
        this.topStatusBar = topStatusBar;
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.projectNameView = projectNameView;
        this.introView = introView;
        this.importanceView = importanceView;
        this.ownerView = ownerView;
        this.statusView = statusView;
        this.periodView = periodView;
        this.amountView = amountView;
        this.profitView = profitView;
        this.submitButton = submitButton;
        this.bottomStatusBar = bottomStatusBar;
        this.closeView = closeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static UpdateProjectManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateProjectManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build the root's layout
        // parameters from that parent without adding the root yet.
        View root = inflater.inflate(R.layout.update_project_management, parent, false);
        // When attaching, parent must not be null, because addView is called on it. The view is
        // added before bind runs, so a missing id still throws with the view already inside
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks that all fifteen views are present before the binding is returned.
        return bind(root);
    }

    /**
     * Works on any root that holds these ids, including one not created by inflate here. The root
     * must be a LinearLayout for the cast at the end.
     */
    @NonNull
    public static UpdateProjectManagementBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure path can report the id that was not found.
        int id;
        // A null lookup breaks out of this block and skips to the error. The checks run in field
        // order, so when backButton and submitButton are both missing, only backButton is named.
        missingId: {
            id = R.id.topStatusBar;
            FrameLayout topStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (topStatusBar == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.projectNameView;
            EditText projectNameView = ViewBindings.findChildViewById(rootView, id);
            if (projectNameView == null) {
                break missingId;
            }

            id = R.id.introView;
            EditText introView = ViewBindings.findChildViewById(rootView, id);
            if (introView == null) {
                break missingId;
            }

            id = R.id.importanceView;
            EditText importanceView = ViewBindings.findChildViewById(rootView, id);
            if (importanceView == null) {
                break missingId;
            }

            id = R.id.ownerView;
            TextView ownerView = ViewBindings.findChildViewById(rootView, id);
            if (ownerView == null) {
                break missingId;
            }

            id = R.id.statusView;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.periodView;
            EditText periodView = ViewBindings.findChildViewById(rootView, id);
            if (periodView == null) {
                break missingId;
            }

            id = R.id.amountView;
            EditText amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.profitView;
            EditText profitView = ViewBindings.findChildViewById(rootView, id);
            if (profitView == null) {
                break missingId;
            }

            id = R.id.submitButton;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.bottomStatusBar;
            FrameLayout bottomStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomStatusBar == null) {
                break missingId;
            }

            id = R.id.closeView;
            PressScaleTextView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            // Reached only if all fifteen lookups returned views.
            return new UpdateProjectManagementBinding((LinearLayout) rootView, topStatusBar, backButton, cancelButton, contentLayout, projectNameView, introView, importanceView, ownerView, statusView, periodView, amountView, profitView, submitButton, bottomStatusBar, closeView);
        }
        // getResourceName gives the full name for the message, in the form package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
