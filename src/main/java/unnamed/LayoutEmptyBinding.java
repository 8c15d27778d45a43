/*
 * Binds an inflated empty-list layout. bind finds the inner container and then its text view, and
 * returns them with the root so callers can show the hint and set its text. The first missing view
 * stops the lookups and becomes a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/layout_empty.xml: the empty-list hint (a box holding its text). */
public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView tvEmpty;

    private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_empty_emptyView;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // id is overwritten only after the previous lookup succeeded, so on failure it holds
            // the id that broke. A missing tvEmpty gives a message ending in its resource name, in
            // package:id/layout_empty_tvEmpty form.
            id = R.id.layout_empty_tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new LayoutEmptyBinding((LinearLayout) rootView, emptyView, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
