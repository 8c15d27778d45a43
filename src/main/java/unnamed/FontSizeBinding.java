/*
 * Holds typed references to the font-size screen's views: the included toolbar's own binding,
 * three preview texts and the seek bar. inflate builds the view tree and passes it to bind, which
 * finds each required child by id and fails with that id's resource name when one is absent.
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
import com.chat.yixianglian.widget.bubbleseekbar.BubbleSeekBar;

/** Typed views of layout/font_size.xml. */
public final class FontSizeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView previewSmall;

    @NonNull
    public final TextView previewMedium;

    @NonNull
    public final TextView previewLarge;

    @NonNull
    public final BubbleSeekBar seekBar;

    private FontSizeBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull TextView previewSmall, @NonNull TextView previewMedium, @NonNull TextView previewLarge, @NonNull BubbleSeekBar seekBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.previewSmall = previewSmall;
        this.previewMedium = previewMedium;
        this.previewLarge = previewLarge;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so layout params come from parent; it is added by hand only
        // when asked.
        View root = inflater.inflate(R.layout.font_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FontSizeBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the first view not found.
        int id;
        // Each lookup breaks out of this labelled block on null, skipping the rest and falling
        // through to the exception.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar is an included layout, bound by its own binding so its inner views are
            // typed too.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.previewSmall;
            TextView previewSmall = ViewBindings.findChildViewById(rootView, id);
            if (previewSmall == null) {
                break missingId;
            }

            id = R.id.previewMedium;
            TextView previewMedium = ViewBindings.findChildViewById(rootView, id);
            if (previewMedium == null) {
                break missingId;
            }

            id = R.id.previewLarge;
            TextView previewLarge = ViewBindings.findChildViewById(rootView, id);
            if (previewLarge == null) {
                break missingId;
            }

            id = R.id.seekBar;
            BubbleSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FontSizeBinding((LinearLayout) rootView, toolbar, previewSmall, previewMedium, previewLarge, seekBar);
        }
        // getResourceName gives the full package:type/entry name, so for a missing seekBar it ends
        // in id/seekBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
