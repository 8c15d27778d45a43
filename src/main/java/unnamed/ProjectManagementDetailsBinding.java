/*
 * Maps the sixteen views of the project details layout to typed fields: the header buttons, the
 * project's text fields, a second status bar area with a close button, and the chat button.
 * inflate produces the view tree and passes its root to bind. bind looks up each child by id in
 * field order and throws on the first one missing, naming it by resource name. Only when all
 * sixteen are found does bind cast the root to LinearLayout and construct the binding, so every
 * public field is non-null for the binding's life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.PressScaleTextView;

/** Typed views of layout/project_management_details.xml. */
public final class ProjectManagementDetailsBinding implements ViewBinding {
    /**
     * The tree's root, supplied to bind rather than found by id, and returned by getRoot as a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBarLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView editButton;

    @NonNull
    public final ImageView notifyButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView projectNameText;

    @NonNull
    public final TextView introductionText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView ownerNameText;

    @NonNull
    public final TextView periodText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView estimatedProfitText;

    @NonNull
    public final TextView membersText;

    /**
     * secondStatusBarLayout has a separate id from statusBarLayout, and each must exist for bind
     * to succeed.
     */
    @NonNull
    public final FrameLayout secondStatusBarLayout;

    @NonNull
    public final ImageView closeButton;

    /**
     * Typed as PressScaleTextView, so the view with this id must be of that class or a subclass,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final PressScaleTextView chatButton;

    /**
     * Private; bind is the only caller and passes views already checked against null, in the same
     * order as the parameters.
     */
    private ProjectManagementDetailsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBarLayout, @NonNull ImageView backButton, @NonNull ImageView editButton, @NonNull ImageView notifyButton, @NonNull ConstraintLayout contentLayout, @NonNull TextView projectNameText, @NonNull TextView introductionText, @NonNull TextView statusText, @NonNull TextView ownerNameText, @NonNull TextView periodText, @NonNull TextView amountText, @NonNull TextView estimatedProfitText, @NonNull TextView membersText, @NonNull FrameLayout secondStatusBarLayout, @NonNull ImageView closeButton, @NonNull PressScaleTextView chatButton) {
        this.rootView = rootView;
        this.statusBarLayout = statusBarLayout;
        this.backButton = backButton;
        this.editButton = editButton;
        this.notifyButton = notifyButton;
        this.contentLayout = contentLayout;
        this.projectNameText = projectNameText;
        this.introductionText = introductionText;
        this.statusText = statusText;
        this.ownerNameText = ownerNameText;
        this.periodText = periodText;
        this.amountText = amountText;
        this.estimatedProfitText = estimatedProfitText;
        this.membersText = membersText;
        this.secondStatusBarLayout = secondStatusBarLayout;
        this.closeButton = closeButton;
        this.chatButton = chatButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProjectManagementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied, and the caller
        // that adds getRoot to a container decides its LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectManagementDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies the type of LayoutParams for the root, while the inflater itself never
        // attaches. addView below attaches only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.project_management_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectManagementDetailsBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break out of the labeled block, it holds
        // the id of the view that was not found.
        int id;
        missingId: {
            // Lookups search below rootView in the order of the fields, from statusBarLayout down
            // to chatButton.
            id = R.id.statusBarLayout;
            FrameLayout statusBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusBarLayout == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.editButton;
            ImageView editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.notifyButton;
            ImageView notifyButton = ViewBindings.findChildViewById(rootView, id);
            if (notifyButton == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.projectNameText;
            TextView projectNameText = ViewBindings.findChildViewById(rootView, id);
            if (projectNameText == null) {
                break missingId;
            }

            id = R.id.introductionText;
            TextView introductionText = ViewBindings.findChildViewById(rootView, id);
            if (introductionText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.ownerNameText;
            TextView ownerNameText = ViewBindings.findChildViewById(rootView, id);
            if (ownerNameText == null) {
                break missingId;
            }

            id = R.id.periodText;
            TextView periodText = ViewBindings.findChildViewById(rootView, id);
            if (periodText == null) {
                break missingId;
            }

            id = R.id.amountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            // Example: with estimatedProfitText missing and the eleven views before it present,
            // the break leaves id at R.id.estimatedProfitText, and membersText and the later views
            // are never checked.
            id = R.id.estimatedProfitText;
            TextView estimatedProfitText = ViewBindings.findChildViewById(rootView, id);
            if (estimatedProfitText == null) {
                break missingId;
            }

            id = R.id.membersText;
            TextView membersText = ViewBindings.findChildViewById(rootView, id);
            if (membersText == null) {
                break missingId;
            }

            id = R.id.secondStatusBarLayout;
            FrameLayout secondStatusBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondStatusBarLayout == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.chatButton;
            PressScaleTextView chatButton = ViewBindings.findChildViewById(rootView, id);
            if (chatButton == null) {
                break missingId;
            }

            // All sixteen lookups succeeded; a root of another view type would throw
            // ClassCastException here.
            return new ProjectManagementDetailsBinding((LinearLayout) rootView, statusBarLayout, backButton, editButton, notifyButton, contentLayout, projectNameText, introductionText, statusText, ownerNameText, periodText, amountText, estimatedProfitText, membersText, secondStatusBarLayout, closeButton, chatButton);
        }
        // getResourceName yields the package:type/entry form, such as
        // package:id/estimatedProfitText, which the exception carries in its message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding, so callers never receive one with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
