/*
 * Wraps one inflated red-packet form layout. inflate creates the view tree and hands it to bind,
 * which looks up each required child by id, binds the nested title bar, and builds the holder only
 * if all five are found. The first id not found is named in a NullPointerException, so a layout
 * change that drops or renames a view fails at bind time rather than on first use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/red_packet.xml. */
public final class RedPacketBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the nested binding of the included title bar, not a raw view; its own children are
     * resolved by TitleBarBinding.bind.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final EditText amountInput;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView sendButton;

    private RedPacketBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull LinearLayout contentView, @NonNull EditText amountInput, @NonNull TextView amountView, @NonNull TextView sendButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.contentView = contentView;
        this.amountInput = amountInput;
        this.amountView = amountView;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attaching is always
        // done by hand below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedPacketBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id on the first missing view,
        // checked in constructor order.
        missingId: {
            id = R.id.titleBar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.amountInput;
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.amountView;
            TextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.sendButton;
            TextView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new RedPacketBinding((LinearLayout) rootView, titleBar, contentView, amountInput, amountView, sendButton);
        }
        // getResourceName gives the full package:type/entry name, which the exception message then
        // reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
