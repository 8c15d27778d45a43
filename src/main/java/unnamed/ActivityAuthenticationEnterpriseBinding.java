/*
 * Holds typed references to the views of layout activity_authentication_enterprise, whose root
 * must be a LinearLayout. Both inflate methods create the view tree and send its root to bind.
 * bind checks each required id in order and builds the instance through the private constructor
 * only when all of them are present. The titleBar child is kept as a ToolbarBinding made from the
 * included root, not as a plain view. Most of the remaining fields form three groups of six views
 * with identical types, followed by a progress layout, the agreement row and a submit view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.CircleProgressView;

/** Typed views of layout/activity_authentication_enterprise.xml. */
public final class ActivityAuthenticationEnterpriseBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which ViewBinding requires; every other view is
     * a public final field set once by the constructor.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ToolbarBinding although it is named titleBar; bind builds it from the included
     * layout's root with ToolbarBinding.bind.
     */
    @NonNull
    public final ToolbarBinding titleBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final EditText enterpriseNameInput;

    @NonNull
    public final EditText creditCodeInput;

    /**
     * First of three groups, each laid out as ImageView, ImageView, LottieAnimationView,
     * ConstraintLayout, CircleProgressView, TextView; this group runs to licenseProgressText.
     */
    @NonNull
    public final ImageView enterpriseLicenseImage;

    @NonNull
    public final ImageView licenseDoneIcon;

    @NonNull
    public final LottieAnimationView licenseLottie;

    @NonNull
    public final ConstraintLayout licenseLoadingLayout;

    @NonNull
    public final CircleProgressView licenseProgress;

    @NonNull
    public final TextView licenseProgressText;

    /**
     * Second group, with the same six types in the same order, up to legalProgressText.
     */
    @NonNull
    public final ImageView legalPersonIdCardImage;

    @NonNull
    public final ImageView legalDoneIcon;

    @NonNull
    public final LottieAnimationView legalLottie;

    @NonNull
    public final ConstraintLayout legalLoadingLayout;

    @NonNull
    public final CircleProgressView legalProgress;

    @NonNull
    public final TextView legalProgressText;

    /**
     * Third group, with the same six types again; its second ImageView is named
     * holdingSuccessIcon, where the other two groups use a DoneIcon name.
     */
    @NonNull
    public final ImageView holdingIdCardImage;

    @NonNull
    public final ImageView holdingSuccessIcon;

    @NonNull
    public final LottieAnimationView holdingLottie;

    @NonNull
    public final ConstraintLayout holdingLoadingLayout;

    @NonNull
    public final CircleProgressView holdingProgress;

    @NonNull
    public final TextView holdingProgressText;

    /**
     * A LinearLayout looked up after the three groups and before the agreement row; bind requires
     * it like every other field.
     */
    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final LinearLayout agreeLayout;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView submitButton;

    /**
     * Reached only from bind, with every argument already checked for null.
     */
    private ActivityAuthenticationEnterpriseBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding titleBar, @NonNull NestedScrollView scrollView, @NonNull EditText enterpriseNameInput, @NonNull EditText creditCodeInput, @NonNull ImageView enterpriseLicenseImage, @NonNull ImageView licenseDoneIcon, @NonNull LottieAnimationView licenseLottie, @NonNull ConstraintLayout licenseLoadingLayout, @NonNull CircleProgressView licenseProgress, @NonNull TextView licenseProgressText, @NonNull ImageView legalPersonIdCardImage, @NonNull ImageView legalDoneIcon, @NonNull LottieAnimationView legalLottie, @NonNull ConstraintLayout legalLoadingLayout, @NonNull CircleProgressView legalProgress, @NonNull TextView legalProgressText, @NonNull ImageView holdingIdCardImage, @NonNull ImageView holdingSuccessIcon, @NonNull LottieAnimationView holdingLottie, @NonNull ConstraintLayout holdingLoadingLayout, @NonNull CircleProgressView holdingProgress, @NonNull TextView holdingProgressText, @NonNull LinearLayout progressLayout, @NonNull LinearLayout agreeLayout, @NonNull CheckBox agreeCheckBox, @NonNull TextView privacyText, @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.scrollView = scrollView;
        this.enterpriseNameInput = enterpriseNameInput;
        this.creditCodeInput = creditCodeInput;
        this.enterpriseLicenseImage = enterpriseLicenseImage;
        this.licenseDoneIcon = licenseDoneIcon;
        this.licenseLottie = licenseLottie;
        this.licenseLoadingLayout = licenseLoadingLayout;
        this.licenseProgress = licenseProgress;
        this.licenseProgressText = licenseProgressText;
        this.legalPersonIdCardImage = legalPersonIdCardImage;
        this.legalDoneIcon = legalDoneIcon;
        this.legalLottie = legalLottie;
        this.legalLoadingLayout = legalLoadingLayout;
        this.legalProgress = legalProgress;
        this.legalProgressText = legalProgressText;
        this.holdingIdCardImage = holdingIdCardImage;
        this.holdingSuccessIcon = holdingSuccessIcon;
        this.holdingLottie = holdingLottie;
        this.holdingLoadingLayout = holdingLoadingLayout;
        this.holdingProgress = holdingProgress;
        this.holdingProgressText = holdingProgressText;
        this.progressLayout = progressLayout;
        this.agreeLayout = agreeLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.privacyText = privacyText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthenticationEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the returned root for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthenticationEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the call returns this layout's root, which bind needs,
        // rather than parent; parent only supplies the layout params the root is given.
        View root = inflater.inflate(R.layout.activity_authentication_enterprise, parent, false);
        // The root is added by hand after inflation; passing attachToParent true with a null
        // parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the LinearLayout root of this layout; otherwise the cast in the final
     * return throws ClassCastException.
     */
    @NonNull
    public static ActivityAuthenticationEnterpriseBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id of the first missing view.
        int id;
        // A null lookup breaks out of this block, and no later id is checked. Example: if every
        // view up to licenseLoadingLayout is found but licenseProgress is not, id is
        // R.id.licenseProgress at the break, and the legal and holding groups are never searched.
        missingId: {
            id = R.id.titleBar;
            // Fetched as a plain View because it is the root of an included layout, which is
            // wrapped in the next step instead of being stored.
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Runs before scrollView and all later ids are checked; any exception from
            // ToolbarBinding.bind passes straight out of this method.
            ToolbarBinding titleBar = ToolbarBinding.bind(titleBarView);

            id = R.id.scrollView;
            // findChildViewById searches below rootView, and its result is cast to the variable's
            // type, so a view of a different class with this id throws ClassCastException instead
            // of breaking out.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.enterpriseNameInput;
            EditText enterpriseNameInput = ViewBindings.findChildViewById(rootView, id);
            if (enterpriseNameInput == null) {
                break missingId;
            }

            id = R.id.creditCodeInput;
            EditText creditCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (creditCodeInput == null) {
                break missingId;
            }

            id = R.id.enterpriseLicenseImage;
            ImageView enterpriseLicenseImage = ViewBindings.findChildViewById(rootView, id);
            if (enterpriseLicenseImage == null) {
                break missingId;
            }

            id = R.id.licenseDoneIcon;
            ImageView licenseDoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (licenseDoneIcon == null) {
                break missingId;
            }

            id = R.id.licenseLottie;
            LottieAnimationView licenseLottie = ViewBindings.findChildViewById(rootView, id);
            if (licenseLottie == null) {
                break missingId;
            }

            id = R.id.licenseLoadingLayout;
            ConstraintLayout licenseLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (licenseLoadingLayout == null) {
                break missingId;
            }

            id = R.id.licenseProgress;
            CircleProgressView licenseProgress = ViewBindings.findChildViewById(rootView, id);
            if (licenseProgress == null) {
                break missingId;
            }

            id = R.id.licenseProgressText;
            TextView licenseProgressText = ViewBindings.findChildViewById(rootView, id);
            if (licenseProgressText == null) {
                break missingId;
            }

            id = R.id.legalPersonIdCardImage;
            ImageView legalPersonIdCardImage = ViewBindings.findChildViewById(rootView, id);
            if (legalPersonIdCardImage == null) {
                break missingId;
            }

            id = R.id.legalDoneIcon;
            ImageView legalDoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (legalDoneIcon == null) {
                break missingId;
            }

            id = R.id.legalLottie;
            LottieAnimationView legalLottie = ViewBindings.findChildViewById(rootView, id);
            if (legalLottie == null) {
                break missingId;
            }

            id = R.id.legalLoadingLayout;
            ConstraintLayout legalLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (legalLoadingLayout == null) {
                break missingId;
            }

            id = R.id.legalProgress;
            CircleProgressView legalProgress = ViewBindings.findChildViewById(rootView, id);
            if (legalProgress == null) {
                break missingId;
            }

            id = R.id.legalProgressText;
            TextView legalProgressText = ViewBindings.findChildViewById(rootView, id);
            if (legalProgressText == null) {
                break missingId;
            }

            id = R.id.holdingIdCardImage;
            ImageView holdingIdCardImage = ViewBindings.findChildViewById(rootView, id);
            if (holdingIdCardImage == null) {
                break missingId;
            }

            id = R.id.holdingSuccessIcon;
            ImageView holdingSuccessIcon = ViewBindings.findChildViewById(rootView, id);
            if (holdingSuccessIcon == null) {
                break missingId;
            }

            id = R.id.holdingLottie;
            LottieAnimationView holdingLottie = ViewBindings.findChildViewById(rootView, id);
            if (holdingLottie == null) {
                break missingId;
            }

            id = R.id.holdingLoadingLayout;
            ConstraintLayout holdingLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (holdingLoadingLayout == null) {
                break missingId;
            }

            id = R.id.holdingProgress;
            CircleProgressView holdingProgress = ViewBindings.findChildViewById(rootView, id);
            if (holdingProgress == null) {
                break missingId;
            }

            id = R.id.holdingProgressText;
            TextView holdingProgressText = ViewBindings.findChildViewById(rootView, id);
            if (holdingProgressText == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.agreeLayout;
            LinearLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
            if (agreeLayout == null) {
                break missingId;
            }

            id = R.id.agreeCheckBox;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = R.id.privacyText;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.submitButton;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; the groups share types, so
            // swapping, say, licenseDoneIcon and legalDoneIcon would still compile and bind the
            // wrong views.
            return new ActivityAuthenticationEnterpriseBinding((LinearLayout) rootView, titleBar, scrollView, enterpriseNameInput, creditCodeInput, enterpriseLicenseImage, licenseDoneIcon, licenseLottie, licenseLoadingLayout, licenseProgress, licenseProgressText, legalPersonIdCardImage, legalDoneIcon, legalLottie, legalLoadingLayout, legalProgress, legalProgressText, holdingIdCardImage, holdingSuccessIcon, holdingLottie, holdingLoadingLayout, holdingProgress, holdingProgressText, progressLayout, agreeLayout, agreeCheckBox, privacyText, submitButton);
        }
        // getResourceName yields package:id/entry, ending in id/licenseProgress for the example
        // above, which the message appends; the String may reuse the label's name because Java
        // keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
