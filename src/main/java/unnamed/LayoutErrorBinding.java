/*
 * Binds an inflated load-error layout so a page can show the error image and attach a click
 * listener to the retry text view. bind checks the two required children in order and returns a
 * binding only if both exist. Otherwise it throws with the resource name of the first one missing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/layout_error.xml: the page-load error view with its retry button. */
public final class LayoutErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView errorView;

    @NonNull
    public final TextView retryButton;

    private LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorView, @NonNull TextView retryButton) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_error_errorView;
            ImageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.layout_error_retryButton;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            // The root is cast, not searched. The layout's top view must be a LinearLayout, or
            // this throws ClassCastException even when both children were found.
            return new LayoutErrorBinding((LinearLayout) rootView, errorView, retryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
