/*
 * Gives the login screen's code typed access to its status-bar area, credential fields, action
 * links and agreement row. inflate creates the layout and passes its root to bind. bind resolves
 * eleven required views one by one and builds the binding only when all are present; otherwise it
 * throws with the first missing view's resource name. Every field is final and set once in the
 * private constructor, so a binding never changes after bind returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/** Typed views of layout/login.xml. */
public final class LoginBinding implements ViewBinding {
    /**
     * Kept apart from the children because getRoot, required by ViewBinding, must return the top
     * view of the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flStatusBar;

    @NonNull
    public final ImageView ivChangeLine;

    @NonNull
    public final EditText etUsername;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivPwdToggle;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvService;

    @NonNull
    public final LinearLayout layoutAgreement;

    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final TextView tvPrivacy;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private LoginBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flStatusBar, @NonNull ImageView ivChangeLine, @NonNull EditText etUsername, @NonNull EditText etPassword, @NonNull ImageView ivPwdToggle, @NonNull TextView btnLogin, @NonNull TextView tvRegister, @NonNull TextView tvService, @NonNull LinearLayout layoutAgreement, @NonNull CheckBox cbAgreement, @NonNull TextView tvPrivacy) {
        this.rootView = rootView;
        this.flStatusBar = flStatusBar;
        this.ivChangeLine = ivChangeLine;
        this.etUsername = etUsername;
        this.etPassword = etPassword;
        this.ivPwdToggle = ivPwdToggle;
        this.btnLogin = btnLogin;
        this.tvRegister = tvRegister;
        this.tvService = tvService;
        this.layoutAgreement = layoutAgreement;
        this.cbAgreement = cbAgreement;
        this.tvPrivacy = tvPrivacy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The root therefore gets no layout params from a
     * container.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the caller must pass a non-null parent, because the root is
     * added to it with addView after inflation.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here, though unattached, lets the inflater build the root's layout params
        // from the parent's type. The false flag keeps the return value the new root that bind
        // expects.
        View root = inflater.inflate(R.layout.login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup and breaks out of this block on null, so after a
        // break id names the failed view. With etPassword missing, the first three lookups pass
        // and the message carries the etPassword resource name.
        missingId: {
            id = R.id.flStatusBar;
            FrameLayout flStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (flStatusBar == null) {
                break missingId;
            }

            id = R.id.ivChangeLine;
            ImageView ivChangeLine = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeLine == null) {
                break missingId;
            }

            id = R.id.etUsername;
            EditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.ivPwdToggle;
            ImageView ivPwdToggle = ViewBindings.findChildViewById(rootView, id);
            if (ivPwdToggle == null) {
                break missingId;
            }

            id = R.id.btnLogin;
            TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.tvRegister;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            id = R.id.tvService;
            TextView tvService = ViewBindings.findChildViewById(rootView, id);
            if (tvService == null) {
                break missingId;
            }

            id = R.id.layoutAgreement;
            LinearLayout layoutAgreement = ViewBindings.findChildViewById(rootView, id);
            if (layoutAgreement == null) {
                break missingId;
            }

            id = R.id.cbAgreement;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. The cast requires the layout's top
            // view to be a LinearLayout, or it throws ClassCastException.
            return new LoginBinding((LinearLayout) rootView, flStatusBar, ivChangeLine, etUsername, etPassword, ivPwdToggle, btnLogin, tvRegister, tvService, layoutAgreement, cbAgreement, tvPrivacy);
        }
        // getResourceName gives the package:type/entry form of the id, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
