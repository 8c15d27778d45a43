/*
 * Holds typed references to the views of the create_tasks layout. The static inflate methods
 * inflate the layout and pass its root to bind. bind looks up each required view by id and builds
 * the binding through the private constructor only when every lookup succeeds. A missing view
 * stops bind with a NullPointerException that names the id, so every field of a returned binding
 * is non-null. The toolbar area is held as a nested ToolbarBinding rather than as a plain view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.CircleProgressView;

/** Typed views of layout/create_tasks.xml. */
public final class CreateTasksBinding implements ViewBinding {
    /**
     * The inflated root; getRoot returns it, and bind casts whatever root it is given to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built by ToolbarBinding.bind from the view found under id titleBar, so the included layout's
     * views are reached through this nested binding.
     */
    @NonNull
    public final ToolbarBinding titleBar;

    /**
     * titleEdit and contentEdit are plain EditText fields; bind requires both, so the layout
     * cannot bind without either.
     */
    @NonNull
    public final EditText titleEdit;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView timeText;

    /**
     * imageArea and the fields down to imageProgressText are found anywhere below the root, not
     * only among its direct children, because each child's own subtree is searched.
     */
    @NonNull
    public final ConstraintLayout imageArea;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ConstraintLayout imageProgressLayout;

    @NonNull
    public final LottieAnimationView imageLoadingAnimation;

    @NonNull
    public final ImageView imageDoneIcon;

    /**
     * CircleProgressView is the app's own widget; this class only stores the reference.
     */
    @NonNull
    public final CircleProgressView imageProgress;

    @NonNull
    public final TextView imageProgressText;

    @NonNull
    public final ConstraintLayout eventArea;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final TextView fileSizeText;

    /**
     * From here on, the file group repeats the image group's view types in the same order: a
     * ConstraintLayout, an animation view, an ImageView, a CircleProgressView and a TextView.
     */
    @NonNull
    public final ConstraintLayout fileProgressLayout;

    @NonNull
    public final LottieAnimationView fileLoadingAnimation;

    @NonNull
    public final ImageView fileDoneIcon;

    @NonNull
    public final CircleProgressView fileProgress;

    @NonNull
    public final TextView fileProgressText;

    /**
     * A TextView used as the submit control; the binding attaches no click handling to it.
     */
    @NonNull
    public final TextView submitButton;

    /**
     * Only bind calls this, after every lookup has returned a view; the arguments follow the field
     * order.
     */
    private CreateTasksBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding titleBar, @NonNull EditText titleEdit, @NonNull EditText contentEdit, @NonNull TextView typeText, @NonNull TextView timeText, @NonNull ConstraintLayout imageArea, @NonNull ImageView previewImage, @NonNull ConstraintLayout imageProgressLayout, @NonNull LottieAnimationView imageLoadingAnimation, @NonNull ImageView imageDoneIcon, @NonNull CircleProgressView imageProgress, @NonNull TextView imageProgressText, @NonNull ConstraintLayout eventArea, @NonNull TextView fileNameText, @NonNull TextView fileSizeText, @NonNull ConstraintLayout fileProgressLayout, @NonNull LottieAnimationView fileLoadingAnimation, @NonNull ImageView fileDoneIcon, @NonNull CircleProgressView fileProgress, @NonNull TextView fileProgressText, @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.titleEdit = titleEdit;
        this.contentEdit = contentEdit;
        this.typeText = typeText;
        this.timeText = timeText;
        this.imageArea = imageArea;
        this.previewImage = previewImage;
        this.imageProgressLayout = imageProgressLayout;
        this.imageLoadingAnimation = imageLoadingAnimation;
        this.imageDoneIcon = imageDoneIcon;
        this.imageProgress = imageProgress;
        this.imageProgressText = imageProgressText;
        this.eventArea = eventArea;
        this.fileNameText = fileNameText;
        this.fileSizeText = fileSizeText;
        this.fileProgressLayout = fileProgressLayout;
        this.fileLoadingAnimation = fileLoadingAnimation;
        this.fileDoneIcon = fileDoneIcon;
        this.fileProgress = fileProgress;
        this.fileProgressText = fileProgressText;
        this.submitButton = submitButton;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
     * without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static CreateTasksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, which still lets the parent's
        // layout params be applied. It is added to the parent separately only when attachToParent
        // is set.
        View root = inflater.inflate(R.layout.create_tasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateTasksBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id. A null result breaks out of the labelled block
        // with that id still set, so the error below names the first missing view. For example, if
        // fileSizeText is absent, id holds R.id.fileSizeText and every later lookup is skipped.
        missingId: {
            id = R.id.titleBar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // The titleBar view is checked for null and then passed whole to ToolbarBinding.bind,
            // instead of being stored as a View.
            ToolbarBinding titleBar = ToolbarBinding.bind(titleBarView);

            id = R.id.titleEdit;
            EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
            if (titleEdit == null) {
                break missingId;
            }

            id = R.id.contentEdit;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.typeText;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.imageArea;
            ConstraintLayout imageArea = ViewBindings.findChildViewById(rootView, id);
            if (imageArea == null) {
                break missingId;
            }

            id = R.id.previewImage;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.imageProgressLayout;
            ConstraintLayout imageProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageProgressLayout == null) {
                break missingId;
            }

            id = R.id.imageLoadingAnimation;
            LottieAnimationView imageLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (imageLoadingAnimation == null) {
                break missingId;
            }

            id = R.id.imageDoneIcon;
            ImageView imageDoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageDoneIcon == null) {
                break missingId;
            }

            id = R.id.imageProgress;
            CircleProgressView imageProgress = ViewBindings.findChildViewById(rootView, id);
            if (imageProgress == null) {
                break missingId;
            }

            id = R.id.imageProgressText;
            TextView imageProgressText = ViewBindings.findChildViewById(rootView, id);
            if (imageProgressText == null) {
                break missingId;
            }

            id = R.id.eventArea;
            ConstraintLayout eventArea = ViewBindings.findChildViewById(rootView, id);
            if (eventArea == null) {
                break missingId;
            }

            id = R.id.fileNameText;
            TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
            if (fileNameText == null) {
                break missingId;
            }

            id = R.id.fileSizeText;
            TextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
            if (fileSizeText == null) {
                break missingId;
            }

            id = R.id.fileProgressLayout;
            ConstraintLayout fileProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (fileProgressLayout == null) {
                break missingId;
            }

            id = R.id.fileLoadingAnimation;
            LottieAnimationView fileLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (fileLoadingAnimation == null) {
                break missingId;
            }

            id = R.id.fileDoneIcon;
            ImageView fileDoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileDoneIcon == null) {
                break missingId;
            }

            id = R.id.fileProgress;
            CircleProgressView fileProgress = ViewBindings.findChildViewById(rootView, id);
            if (fileProgress == null) {
                break missingId;
            }

            id = R.id.fileProgressText;
            TextView fileProgressText = ViewBindings.findChildViewById(rootView, id);
            if (fileProgressText == null) {
                break missingId;
            }

            id = R.id.submitButton;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new CreateTasksBinding((LinearLayout) rootView, titleBar, titleEdit, contentEdit, typeText, timeText, imageArea, previewImage, imageProgressLayout, imageLoadingAnimation, imageDoneIcon, imageProgress, imageProgressText, eventArea, fileNameText, fileSizeText, fileProgressLayout, fileLoadingAnimation, fileDoneIcon, fileProgress, fileProgressText, submitButton);
        }
        // getResourceName turns the failed id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
