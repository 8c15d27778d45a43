/*
 * Builds and holds typed references to the views of the user-info layout: a title bar with back,
 * title and more controls, the avatar and name, a remark row, a block row with its switch, and
 * three action buttons. The two inflate methods inflate the layout and hand the root to bind,
 * which looks up each view by its id under that root. A binding is only ever constructed from
 * bind, so every field is non-null once a binding exists. A caller keeps the binding and reads
 * views through its public fields, with getRoot giving the view to show.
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

import com.bitvale.switcher.SwitcherX;
import com.chat.yixianglian.R;

/** Typed views of layout/user_info.xml. */
public final class UserInfoBinding implements ViewBinding {
    /**
     * The layout's outer view, returned by getRoot; bind casts the view it was given to
     * LinearLayout before storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout titleBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final LinearLayout remarkLayout;

    @NonNull
    public final LinearLayout blockLayout;

    @NonNull
    public final SwitcherX blockSwitch;

    @NonNull
    public final TextView muteButton;

    @NonNull
    public final TextView unmuteButton;

    @NonNull
    public final TextView actionButton;

    /**
     * Private, so bind is the one place a binding is created, and it only gets here after all
     * thirteen lookups have found their views.
     */
    private UserInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout titleBar, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull ImageView moreButton, @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull TextView remarkText, @NonNull LinearLayout remarkLayout, @NonNull LinearLayout blockLayout, @NonNull SwitcherX blockSwitch, @NonNull TextView muteButton, @NonNull TextView unmuteButton, @NonNull TextView actionButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.moreButton = moreButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.remarkText = remarkText;
        this.remarkLayout = remarkLayout;
        this.blockLayout = blockLayout;
        this.blockSwitch = blockSwitch;
        this.muteButton = muteButton;
        this.unmuteButton = unmuteButton;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The view the caller passes to setContentView or adds to a container; the other fields
        // are all descendants of it.
        return rootView;
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root gets no layout parameters from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToParent false so the root takes its layout parameters
        // from the parent, while adding it stays under this method's control; when attachToParent
        // is true the root is added after inflation, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so when a view is missing the break
        // leaves the block with id naming the first view not found; the lookups run in field
        // order, so that order decides which id an error reports when several are missing.
        missingId: {
            id = R.id.titleBar;
            FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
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

            id = R.id.moreButton;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.remarkText;
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            id = R.id.remarkLayout;
            LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (remarkLayout == null) {
                break missingId;
            }

            id = R.id.blockLayout;
            LinearLayout blockLayout = ViewBindings.findChildViewById(rootView, id);
            if (blockLayout == null) {
                break missingId;
            }

            id = R.id.blockSwitch;
            SwitcherX blockSwitch = ViewBindings.findChildViewById(rootView, id);
            if (blockSwitch == null) {
                break missingId;
            }

            id = R.id.muteButton;
            TextView muteButton = ViewBindings.findChildViewById(rootView, id);
            if (muteButton == null) {
                break missingId;
            }

            id = R.id.unmuteButton;
            TextView unmuteButton = ViewBindings.findChildViewById(rootView, id);
            if (unmuteButton == null) {
                break missingId;
            }

            id = R.id.actionButton;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the cast throws ClassCastException if the
            // root passed in is not a LinearLayout.
            return new UserInfoBinding((LinearLayout) rootView, titleBar, backButton, titleText, moreButton, avatarImage, nameText, remarkText, remarkLayout, blockLayout, blockSwitch, muteButton, unmuteButton, actionButton);
        }
        // Turns the numeric id of the first missing view into its resource name, for example a
        // layout without remarkText yields an error naming the remarkText id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
