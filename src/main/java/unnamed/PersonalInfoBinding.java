/*
 * Binds the twelve views of the personal info layout to typed fields. inflate turns the layout
 * into views and hands the root to bind, which looks up each required child by id and builds the
 * binding only if all are found. A missing child stops the lookup and throws with that child's
 * resource name. Each binding keeps the views of one inflation, and inflating again gives a new
 * binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.CircleProgressView;

/** Typed views of layout/personal_info.xml. */
public final class PersonalInfoBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot, typed as LinearLayout because bind casts the
     * root to it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and non-null, because bind constructs a binding only after
     * finding each of these views.
     */
    @NonNull
    public final FrameLayout statusBarContainer;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout contentRoot;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout avatarPickerButton;

    @NonNull
    public final LinearLayout nicknameRow;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView accountNameText;

    @NonNull
    public final ConstraintLayout uploadLoading;

    @NonNull
    public final CircleProgressView uploadProgress;

    @NonNull
    public final TextView progressText;

    private PersonalInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBarContainer, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull LinearLayout contentRoot, @NonNull ImageView avatarImage, @NonNull LinearLayout avatarPickerButton, @NonNull LinearLayout nicknameRow, @NonNull TextView nicknameText, @NonNull TextView accountNameText, @NonNull ConstraintLayout uploadLoading, @NonNull CircleProgressView uploadProgress, @NonNull TextView progressText) {
        this.rootView = rootView;
        this.statusBarContainer = statusBarContainer;
        this.backButton = backButton;
        this.titleText = titleText;
        this.contentRoot = contentRoot;
        this.avatarImage = avatarImage;
        this.avatarPickerButton = avatarPickerButton;
        this.nicknameRow = nicknameRow;
        this.nicknameText = nicknameText;
        this.accountNameText = accountNameText;
        this.uploadLoading = uploadLoading;
        this.uploadProgress = uploadProgress;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes are ignored, and a container that later
     * adds getRoot uses its own default LayoutParams.
     */
    @NonNull
    public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout_ attributes become LayoutParams of the
        // parent's type, while attaching is left to the next step. parent must be non-null when
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.personal_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalInfoBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block and set before each lookup, so after a break it
        // still names the view that was not found.
        int id;
        missingId: {
            id = R.id.statusBarContainer;
            // findChildViewById searches below rootView. Lookups run in field order, so when
            // several views are absent only the first missing one is reported.
            FrameLayout statusBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarContainer == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.contentRoot;
            LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.avatarPickerButton;
            LinearLayout avatarPickerButton = ViewBindings.findChildViewById(rootView, id);
            if (avatarPickerButton == null) {
                break missingId;
            }

            id = R.id.nicknameRow;
            LinearLayout nicknameRow = ViewBindings.findChildViewById(rootView, id);
            if (nicknameRow == null) {
                break missingId;
            }

            id = R.id.nicknameText;
            // For example, if every earlier view is found but nicknameText is absent, id holds
            // R.id.nicknameText at the break, and the message ends with a name such as
            // package:id/nicknameText.
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.accountNameText;
            TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
            if (accountNameText == null) {
                break missingId;
            }

            id = R.id.uploadLoading;
            ConstraintLayout uploadLoading = ViewBindings.findChildViewById(rootView, id);
            if (uploadLoading == null) {
                break missingId;
            }

            id = R.id.uploadProgress;
            CircleProgressView uploadProgress = ViewBindings.findChildViewById(rootView, id);
            if (uploadProgress == null) {
                break missingId;
            }

            id = R.id.progressText;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast throws ClassCastException
            // if the root is some other view type.
            return new PersonalInfoBinding((LinearLayout) rootView, statusBarContainer, backButton, titleText, contentRoot, avatarImage, avatarPickerButton, nicknameRow, nicknameText, accountNameText, uploadLoading, uploadProgress, progressText);
        }
        // getResourceName gives the full package:type/entry name, so the message points at the
        // exact id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
