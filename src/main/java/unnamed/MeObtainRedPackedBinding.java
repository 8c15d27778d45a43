/*
 * Gives code using the me_obtain_red_packed layout typed handles for its status-bar spacer, two
 * image buttons, a refresh container and three text views. The inflate overloads create the view
 * tree detached and then call bind. bind resolves the seven children in order and returns a
 * binding only if all are present; otherwise it throws with the first missing id's resource name.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed views of layout/me_obtain_red_packed.xml. */
public final class MeObtainRedPackedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout topStatusBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView sendTypeButton;

    /**
     * R.id.refreshLayout is one id shared by every layout that declares it. The lookup below stays
     * within this root, so views of other screens are never matched.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView wishView;

    @NonNull
    public final TextView moneyView;

    private MeObtainRedPackedBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout topStatusBar, @NonNull ImageView backButton, @NonNull ImageView sendTypeButton, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView titleView, @NonNull TextView wishView, @NonNull TextView moneyView) {
        this.rootView = rootView;
        this.topStatusBar = topStatusBar;
        this.backButton = backButton;
        this.sendTypeButton = sendTypeButton;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.wishView = wishView;
        this.moneyView = moneyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    @NonNull
    public static MeObtainRedPackedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeObtainRedPackedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false in every case so the returned view is this layout's root,
        // which bind needs; attach true would return the parent instead.
        View root = inflater.inflate(R.layout.me_obtain_red_packed, parent, false);
        // Attaching is done by hand, so a true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeObtainRedPackedBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id first, and a null result breaks to the error lines, where id
        // names the missing view. With moneyView absent, six lookups pass and the seventh breaks.
        missingId: {
            id = R.id.topStatusBar;
            FrameLayout topStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (topStatusBar == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.sendTypeButton;
            ImageView sendTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (sendTypeButton == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.wishView;
            TextView wishView = ViewBindings.findChildViewById(rootView, id);
            if (wishView == null) {
                break missingId;
            }

            id = R.id.moneyView;
            TextView moneyView = ViewBindings.findChildViewById(rootView, id);
            if (moneyView == null) {
                break missingId;
            }

            // Reached only with all seven views found. The top view must be a LinearLayout for
            // this cast to succeed.
            return new MeObtainRedPackedBinding((LinearLayout) rootView, topStatusBar, backButton, sendTypeButton, refreshLayout, titleView, wishView, moneyView);
        }
        // Converts the failed id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
