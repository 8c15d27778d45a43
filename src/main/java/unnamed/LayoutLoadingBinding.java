/*
 * Binds an inflated list-loading layout and exposes its loading indicator beside the FrameLayout
 * root. bind has a single lookup, so its only failure is that indicator being absent, reported as
 * a NullPointerException carrying its resource name.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.LoadingView;

/** Typed views of layout/layout_loading.xml: the loading indicator of a list. */
public final class LayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    private LayoutLoadingBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_loading_loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            return new LayoutLoadingBinding((FrameLayout) rootView, loadingView);
        }
        // Reached only through the break. getResourceName turns the numeric id into its readable
        // package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
