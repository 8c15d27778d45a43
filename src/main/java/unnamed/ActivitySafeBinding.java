/*
 * Wraps the activity_safe layout in typed, non-null view fields. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required child by ID in a fixed order, then
 * either returns a binding that holds all of them or throws an exception naming the first ID it
 * could not find. The toolbar field holds the binding of an included layout, built by passing the
 * found view to that binding's own bind method.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/activity_safe.xml. */
public final class ActivitySafeBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts the given root to LinearLayout, so a root of any other
     * type fails at that cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView changePasswordButton;

    private ActivitySafeBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull LinearLayout container, @NonNull TextView changePasswordButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.container = container;
        this.changePasswordButton = changePasswordButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root picks up layout parameters from it; attaching is
        // left to the next step, so the view is added once at most.
        View root = inflater.inflate(R.layout.activity_safe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so breaking out leaves id naming the
        // view that was absent; a tree with a toolbar but no container ends with "Missing required
        // view with ID: <package>:id/container".
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.changePasswordButton;
            TextView changePasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordButton == null) {
                break missingId;
            }

            return new ActivitySafeBinding((LinearLayout) rootView, toolbar, container, changePasswordButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
