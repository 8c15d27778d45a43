/*
 * Binds the activity_create_group layout. inflate builds the view tree, and bind gathers its nine
 * required child views into one holder whose fields never change. The child views include a
 * LinearLayout content section, an EditText for the name and a submit view typed as TextView. bind
 * can also be applied to a tree inflated elsewhere, as long as that tree carries every expected
 * id. The root is handed out through getRoot, for example to set as the content view or to add to
 * a container.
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

/** Typed views of layout/activity_create_group.xml. */
public final class ActivityCreateGroupBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot. It is typed LinearLayout because bind casts the root
     * to that type once every lookup has passed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * A LinearLayout found by its own id, separate from the root LinearLayout.
     */
    @NonNull
    public final LinearLayout viewContent;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNameLabel;

    @NonNull
    public final EditText etName;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView btnSubmit;

    private ActivityCreateGroupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTop, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull LinearLayout viewContent, @NonNull ImageView ivAvatar, @NonNull TextView tvNameLabel, @NonNull EditText etName, @NonNull TextView tvTip, @NonNull TextView btnSubmit) {
        this.rootView = rootView;
        this.flTop = flTop;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.viewContent = viewContent;
        this.ivAvatar = ivAvatar;
        this.tvNameLabel = tvNameLabel;
        this.etName = etName;
        this.tvTip = tvTip;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false). The root is created without parent layout
     * params and is not attached.
     */
    @NonNull
    public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view. The explicit addView below does the attaching, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_create_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs nine lookups in declaration order. The first absent id ends the search and raises an
     * exception, so a partial binding is never returned.
     */
    @NonNull
    public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it still holds the failing id when the block is left
        // early.
        int id;
        // break missingId jumps to the statements after the block. Those statements run only on
        // failure, because the successful path returns inside the block.
        missingId: {
            id = R.id.flTop;
            FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewContent;
            LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvNameLabel;
            TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNameLabel == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            // Reached only when all nine views were found. The cast requires the root to be a
            // LinearLayout.
            return new ActivityCreateGroupBinding((LinearLayout) rootView, flTop, ivBack, tvTitle, viewContent, ivAvatar, tvNameLabel, etName, tvTip, btnSubmit);
        }
        // Example: if etName is absent, id still holds R.id.etName, and the message ends with that
        // id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
