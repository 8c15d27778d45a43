/*
 * Holds typed references to the views of layout activity_authentication, whose root must be a
 * LinearLayout. Either inflate method builds the view tree and hands its root to bind, which
 * checks each required id in turn and builds the instance only when all are found. The titleBar
 * child is not stored as a plain view: bind passes it to TitleBarBinding.bind and keeps the nested
 * binding that call returns. Besides that, the fields are two text inputs, a front and a back
 * group of six views built from the same types in the same order, an agreement row and a submit
 * view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.CircleProgressView;

/** Typed views of layout/activity_authentication.xml. */
public final class ActivityAuthenticationBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot, as ViewBinding requires; the other views are
     * public final fields.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a binding of the included title bar layout, not a View; bind creates it from the
     * included root with TitleBarBinding.bind.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final EditText etRealName;

    @NonNull
    public final EditText etIdCard;

    /**
     * Opens the front group of six views: AppCompatImageView, ImageView, LottieAnimationView,
     * ConstraintLayout, CircleProgressView and TextView; the back group, from ivBack to
     * tvBackProgress, repeats these types in the same order.
     */
    @NonNull
    public final AppCompatImageView ivFront;

    @NonNull
    public final ImageView ivFrontPlaceholder;

    @NonNull
    public final LottieAnimationView lottieFront;

    @NonNull
    public final ConstraintLayout clFrontProgress;

    @NonNull
    public final CircleProgressView frontProgressBar;

    @NonNull
    public final TextView tvFrontProgress;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivBackPlaceholder;

    @NonNull
    public final LottieAnimationView lottieBack;

    @NonNull
    public final ConstraintLayout clBackProgress;

    @NonNull
    public final CircleProgressView backProgressBar;

    @NonNull
    public final TextView tvBackProgress;

    @NonNull
    public final LinearLayout agreementLayout;

    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView btnSubmit;

    /**
     * Only bind calls this, with every view already checked for null, so each field is set for the
     * life of the object.
     */
    private ActivityAuthenticationBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull NestedScrollView scrollView, @NonNull EditText etRealName, @NonNull EditText etIdCard, @NonNull AppCompatImageView ivFront, @NonNull ImageView ivFrontPlaceholder, @NonNull LottieAnimationView lottieFront, @NonNull ConstraintLayout clFrontProgress, @NonNull CircleProgressView frontProgressBar, @NonNull TextView tvFrontProgress, @NonNull AppCompatImageView ivBack, @NonNull ImageView ivBackPlaceholder, @NonNull LottieAnimationView lottieBack, @NonNull ConstraintLayout clBackProgress, @NonNull CircleProgressView backProgressBar, @NonNull TextView tvBackProgress, @NonNull LinearLayout agreementLayout, @NonNull CheckBox cbAgreement, @NonNull TextView tvAgreement, @NonNull TextView btnSubmit) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.scrollView = scrollView;
        this.etRealName = etRealName;
        this.etIdCard = etIdCard;
        this.ivFront = ivFront;
        this.ivFrontPlaceholder = ivFrontPlaceholder;
        this.lottieFront = lottieFront;
        this.clFrontProgress = clFrontProgress;
        this.frontProgressBar = frontProgressBar;
        this.tvFrontProgress = tvFrontProgress;
        this.ivBack = ivBack;
        this.ivBackPlaceholder = ivBackPlaceholder;
        this.lottieBack = lottieBack;
        this.clBackProgress = clBackProgress;
        this.backProgressBar = backProgressBar;
        this.tvBackProgress = tvBackProgress;
        this.agreementLayout = agreementLayout;
        this.cbAgreement = cbAgreement;
        this.tvAgreement = tvAgreement;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching; the returned root is left for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout root that bind expects rather
        // than parent; parent is used only to create fitting layout params.
        View root = inflater.inflate(R.layout.activity_authentication, parent, false);
        // Adds the root by hand; attachToParent true with a null parent throws a
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's LinearLayout root; any other type fails the cast in the final
     * return with ClassCastException.
     */
    @NonNull
    public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it names the first view that was not
        // found.
        int id;
        // Every lookup leaves this labeled block on null and skips the rest. For example, a
        // missing etIdCard leaves id at R.id.etIdCard, and ivFront and every view after it are
        // never looked up.
        missingId: {
            id = R.id.titleBar;
            // Fetched as a plain View because it is the root of an included layout, which is
            // wrapped in the next step rather than stored.
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Runs before any later id here is checked; whatever TitleBarBinding.bind throws
            // propagates out of this method unchanged.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            id = R.id.scrollView;
            // Each typed variable receives findChildViewById's result through an unchecked cast,
            // so a view of another class under this id throws ClassCastException.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.etRealName;
            EditText etRealName = ViewBindings.findChildViewById(rootView, id);
            if (etRealName == null) {
                break missingId;
            }

            id = R.id.etIdCard;
            EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
            if (etIdCard == null) {
                break missingId;
            }

            id = R.id.ivFront;
            AppCompatImageView ivFront = ViewBindings.findChildViewById(rootView, id);
            if (ivFront == null) {
                break missingId;
            }

            id = R.id.ivFrontPlaceholder;
            ImageView ivFrontPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivFrontPlaceholder == null) {
                break missingId;
            }

            id = R.id.lottieFront;
            LottieAnimationView lottieFront = ViewBindings.findChildViewById(rootView, id);
            if (lottieFront == null) {
                break missingId;
            }

            id = R.id.clFrontProgress;
            ConstraintLayout clFrontProgress = ViewBindings.findChildViewById(rootView, id);
            if (clFrontProgress == null) {
                break missingId;
            }

            id = R.id.frontProgressBar;
            CircleProgressView frontProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (frontProgressBar == null) {
                break missingId;
            }

            id = R.id.tvFrontProgress;
            TextView tvFrontProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvFrontProgress == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBackPlaceholder;
            ImageView ivBackPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivBackPlaceholder == null) {
                break missingId;
            }

            id = R.id.lottieBack;
            LottieAnimationView lottieBack = ViewBindings.findChildViewById(rootView, id);
            if (lottieBack == null) {
                break missingId;
            }

            id = R.id.clBackProgress;
            ConstraintLayout clBackProgress = ViewBindings.findChildViewById(rootView, id);
            if (clBackProgress == null) {
                break missingId;
            }

            id = R.id.backProgressBar;
            CircleProgressView backProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (backProgressBar == null) {
                break missingId;
            }

            id = R.id.tvBackProgress;
            TextView tvBackProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvBackProgress == null) {
                break missingId;
            }

            id = R.id.agreementLayout;
            LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
            if (agreementLayout == null) {
                break missingId;
            }

            id = R.id.cbAgreement;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.tvAgreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; views of one type, such as
            // ivFrontPlaceholder and ivBackPlaceholder, would still compile if swapped.
            return new ActivityAuthenticationBinding((LinearLayout) rootView, titleBar, scrollView, etRealName, etIdCard, ivFront, ivFrontPlaceholder, lottieFront, clFrontProgress, frontProgressBar, tvFrontProgress, ivBack, ivBackPlaceholder, lottieBack, clBackProgress, backProgressBar, tvBackProgress, agreementLayout, cbAgreement, tvAgreement, btnSubmit);
        }
        // getResourceName returns package:id/entry, ending in id/etIdCard for the example above,
        // so the message shows a name rather than a number; the label and this String can share a
        // name because Java keeps labels separate from variables.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
