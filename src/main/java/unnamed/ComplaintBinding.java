/*
 * Binds the complaint layout's seven id-tagged children to typed fields, one of them an included
 * title bar that gets its own nested binding. inflate loads the layout and hands the root to bind.
 * bind looks each view up in field order and builds the binding only after all of them are found.
 * A missing id throws a NullPointerException naming the first id absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/complaint.xml. */
public final class ComplaintBinding implements ViewBinding {
    /**
     * bind casts the inflated root to LinearLayout, so the complaint layout's top element must be
     * one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a ToolbarBinding, not a View: the included title bar's own children are reached
     * through this nested binding.
     */
    @NonNull
    public final ToolbarBinding titleBar;

    @NonNull
    public final EditText contentInput;

    @NonNull
    public final RecyclerView imageList;

    @NonNull
    public final TextView clearButton;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView confirmButton;

    private ComplaintBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding titleBar, @NonNull EditText contentInput, @NonNull RecyclerView imageList, @NonNull TextView clearButton, @NonNull TextView submitButton, @NonNull LinearLayout bottomBar, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.contentInput = contentInput;
        this.imageList = imageList;
        this.clearButton = clearButton;
        this.submitButton = submitButton;
        this.bottomBar = bottomBar;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since the root is added to it after
     * inflation.
     */
    @NonNull
    public static ComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, so it returns the layout root, which is
        // the view bind expects, rather than the parent.
        View root = inflater.inflate(R.layout.complaint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplaintBinding bind(@NonNull View rootView) {
        // Set to each id just before its lookup, so after a break it names the missing view for
        // the error message.
        int id;
        missingId: {
            id = R.id.titleBar;
            // The include's root is found by the include's own id and kept as a plain View until
            // it is wrapped below.
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so the title bar is bound even
            // when a later view then turns out to be missing.
            ToolbarBinding titleBar = ToolbarBinding.bind(titleBarView);

            id = R.id.contentInput;
            EditText contentInput = ViewBindings.findChildViewById(rootView, id);
            if (contentInput == null) {
                break missingId;
            }

            id = R.id.imageList;
            RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
            if (imageList == null) {
                break missingId;
            }

            id = R.id.clearButton;
            TextView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.submitButton;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // Runs only when all seven lookups succeeded; a non-LinearLayout root throws
            // ClassCastException here.
            return new ComplaintBinding((LinearLayout) rootView, titleBar, contentInput, imageList, clearButton, submitButton, bottomBar, confirmButton);
        }
        // The full resource name in package:type/entry form, so a missing confirmButton gives a
        // message ending in id/confirmButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
