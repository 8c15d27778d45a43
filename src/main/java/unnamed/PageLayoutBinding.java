/*
 * Holds typed references to the views of a page layout whose root is a MotionLayout containing a
 * web view, a progress bar, a drag button, three image buttons and two nested toolbars. bind
 * resolves each required child by id in a fixed order inside a labelled block. The first lookup
 * that returns null breaks out, and the id it left in the shared variable is turned into a
 * resource name and reported before null is returned. inflate creates the view tree and then
 * defers to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.widget.DragFloatActionButton;
import com.chat.yixianglian.widget.ImageBackButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageLayoutBinding implements ViewBinding {
    public final MotionLayout root;

    public final ConstraintLayout constraintLayout;
    public final DragFloatActionButton dragButton;
    public final ToolbarLayoutBinding toolbarBinding;
    public final ImageBackButton backButton;
    public final ImageBackButton closeButton;
    public final ImageBackButton menuButton;
    public final ToolbarBinding webLayoutBinding;
    /**
     * Same object as root, since both come from casting rootView.
     */
    public final MotionLayout motionLayout;
    public final ProgressBar progressBar;
    public final WebView webView;

    public PageLayoutBinding(
            MotionLayout root,
            ConstraintLayout constraintLayout,
            DragFloatActionButton dragButton,
            ToolbarLayoutBinding toolbarBinding,
            ImageBackButton backButton,
            ImageBackButton closeButton,
            ImageBackButton menuButton,
            ToolbarBinding webLayoutBinding,
            MotionLayout motionLayout,
            ProgressBar progressBar,
            WebView webView) {
        this.root = root;
        this.constraintLayout = constraintLayout;
        this.dragButton = dragButton;
        this.toolbarBinding = toolbarBinding;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.menuButton = menuButton;
        this.webLayoutBinding = webLayoutBinding;
        this.motionLayout = motionLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public MotionLayout getRoot() {
        return root;
    }

    public static PageLayoutBinding bind(View rootView) {
        // Declared outside the block so that after a break it still holds the id whose lookup
        // failed.
        int id;
        missingId:
        {
            // The order of these checks decides which id is reported when several views are
            // missing: only the first absent one is named.
            id = ResourceIds4.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = ResourceIds4.dragButton;
            DragFloatActionButton dragButton = (DragFloatActionButton) ViewBindings.findChildViewById(rootView, id);
            if (dragButton == null) {
                break missingId;
            }

            id = ResourceIds4.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Hands the toolbar view to ToolbarLayoutBinding.bind and keeps the nested binding it
            // returns.
            ToolbarLayoutBinding toolbarBinding = ToolbarLayoutBinding.bind(toolbar);

            id = ResourceIds4.backButton;
            ImageBackButton backButton = (ImageBackButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds4.closeButton;
            ImageBackButton closeButton = (ImageBackButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds4.menuButton;
            ImageBackButton menuButton = (ImageBackButton) ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = ResourceIds4.webToolbar;
            View toolbar2 = ViewBindings.findChildViewById(rootView, id);
            if (toolbar2 == null) {
                break missingId;
            }
            ToolbarBinding webLayoutBinding = ToolbarBinding.bind(toolbar2);

            // No null check is needed because this is the root itself; a root that is not a
            // MotionLayout fails here with a ClassCastException rather than through the missing-id
            // path.
            MotionLayout motionLayout = (MotionLayout) rootView;

            id = ResourceIds4.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds4.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new PageLayoutBinding((MotionLayout) rootView, constraintLayout,
                    dragButton, toolbarBinding, backButton, closeButton, menuButton,
                    webLayoutBinding, motionLayout, progressBar, webView);
        }
        // Only reached through a break, with id still holding the failed lookup's id;
        // getResourceName gives the full package:type/entry name used in the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId2));
        // If report returns, callers get null and must check for it.
        return null;
    }

    public static PageLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    public static PageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params, while false keeps the inflater from
        // attaching; attaching below happens before bind and only when asked, and attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.pageLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
