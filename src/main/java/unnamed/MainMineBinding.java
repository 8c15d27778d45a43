/*
 * Gives code using the main_mine layout typed access to its status-bar spacer, refresh container,
 * avatar, name and account labels, and five entry rows. The inflate overloads create the layout
 * and pass its root to bind. bind resolves the ten required children in a fixed order; the first
 * missing one aborts with a NullPointerException naming its resource, and only a complete set
 * produces a binding. All fields are final, so a binding is a fixed view of one inflated tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed views of layout/main_mine.xml. */
public final class MainMineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusLayout;

    /**
     * Typed as the library's SmartRefreshLayout, so callers can use its API on this field without
     * a cast.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageFilterView avatarImage;

    @NonNull
    public final TextView usernameText;

    @NonNull
    public final TextView accountText;

    @NonNull
    public final LinearLayout personalInfoEntry;

    @NonNull
    public final LinearLayout safeEntry;

    @NonNull
    public final LinearLayout settingEntry;

    @NonNull
    public final LinearLayout qrCodeEntry;

    @NonNull
    public final LinearLayout massSendEntry;

    /**
     * Private, so only bind can create a binding, and every field is known to be non-null.
     */
    private MainMineBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageFilterView avatarImage, @NonNull TextView usernameText, @NonNull TextView accountText, @NonNull LinearLayout personalInfoEntry, @NonNull LinearLayout safeEntry, @NonNull LinearLayout settingEntry, @NonNull LinearLayout qrCodeEntry, @NonNull LinearLayout massSendEntry) {
        this.rootView = rootView;
        this.statusLayout = statusLayout;
        this.refreshLayout = refreshLayout;
        this.avatarImage = avatarImage;
        this.usernameText = usernameText;
        this.accountText = accountText;
        this.personalInfoEntry = personalInfoEntry;
        this.safeEntry = safeEntry;
        this.settingEntry = settingEntry;
        this.qrCodeEntry = qrCodeEntry;
        this.massSendEntry = massSendEntry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached. Inflating with attach true would return the parent instead of
        // this layout's root, and bind must receive the root.
        View root = inflater.inflate(R.layout.main_mine, parent, false);
        // addView does the attaching that the inflate call skipped, so parent must be non-null in
        // this case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMineBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the shared error lines after the block can name the
        // missing view. For example, if qrCodeEntry is absent, eight lookups succeed, the ninth
        // breaks, and the message ends with the qrCodeEntry resource name.
        missingId: {
            id = R.id.statusLayout;
            FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            // The result is assigned to the declared type, so a view of another class under this
            // id would throw ClassCastException here rather than break to the error path.
            ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.usernameText;
            TextView usernameText = ViewBindings.findChildViewById(rootView, id);
            if (usernameText == null) {
                break missingId;
            }

            id = R.id.accountText;
            TextView accountText = ViewBindings.findChildViewById(rootView, id);
            if (accountText == null) {
                break missingId;
            }

            id = R.id.personalInfoEntry;
            LinearLayout personalInfoEntry = ViewBindings.findChildViewById(rootView, id);
            if (personalInfoEntry == null) {
                break missingId;
            }

            id = R.id.safeEntry;
            LinearLayout safeEntry = ViewBindings.findChildViewById(rootView, id);
            if (safeEntry == null) {
                break missingId;
            }

            id = R.id.settingEntry;
            LinearLayout settingEntry = ViewBindings.findChildViewById(rootView, id);
            if (settingEntry == null) {
                break missingId;
            }

            id = R.id.qrCodeEntry;
            LinearLayout qrCodeEntry = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeEntry == null) {
                break missingId;
            }

            id = R.id.massSendEntry;
            LinearLayout massSendEntry = ViewBindings.findChildViewById(rootView, id);
            if (massSendEntry == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so the layout's top view has to be a
            // LinearLayout.
            return new MainMineBinding((LinearLayout) rootView, statusLayout, refreshLayout, avatarImage, usernameText, accountText, personalInfoEntry, safeEntry, settingEntry, qrCodeEntry, massSendEntry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
