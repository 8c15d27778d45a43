/*
 * View binding for a layout whose root is a ConstraintLayout and which holds a TextView with id
 * R.id.Rd.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chat.yixianglian.R;

public final class ConstraintBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final TextView titleView;

    public ConstraintBinding(ConstraintLayout root, ConstraintLayout contentLayout, TextView titleView) {
        this.rootView = root;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    public static ConstraintBinding bind(View view) {
        // Throws ClassCastException if the view passed in is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) view;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.Rd);
        if (titleView != null) {
            // The root is passed twice, so rootView and contentLayout are the same object.
            return new ConstraintBinding(root, root, titleView);
        }
        // When the child is missing, the resource name of the id is reported and the method
        // returns null, so callers must check for null.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.Rd)));
        return null;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
