/*
 * Maps the activity_submit_approval form to typed views: a status bar frame, a back button, edit
 * fields for title and content, text views for group and type, an amount block and a time block
 * with start and end texts, and a submit button. inflate builds the tree and calls bind. bind
 * looks up twelve children in a fixed order and returns a binding only when all of them are found.
 * At the first missing child it throws, naming that child.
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

/** Typed views of layout/activity_submit_approval.xml. */
public final class ActivitySubmitApprovalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBarContainer;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final EditText titleEdit;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final TextView groupView;

    @NonNull
    public final TextView typeView;

    /**
     * Layout around amountEdit; both are required, so the amount block must be in the XML even on
     * screens that hide it.
     */
    @NonNull
    public final LinearLayout amountLayout;

    @NonNull
    public final EditText amountEdit;

    /**
     * Container for startTimeView and endTimeView; each of the three is looked up separately by
     * its own ID.
     */
    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView startTimeView;

    @NonNull
    public final TextView endTimeView;

    @NonNull
    public final TextView submitButton;

    /**
     * Private; instances come only from bind, which passes views it has already checked for null.
     */
    private ActivitySubmitApprovalBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBarContainer, @NonNull ImageView backButton, @NonNull EditText titleEdit, @NonNull EditText contentEdit, @NonNull TextView groupView, @NonNull TextView typeView, @NonNull LinearLayout amountLayout, @NonNull EditText amountEdit, @NonNull LinearLayout timeLayout, @NonNull TextView startTimeView, @NonNull TextView endTimeView, @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.statusBarContainer = statusBarContainer;
        this.backButton = backButton;
        this.titleEdit = titleEdit;
        this.contentEdit = contentEdit;
        this.groupView = groupView;
        this.typeView = typeView;
        this.amountLayout = amountLayout;
        this.amountEdit = amountEdit;
        this.timeLayout = timeLayout;
        this.startTimeView = startTimeView;
        this.endTimeView = endTimeView;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout parameters from, so layout_
     * attributes on the XML's top element are not applied until the root is placed in a container.
     */
    @NonNull
    public static ActivitySubmitApprovalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubmitApprovalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when a parent is given; the optional add below does the
        // attaching.
        View root = inflater.inflate(R.layout.activity_submit_approval, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubmitApprovalBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that, after a break, it holds the ID that was
        // not found. If the first eight views exist but timeLayout does not, the exception names
        // <package>:id/timeLayout, and startTimeView, endTimeView and submitButton are never
        // searched.
        missingId: {
            id = R.id.statusBarContainer;
            FrameLayout statusBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarContainer == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.titleEdit;
            EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
            if (titleEdit == null) {
                break missingId;
            }

            id = R.id.contentEdit;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.groupView;
            TextView groupView = ViewBindings.findChildViewById(rootView, id);
            if (groupView == null) {
                break missingId;
            }

            id = R.id.typeView;
            TextView typeView = ViewBindings.findChildViewById(rootView, id);
            if (typeView == null) {
                break missingId;
            }

            id = R.id.amountLayout;
            // Found like any other child, so its nested amountEdit is looked up from the root by
            // ID rather than inside it.
            LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountLayout == null) {
                break missingId;
            }

            id = R.id.amountEdit;
            EditText amountEdit = ViewBindings.findChildViewById(rootView, id);
            if (amountEdit == null) {
                break missingId;
            }

            id = R.id.timeLayout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.startTimeView;
            TextView startTimeView = ViewBindings.findChildViewById(rootView, id);
            if (startTimeView == null) {
                break missingId;
            }

            id = R.id.endTimeView;
            TextView endTimeView = ViewBindings.findChildViewById(rootView, id);
            if (endTimeView == null) {
                break missingId;
            }

            id = R.id.submitButton;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here; any other top element makes bind fail with a
            // ClassCastException instead of the missing-view exception.
            return new ActivitySubmitApprovalBinding((LinearLayout) rootView, statusBarContainer, backButton, titleEdit, contentEdit, groupView, typeView, amountLayout, amountEdit, timeLayout, startTimeView, endTimeView, submitButton);
        }
        // Runs only after a break, when id holds the resource ID of the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
