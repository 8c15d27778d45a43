/*
 * Wraps the mass-send screen. inflate builds the view tree, and bind resolves eight required
 * children below the root: the toolbar include, bound through ToolbarBinding, plus the count text,
 * name list, bottom bar, message input and the image pick, preview and remove buttons as plain
 * views. bind returns a holder only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id in constructor order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/send_mass.xml. */
public final class SendMassBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view; its own bind runs inside this one and can fail for the
     * toolbar's children.
     */
    @NonNull
    public final ToolbarBinding titleBar;

    @NonNull
    public final TextView countText;

    /**
     * The typed lookup casts to RecyclerView, so the layout element with this id must be one, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final RecyclerView nameRecycler;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final ImageView pickImageButton;

    @NonNull
    public final ImageView imagePreview;

    @NonNull
    public final ImageView removeImageButton;

    /**
     * Private, so a holder exists only after bind has found every view.
     */
    private SendMassBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding titleBar, @NonNull TextView countText, @NonNull RecyclerView nameRecycler, @NonNull LinearLayout bottomLayout, @NonNull EditText messageInput, @NonNull ImageView pickImageButton, @NonNull ImageView imagePreview, @NonNull ImageView removeImageButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.countText = countText;
        this.nameRecycler = nameRecycler;
        this.bottomLayout = bottomLayout;
        this.messageInput = messageInput;
        this.pickImageButton = pickImageButton;
        this.imagePreview = imagePreview;
        this.removeImageButton = removeImageButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendMassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendMassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the root is added below, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.send_mass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendMassBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id, so breaking out leaves the first missing one for the
        // message.
        missingId: {
            id = R.id.titleBar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Runs only after the include was found; a missing include is reported as
            // R.id.titleBar itself.
            ToolbarBinding titleBar = ToolbarBinding.bind(titleBarView);

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.nameRecycler;
            RecyclerView nameRecycler = ViewBindings.findChildViewById(rootView, id);
            if (nameRecycler == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.messageInput;
            EditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.pickImageButton;
            ImageView pickImageButton = ViewBindings.findChildViewById(rootView, id);
            if (pickImageButton == null) {
                break missingId;
            }

            id = R.id.imagePreview;
            ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }

            // Last lookup; past it, all eight views exist.
            id = R.id.removeImageButton;
            ImageView removeImageButton = ViewBindings.findChildViewById(rootView, id);
            if (removeImageButton == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new SendMassBinding((LinearLayout) rootView, titleBar, countText, nameRecycler, bottomLayout, messageInput, pickImageButton, imagePreview, removeImageButton);
        }
        // getResourceName yields the full package:type/entry form used in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
