/*
 * Binds a LinearLayout root holding an included toolbar, a LinearLayout, two EditTexts and four
 * TextViews into final fields. The included view is wrapped by ToolbarBinding.bind, so its inner
 * views are reached through titleBar. Both inflate overloads end in bind, which resolves ids in a
 * fixed order. It either builds the binding or throws a NullPointerException naming the first
 * missing id. The binding only holds references and reads or validates none of the text in the
 * inputs.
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

/** Typed views of layout/activity_red_packet_group.xml. */
public final class ActivityRedPacketGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding, not a view. Its root is the element with id titleBar.
     */
    @NonNull
    public final ToolbarBinding titleBar;

    /**
     * Found independently of the other fields, so bind does not check that the inputs below lie
     * inside it.
     */
    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView typeTip;

    /**
     * countInput and amountInput are plain EditText references, and nothing here parses or limits
     * their text.
     */
    @NonNull
    public final EditText countInput;

    @NonNull
    public final EditText amountInput;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView sendButton;

    private ActivityRedPacketGroupBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding titleBar, @NonNull LinearLayout contentView, @NonNull TextView typeText, @NonNull TextView typeTip, @NonNull EditText countInput, @NonNull EditText amountInput, @NonNull TextView amountText, @NonNull TextView sendButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.contentView = contentView;
        this.typeText = typeText;
        this.typeTip = typeTip;
        this.countInput = countInput;
        this.amountInput = amountInput;
        this.amountText = amountText;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedPacketGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRedPacketGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout's own root. A parent, if given,
        // only supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_red_packet_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRedPacketGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleBar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Called right after the titleBar lookup and before contentView is searched.
            ToolbarBinding titleBar = ToolbarBinding.bind(titleBarView);

            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.typeText;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = R.id.typeTip;
            TextView typeTip = ViewBindings.findChildViewById(rootView, id);
            if (typeTip == null) {
                break missingId;
            }

            id = R.id.countInput;
            EditText countInput = ViewBindings.findChildViewById(rootView, id);
            if (countInput == null) {
                break missingId;
            }

            // For example, if countInput is found but amountInput is not, id is R.id.amountInput
            // at the break and amountText and sendButton are never searched.
            id = R.id.amountInput;
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.amountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.sendButton;
            TextView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            return new ActivityRedPacketGroupBinding((LinearLayout) rootView, titleBar, contentView, typeText, typeTip, countInput, amountInput, amountText, sendButton);
        }
        // Resolves the failing id to its name, for example one ending in id/amountInput for the
        // trace above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
