/*
 * Binds the views of the message reminder layout to typed fields under a LinearLayout root. Both
 * inflate overloads end in bind, which finds the nine required children by id in declaration order
 * and throws NullPointerException naming the first one absent. Only a complete set yields a
 * binding, and its final fields stay fixed to that one inflated tree.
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

/** Typed views of layout/message_remind.xml. */
public final class MessageRemindBinding implements ViewBinding {
    /**
     * Not public; callers reach the root through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView listButton;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView targetText;

    /**
     * Declared as plain View, so bind accepts any view type carrying this id.
     */
    @NonNull
    public final View membersDivider;

    @NonNull
    public final ConstraintLayout membersLayout;

    @NonNull
    public final TextView membersText;

    @NonNull
    public final TextView submitButton;

    /**
     * Private, so every instance comes from bind with all views already checked.
     */
    private MessageRemindBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBar, @NonNull ImageView backButton, @NonNull TextView listButton, @NonNull TextView timeText, @NonNull TextView targetText, @NonNull View membersDivider, @NonNull ConstraintLayout membersLayout, @NonNull TextView membersText, @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.backButton = backButton;
        this.listButton = listButton;
        this.timeText = timeText;
        this.targetText = targetText;
        this.membersDivider = membersDivider;
        this.membersLayout = membersLayout;
        this.membersText = membersText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: with true the inflater would return the parent, and
        // bind would then search from the wrong root.
        View root = inflater.inflate(R.layout.message_remind, parent, false);
        // When asked, the root is added to parent with the layout params the inflater derived from
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageRemindBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block, skipping the constructor and landing on the
        // throw.
        missingId: {
            id = R.id.statusBar;
            FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.listButton;
            TextView listButton = ViewBindings.findChildViewById(rootView, id);
            if (listButton == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.targetText;
            TextView targetText = ViewBindings.findChildViewById(rootView, id);
            if (targetText == null) {
                break missingId;
            }

            id = R.id.membersDivider;
            View membersDivider = ViewBindings.findChildViewById(rootView, id);
            if (membersDivider == null) {
                break missingId;
            }

            id = R.id.membersLayout;
            ConstraintLayout membersLayout = ViewBindings.findChildViewById(rootView, id);
            if (membersLayout == null) {
                break missingId;
            }

            id = R.id.membersText;
            TextView membersText = ViewBindings.findChildViewById(rootView, id);
            if (membersText == null) {
                break missingId;
            }

            id = R.id.submitButton;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; otherwise a ClassCastException
            // is thrown instead of the missing-id error.
            return new MessageRemindBinding((LinearLayout) rootView, statusBar, backButton, listButton, timeText, targetText, membersDivider, membersLayout, membersText, submitButton);
        }
        // id still holds the last id tried, so the message names exactly the view that failed, for
        // example the resource name of R.id.timeText when only that view is gone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
