/*
 * Binds the lock screen layout: a toolbar include, a password field and a verify button. The
 * inflate overloads inflate the layout and hand its root to bind. bind finds each required view in
 * a fixed order and stops at the first missing one, throwing with that view's resource name. The
 * toolbar is found as a plain view and then wrapped in its own binding.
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

/** Typed views of layout/lock.xml. */
public final class LockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final TextView verifyButton;

    private LockBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull EditText passwordInput, @NonNull TextView verifyButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.passwordInput = passwordInput;
        this.verifyButton = verifyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached even when attachToParent is true. Inflating with
        // attach set returns the parent rather than the new root, and bind needs the root, so the
        // root is added to the parent separately.
        View root = inflater.inflate(R.layout.lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LockBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, so its bind runs before
            // the password field and button are looked up.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.passwordInput;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.verifyButton;
            TextView verifyButton = ViewBindings.findChildViewById(rootView, id);
            if (verifyButton == null) {
                break missingId;
            }

            return new LockBinding((LinearLayout) rootView, toolbar, passwordInput, verifyButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
