/*
 * Wraps one inflated chat panel layout in an object that holds typed, final references to its root
 * and 23 of its descendant views. Callers go through inflate, which inflates the layout and can
 * attach it to a parent, or straight to bind for a view tree that is already inflated. bind looks
 * up every child by id in a fixed order and builds the binding only when all of them are found. If
 * one is missing, it resolves that id to its resource name, passes a message to ErrorReporter and
 * returns null, so callers must check the result.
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

import com.chat.yixianglian.widget.AutoImageView;
import com.chat.yixianglian.widget.LoadingView;
import com.chat.yixianglian.widget.PressScaleTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Nothing here changes after construction, because every reference is final and assigned once; the
 * view tree itself is shared with whoever inflated it.
 */
public final class ChatPanelBinding implements ViewBinding {
    /**
     * This and the fields below hold the values bind found, so each is non-null for any instance
     * that bind returns.
     */
    @NonNull
    public final TextView txtTime;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final TextView txtNum;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final PressScaleTextView replayButton;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView topText;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final FrameLayout bodyArea;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final LinearLayout infoBar;

    /**
     * bind finds this by searching below the root and never returns the root itself, so it is a
     * nested ConstraintLayout distinct from rootLayout.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView topHintText;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView descText;

    @NonNull
    public final AutoImageView imgHistory;

    @NonNull
    public final FrameLayout rightArea;

    @NonNull
    public final FrameLayout leftArea;

    /**
     * Stores the given views without checking them, so only the NonNull annotations stand between
     * a caller and null fields. The parameter order must match the argument order used in bind.
     */
    public ChatPanelBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView txtTime,
        @NonNull ImageView imgStatus,
        @NonNull TextView txtNum,
        @NonNull LoadingView loadingView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull PressScaleTextView replayButton,
        @NonNull ImageView avatarImage,
        @NonNull TextView txtName,
        @NonNull TextView topText,
        @NonNull LinearLayout buttonBar,
        @NonNull FrameLayout bodyArea,
        @NonNull LinearLayout topBar,
        @NonNull LinearLayout actionBar,
        @NonNull LinearLayout infoBar,
        @NonNull ConstraintLayout parentLayout,
        @NonNull TextView countText,
        @NonNull ImageView leftIcon,
        @NonNull TextView topHintText,
        @NonNull ImageView rightIcon,
        @NonNull TextView descText,
        @NonNull AutoImageView imgHistory,
        @NonNull FrameLayout rightArea,
        @NonNull FrameLayout leftArea
    ) {
        // rootLayout is declared further down, which is legal in Java because field order does not
        // limit assignment inside a constructor.
        this.rootLayout = rootView;
        this.txtTime = txtTime;
        this.imgStatus = imgStatus;
        this.txtNum = txtNum;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.replayButton = replayButton;
        this.avatarImage = avatarImage;
        this.txtName = txtName;
        this.topText = topText;
        this.buttonBar = buttonBar;
        this.bodyArea = bodyArea;
        this.topBar = topBar;
        this.actionBar = actionBar;
        this.infoBar = infoBar;
        this.parentLayout = parentLayout;
        this.countText = countText;
        this.leftIcon = leftIcon;
        this.topHintText = topHintText;
        this.rightIcon = rightIcon;
        this.descText = descText;
        this.imgHistory = imgHistory;
        this.rightArea = rightArea;
        this.leftArea = leftArea;
    }

    /**
     * Returns the same root instance each time; callers add it to a parent or set it as content to
     * show the panel.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Holds the outermost view of the layout, which bind takes as its argument rather than looking
     * it up by id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Inflates the panel with no parent and no attachment. The root therefore gets no layout
     * params from a container until someone adds it to one.
     */
    public static ChatPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed by the annotation, but a true attachToParent then reaches
     * parent.addView, so the two arguments must agree.
     */
    public static ChatPanelBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing false while still giving the parent lets the inflater build layout params from
        // the parent but return the panel's own root. With true, the call would return the parent,
        // and bind would search the wrong tree.
        View root = inflater.inflate(LayoutIds.chatPanel, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs. If bind returns null, the panel stays in the
            // parent even though the caller gets no binding.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a rootView that is a ConstraintLayout and contains every id below; the cast at the
     * end throws if the root is another type.
     */
    public static ChatPanelBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Each lookup breaks out with the id of the first missing view
        missingId: {
            id = ResourceIds4.txtTime;
            // findChildViewById searches the descendants of rootView, not rootView itself. The
            // cast throws ClassCastException if a view with this id has an incompatible type,
            // rather than returning null.
            TextView txtTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                // Jumps straight to the error path below and skips all later lookups. For example,
                // if both topText and leftArea were absent, only topText is reported, because it
                // is checked first.
                break missingId;
            }
            id = ResourceIds4.imgStatus;
            ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }
            id = ResourceIds4.txtNum;
            TextView txtNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtNum == null) {
                break missingId;
            }
            id = ResourceIds4.loadingView;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = ResourceIds4.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ResourceIds4.replayButton;
            PressScaleTextView replayButton = (PressScaleTextView) ViewBindings.findChildViewById(rootView, id);
            if (replayButton == null) {
                break missingId;
            }
            id = ResourceIds4.avatarImage;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = ResourceIds4.txtName;
            TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }
            id = ResourceIds4.topText;
            TextView topText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topText == null) {
                break missingId;
            }
            id = ResourceIds4.buttonBar;
            LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }
            id = ResourceIds4.bodyArea;
            FrameLayout bodyArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyArea == null) {
                break missingId;
            }
            id = ResourceIds4.topBar;
            LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = ResourceIds4.actionBar;
            LinearLayout actionBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            id = ResourceIds4.infoBar;
            LinearLayout infoBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoBar == null) {
                break missingId;
            }
            id = ResourceIds4.parentLayout;
            ConstraintLayout parentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }
            id = ResourceIds4.countText;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = ResourceIds4.leftIcon;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }
            id = ResourceIds4.topHintText;
            TextView topHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topHintText == null) {
                break missingId;
            }
            id = ResourceIds4.rightIcon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            id = ResourceIds4.descText;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }
            id = ResourceIds4.imgHistory;
            AutoImageView imgHistory = (AutoImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHistory == null) {
                break missingId;
            }
            id = ResourceIds4.rightArea;
            FrameLayout rightArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightArea == null) {
                break missingId;
            }
            id = ResourceIds4.leftArea;
            FrameLayout leftArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftArea == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded, so no argument here can be null.
            return new ChatPanelBinding(
                (ConstraintLayout) rootView,
                txtTime,
                imgStatus,
                txtNum,
                loadingView,
                contentLayout,
                replayButton,
                avatarImage,
                txtName,
                topText,
                buttonBar,
                bodyArea,
                topBar,
                actionBar,
                infoBar,
                parentLayout,
                countText,
                leftIcon,
                topHintText,
                rightIcon,
                descText,
                imgHistory,
                rightArea,
                leftArea
            );
        }

        // getResourceName gives the full name in package:type/entry form, which makes the message
        // point at the layout id that is absent.
        String name = rootView.getResources().getResourceName(id);
        // ErrorReporter gets one message per failed bind, naming only the first missing view.
        ErrorReporter.report("Missing required view with ID: ".concat(name));
        // Callers of both bind and inflate get null here instead of an exception, so they have to
        // test the result before using any field.
        return null;
    }
}
