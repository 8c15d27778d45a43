/*
 * Ties the teen_mode layout to typed fields. inflate builds the layout unattached, adds it to the
 * parent when asked, and hands the root to bind, which finds the toolbar and the password button
 * by id. The toolbar is kept as a nested ToolbarBinding rather than a plain view. A missing view
 * ends in an exception naming its id.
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

/** Typed views of layout/teen_mode.xml. */
public final class TeenModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from the included toolbar view, so the toolbar's own views are reached through this
     * field rather than through this class.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView setPasswordButton;

    private TeenModeBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull TextView setPasswordButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.setPasswordButton = setPasswordButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeenModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeenModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.teen_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeenModeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar's own children are checked by ToolbarBinding.bind, not by the labeled
            // block here, so id never names a view inside the toolbar.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.setPasswordButton;
            TextView setPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (setPasswordButton == null) {
                break missingId;
            }

            // Both lookups succeeded to get here; the cast requires teen_mode's root to be a
            // LinearLayout.
            return new TeenModeBinding((LinearLayout) rootView, toolbar, setPasswordButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
