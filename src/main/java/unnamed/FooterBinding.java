/*
 * Wraps an already inflated title bar in typed references. bind looks up its four required child
 * views by id and fails fast with the resource name of the first one not found; otherwise it
 * returns an immutable holder whose getRoot hands back the root LinearLayout. Only bind is
 * offered, so the caller must inflate or include the layout itself and pass its root view in.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/footer.xml: the title bar of a list page (status bar space, close, title, add). */
public final class FooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBar;

    @NonNull
    public final ImageView addButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView titleText;

    private FooterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBar, @NonNull ImageView addButton, @NonNull ImageView closeButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.addButton = addButton;
        this.closeButton = closeButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names exactly the view that was not
        // found.
        int id;
        // The labelled block gives one shared exit: any failed lookup breaks out to the throw
        // below, and only the path where every view is found returns.
        missingId: {
            id = R.id.footer_statusBar;
            FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.footer_addButton;
            ImageView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.footer_closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.footer_titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed root is not a LinearLayout, even
            // when all four children were found.
            return new FooterBinding((LinearLayout) rootView, statusBar, addButton, closeButton, titleText);
        }
        // getResourceName turns the numeric id into its package:type/name form, so a missing close
        // button is reported by the name footer_closeButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
