/*
 * Binds a LinearLayout root and twenty-three required descendants into final fields, among them
 * four EditTexts, a CheckBox and two untyped Views. inflate creates the tree and hands its root to
 * bind, the only caller of the private constructor. bind looks up each id in a fixed order with
 * ViewBindings.findChildViewById and keeps the current id. The first lookup that returns null is
 * reported by resource name in a NullPointerException. No lookup depends on an earlier result, so
 * the order only decides which id is named when several are missing.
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

/** Typed views of layout/activity_register.xml. */
public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot. bind casts its argument to LinearLayout only after all
     * twenty-three lookups succeed, so a wrong root type shows up as ClassCastException at that
     * point.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivBack;

    /**
     * bannerTop and bannerBottom are typed as plain View, so any widget class with these ids is
     * accepted without a cast failure.
     */
    @NonNull
    public final View bannerTop;

    @NonNull
    public final View bannerBottom;

    @NonNull
    public final TextView tvAccountLabel;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final ImageView ivAccountCheck;

    /**
     * rowPhone, rowSms and rowServer are LinearLayouts looked up from the root, separately from
     * the fields after them. bind does not check which fields sit inside which row.
     */
    @NonNull
    public final LinearLayout rowPhone;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivPasswordToggle;

    @NonNull
    public final LinearLayout rowSms;

    @NonNull
    public final EditText etSmsCode;

    /**
     * tvSendCode and tvCountdown are both required, so the layout must define both ids whatever
     * their visibility.
     */
    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final LinearLayout rowServer;

    @NonNull
    public final TextView tvServerLabel;

    @NonNull
    public final EditText etServer;

    @NonNull
    public final ImageView ivServerCheck;

    @NonNull
    public final ImageView ivStatus;

    /**
     * Typed as LinearLayout. An element of another class with this id makes the assignment in bind
     * throw ClassCastException.
     */
    @NonNull
    public final LinearLayout viewShake;

    /**
     * Only the CheckBox reference is kept; bind does not read or set its checked state.
     */
    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView btnRegister;

    /**
     * Takes twenty-four parameters in the same order as the fields, and bind passes them
     * positionally. Inserting a field means changing both this signature and the call in bind
     * together.
     */
    private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer, @NonNull ImageView ivBack, @NonNull View bannerTop, @NonNull View bannerBottom, @NonNull TextView tvAccountLabel, @NonNull EditText etAccount, @NonNull ImageView ivAccountCheck, @NonNull LinearLayout rowPhone, @NonNull EditText etPassword, @NonNull ImageView ivPasswordToggle, @NonNull LinearLayout rowSms, @NonNull EditText etSmsCode, @NonNull TextView tvSendCode, @NonNull TextView tvCountdown, @NonNull LinearLayout rowServer, @NonNull TextView tvServerLabel, @NonNull EditText etServer, @NonNull ImageView ivServerCheck, @NonNull ImageView ivStatus, @NonNull LinearLayout viewShake, @NonNull CheckBox cbAgree, @NonNull TextView tvPrivacy, @NonNull TextView btnRegister) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.bannerTop = bannerTop;
        this.bannerBottom = bannerBottom;
        this.tvAccountLabel = tvAccountLabel;
        this.etAccount = etAccount;
        this.ivAccountCheck = ivAccountCheck;
        this.rowPhone = rowPhone;
        this.etPassword = etPassword;
        this.ivPasswordToggle = ivPasswordToggle;
        this.rowSms = rowSms;
        this.etSmsCode = etSmsCode;
        this.tvSendCode = tvSendCode;
        this.tvCountdown = tvCountdown;
        this.rowServer = rowServer;
        this.tvServerLabel = tvServerLabel;
        this.etServer = etServer;
        this.ivServerCheck = ivServerCheck;
        this.ivStatus = ivStatus;
        this.viewShake = viewShake;
        this.cbAgree = cbAgree;
        this.tvPrivacy = tvPrivacy;
        this.btnRegister = btnRegister;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no LayoutParams are taken from a container and the root is left detached
        // for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root for bind. A parent, if
        // given, only shapes LayoutParams until addView below.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws
            // NullPointerException before binding.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it names the view that was not
        // found.
        int id;
        // Each step sets id, searches below rootView and breaks on null. Falling off the end is
        // impossible because the block ends in a return.
        missingId: {
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.bannerTop;
            View bannerTop = ViewBindings.findChildViewById(rootView, id);
            if (bannerTop == null) {
                break missingId;
            }

            id = R.id.bannerBottom;
            View bannerBottom = ViewBindings.findChildViewById(rootView, id);
            if (bannerBottom == null) {
                break missingId;
            }

            id = R.id.tvAccountLabel;
            TextView tvAccountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountLabel == null) {
                break missingId;
            }

            id = R.id.etAccount;
            EditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
                break missingId;
            }

            id = R.id.ivAccountCheck;
            ImageView ivAccountCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountCheck == null) {
                break missingId;
            }

            id = R.id.rowPhone;
            LinearLayout rowPhone = ViewBindings.findChildViewById(rootView, id);
            if (rowPhone == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.ivPasswordToggle;
            ImageView ivPasswordToggle = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordToggle == null) {
                break missingId;
            }

            id = R.id.rowSms;
            LinearLayout rowSms = ViewBindings.findChildViewById(rootView, id);
            if (rowSms == null) {
                break missingId;
            }

            // For example, if every earlier lookup succeeds but etSmsCode is missing, the break
            // leaves id at R.id.etSmsCode. The eleven lookups from tvSendCode to btnRegister then
            // never run.
            id = R.id.etSmsCode;
            EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (etSmsCode == null) {
                break missingId;
            }

            id = R.id.tvSendCode;
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }

            id = R.id.tvCountdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.rowServer;
            LinearLayout rowServer = ViewBindings.findChildViewById(rootView, id);
            if (rowServer == null) {
                break missingId;
            }

            id = R.id.tvServerLabel;
            TextView tvServerLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvServerLabel == null) {
                break missingId;
            }

            id = R.id.etServer;
            EditText etServer = ViewBindings.findChildViewById(rootView, id);
            if (etServer == null) {
                break missingId;
            }

            id = R.id.ivServerCheck;
            ImageView ivServerCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivServerCheck == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.viewShake;
            LinearLayout viewShake = ViewBindings.findChildViewById(rootView, id);
            if (viewShake == null) {
                break missingId;
            }

            id = R.id.cbAgree;
            CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.btnRegister;
            TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            // Every argument is non-null here, since each null result broke out of the block
            // above.
            return new ActivityRegisterBinding((LinearLayout) rootView, flContainer, ivBack, bannerTop, bannerBottom, tvAccountLabel, etAccount, ivAccountCheck, rowPhone, etPassword, ivPasswordToggle, rowSms, etSmsCode, tvSendCode, tvCountdown, rowServer, tvServerLabel, etServer, ivServerCheck, ivStatus, viewShake, cbAgree, tvPrivacy, btnRegister);
        }
        // Gives the id's package:id/entry name, for example one ending in id/etSmsCode for the
        // trace above.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as NullPointerException with this message, not as an inflation
        // error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
