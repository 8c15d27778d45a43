/*
 * Binds the activity_update_name layout to typed fields: a status bar frame, a back button, a
 * title, a name input and a save button. inflate creates the tree and hands it to bind. bind
 * checks the five children in order and returns a binding with all of them, or throws an exception
 * that names the first one it could not find.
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

/** Typed views of layout/activity_update_name.xml. */
public final class ActivityUpdateNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    /**
     * The name entry field; because bind requires it, a binding always has an input to read from.
     */
    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView saveButton;

    /**
     * Only bind calls this, so it never receives a null view.
     */
    private ActivityUpdateNameBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBar, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull EditText nameInput, @NonNull TextView saveButton) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.nameInput = nameInput;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateNameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given here, so the root is returned detached, and layout attributes on its
        // top element have no container to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attachment happens in the next step when the
        // flag is true.
        View root = inflater.inflate(R.layout.activity_update_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateNameBinding bind(@NonNull View rootView) {
        int id;
        // If any lookup comes back null, control leaves the block with id still holding that
        // lookup's ID. For example, when the first four views exist but saveButton is absent, the
        // four found views are dropped and the exception names <package>:id/saveButton.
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

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.saveButton;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // Every lookup succeeded, so the root is cast to LinearLayout and all five views are
            // stored.
            return new ActivityUpdateNameBinding((LinearLayout) rootView, statusBar, backButton, titleText, nameInput, saveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
