/*
 * Wraps the views of the apply layout in typed fields: inflate builds the layout and hands it to
 * bind, which looks up each required child by id and either returns a binding holding them all or
 * throws, naming the first id it could not find. The root is kept privately and returned by
 * getRoot, while the child views are public final fields fixed at construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/apply.xml. */
public final class ApplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final TextView sendButton;

    private ApplyBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull LinearLayout contentView, @NonNull TextView tipText, @NonNull EditText messageInput, @NonNull TextView sendButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.contentView = contentView;
        this.tipText = tipText;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so bind sees the layout's own root; a given parent still
        // supplies the layout params, and attaching is then done by hand, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplyBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being looked up, so leaving this block at the first missing view lets
        // the code after it report exactly that id.
        missingId: {
            id = R.id.titleBar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // The title bar is an included layout, so its view is wrapped in its own binding
            // rather than stored raw.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.tipText;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.messageInput;
            EditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.sendButton;
            TextView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast fails.
            return new ApplyBinding((LinearLayout) rootView, titleBar, contentView, tipText, messageInput, sendButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
