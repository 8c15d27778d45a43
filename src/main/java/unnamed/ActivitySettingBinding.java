/*
 * Holds the views of the activity_setting layout: a custom title area (status bar frame, back
 * button, title text), four tappable rows, the text that shows the teen mode state and a logout
 * button. inflate builds the tree and calls bind. bind resolves nine children by ID one after
 * another and stops at the first one that is absent, throwing an exception that names it. A
 * binding is created only after every lookup has succeeded.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/activity_setting.xml: title bar and the settings rows. */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.settingStatusBar; the first three fields drop the setting prefix that their
     * IDs carry.
     */
    @NonNull
    public final FrameLayout statusBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout fontSizeRow;

    @NonNull
    public final LinearLayout teenModeRow;

    /**
     * A separate TextView from teenModeRow, so the state text can be changed without looking it up
     * inside the row.
     */
    @NonNull
    public final TextView teenModeState;

    @NonNull
    public final LinearLayout safeTipRow;

    @NonNull
    public final LinearLayout feedbackRow;

    @NonNull
    public final TextView logoutButton;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only with views it
     * has already checked for null.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBar, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull LinearLayout fontSizeRow, @NonNull LinearLayout teenModeRow, @NonNull TextView teenModeState, @NonNull LinearLayout safeTipRow, @NonNull LinearLayout feedbackRow, @NonNull TextView logoutButton) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.fontSizeRow = fontSizeRow;
        this.teenModeRow = teenModeRow;
        this.teenModeState = teenModeState;
        this.safeTipRow = safeTipRow;
        this.feedbackRow = feedbackRow;
        this.logoutButton = logoutButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the root that parent's layout parameters while
        // leaving it unattached; the optional add below then attaches it a single time.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and each one records its ID in id first. If, say,
        // teenModeState and feedbackRow are both absent, the exception names only teenModeState,
        // because the block is left at the first miss and the later checks never run.
        missingId: {
            id = R.id.settingStatusBar;
            FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.settingBackButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.settingTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.fontSizeRow;
            LinearLayout fontSizeRow = ViewBindings.findChildViewById(rootView, id);
            if (fontSizeRow == null) {
                break missingId;
            }

            id = R.id.teenModeRow;
            LinearLayout teenModeRow = ViewBindings.findChildViewById(rootView, id);
            if (teenModeRow == null) {
                break missingId;
            }

            id = R.id.teenModeState;
            TextView teenModeState = ViewBindings.findChildViewById(rootView, id);
            if (teenModeState == null) {
                break missingId;
            }

            id = R.id.safeTipRow;
            LinearLayout safeTipRow = ViewBindings.findChildViewById(rootView, id);
            if (safeTipRow == null) {
                break missingId;
            }

            id = R.id.feedbackRow;
            LinearLayout feedbackRow = ViewBindings.findChildViewById(rootView, id);
            if (feedbackRow == null) {
                break missingId;
            }

            id = R.id.logoutButton;
            TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; the nine children have
            // already been checked for null.
            return new ActivitySettingBinding((LinearLayout) rootView, statusBar, backButton, titleText, fontSizeRow, teenModeRow, teenModeState, safeTipRow, feedbackRow, logoutButton);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // reads "Missing required view with ID: <package>:id/teenModeState" rather than showing a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
