/*
 * Wraps the remark-name form. inflate builds the view tree, and bind finds the toolbar include,
 * the content layout, the remark input and its clear button, binding the toolbar through
 * ToolbarBinding. Any missing id ends bind with a NullPointerException naming the first one
 * absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/remark_name.xml. */
public final class RemarkNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a ToolbarBinding of the included view, so the include must match that binding's
     * layout, whose bind may throw for its own children.
     */
    @NonNull
    public final ToolbarBinding titleBar;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final EditText remarkInput;

    @NonNull
    public final ImageView clearButton;

    private RemarkNameBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding titleBar, @NonNull LinearLayout contentView, @NonNull EditText remarkInput, @NonNull ImageView clearButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.contentView = contentView;
        this.remarkInput = remarkInput;
        this.clearButton = clearButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemarkNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemarkNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; when attachToParent is true it is added by hand,
        // so parent must be non-null then.
        View root = inflater.inflate(R.layout.remark_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemarkNameBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so when a check breaks out, the handler below reads
        // the id that was not found.
        missingId: {
            id = R.id.titleBar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Called only after the include is found, so a missing include is reported as
            // R.id.titleBar, not as an inner id.
            ToolbarBinding titleBar = ToolbarBinding.bind(titleBarView);

            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.remarkInput;
            EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
            if (remarkInput == null) {
                break missingId;
            }

            id = R.id.clearButton;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            // Needs a LinearLayout root; any other root type throws ClassCastException here.
            return new RemarkNameBinding((LinearLayout) rootView, titleBar, contentView, remarkInput, clearButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
