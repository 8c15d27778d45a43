/*
 * Holds typed references to the views of layout activity_add_project_management, whose root is a
 * LinearLayout. Both inflate methods build the view tree and pass its root to bind. bind looks up
 * each required child by id in a fixed order and only then calls the private constructor. A lookup
 * that returns null stops bind and becomes a NullPointerException that names the missing view, so
 * no instance exists with an unset field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/activity_add_project_management.xml. */
public final class ActivityAddProjectManagementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final EditText projectNameInput;

    @NonNull
    public final EditText startDateInput;

    @NonNull
    public final EditText endDateInput;

    @NonNull
    public final EditText budgetInput;

    @NonNull
    public final TextView leaderInput;

    @NonNull
    public final TextView membersInput;

    @NonNull
    public final EditText descriptionInput;

    @NonNull
    public final EditText overviewInput;

    @NonNull
    public final TextView submitButton;

    /**
     * Private, so every instance comes from bind, after each view has been found and checked for
     * null.
     */
    private ActivityAddProjectManagementBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBar, @NonNull ImageView backButton, @NonNull EditText projectNameInput, @NonNull EditText startDateInput, @NonNull EditText endDateInput, @NonNull EditText budgetInput, @NonNull TextView leaderInput, @NonNull TextView membersInput, @NonNull EditText descriptionInput, @NonNull EditText overviewInput, @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.backButton = backButton;
        this.projectNameInput = projectNameInput;
        this.startDateInput = startDateInput;
        this.endDateInput = endDateInput;
        this.budgetInput = budgetInput;
        this.leaderInput = leaderInput;
        this.membersInput = membersInput;
        this.descriptionInput = descriptionInput;
        this.overviewInput = overviewInput;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddProjectManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no layout params from a parent and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddProjectManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root, which
        // bind needs, rather than parent; parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_add_project_management, parent, false);
        // The root is attached by hand afterwards; attachToParent true with a null parent throws a
        // NullPointerException on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's root and a LinearLayout, or the cast at the final return
     * throws ClassCastException.
     */
    @NonNull
    public static ActivityAddProjectManagementBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the first view that
        // was not found.
        int id;
        // Any null lookup breaks out of this labeled block and skips every later id. Example: if
        // statusBar and backButton are found but projectNameInput is not, id holds
        // R.id.projectNameInput at the break and the exception names that view.
        missingId: {
            id = R.id.statusBar;
            // findChildViewById searches the views below rootView, and its result is cast to the
            // variable's type, so a view of another class with this id throws ClassCastException.
            FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.projectNameInput;
            EditText projectNameInput = ViewBindings.findChildViewById(rootView, id);
            if (projectNameInput == null) {
                break missingId;
            }

            id = R.id.startDateInput;
            EditText startDateInput = ViewBindings.findChildViewById(rootView, id);
            if (startDateInput == null) {
                break missingId;
            }

            id = R.id.endDateInput;
            EditText endDateInput = ViewBindings.findChildViewById(rootView, id);
            if (endDateInput == null) {
                break missingId;
            }

            id = R.id.budgetInput;
            EditText budgetInput = ViewBindings.findChildViewById(rootView, id);
            if (budgetInput == null) {
                break missingId;
            }

            id = R.id.leaderInput;
            TextView leaderInput = ViewBindings.findChildViewById(rootView, id);
            if (leaderInput == null) {
                break missingId;
            }

            id = R.id.membersInput;
            TextView membersInput = ViewBindings.findChildViewById(rootView, id);
            if (membersInput == null) {
                break missingId;
            }

            id = R.id.descriptionInput;
            EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }

            id = R.id.overviewInput;
            EditText overviewInput = ViewBindings.findChildViewById(rootView, id);
            if (overviewInput == null) {
                break missingId;
            }

            id = R.id.submitButton;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            return new ActivityAddProjectManagementBinding((LinearLayout) rootView, statusBar, backButton, projectNameInput, startDateInput, endDateInput, budgetInput, leaderInput, membersInput, descriptionInput, overviewInput, submitButton);
        }
        // getResourceName gives a name of the form package:id/entry, ending in id/projectNameInput
        // for the example above, so the message shows a name rather than a number; this String and
        // the label share a name without clashing, because Java keeps labels apart from variables.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
