/*
 * Binds the group_notice layout: a toolbar include, a text input for the notice and two text
 * buttons for clearing and submitting. Instances come only from bind, reached directly or through
 * inflate, and hold the views found there for the life of the layout; the lookup order and the
 * failure path match the other layout bindings in this package.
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

/** Typed views of layout/group_notice.xml. */
public final class GroupNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Unlike the group member and group message layouts, this one includes the toolbar layout
     * rather than the title bar, so it is bound with ToolbarBinding.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final EditText noticeInput;

    /**
     * R.id.clearButton is a TextView here but an ImageView in group_member; the same id name is
     * typed per layout, so code moving between the two screens cannot share the field type.
     */
    @NonNull
    public final TextView clearButton;

    @NonNull
    public final TextView submitButton;

    private GroupNoticeBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull EditText noticeInput, @NonNull TextView clearButton, @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.noticeInput = noticeInput;
        this.clearButton = clearButton;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_notice, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.noticeInput;
            EditText noticeInput = ViewBindings.findChildViewById(rootView, id);
            if (noticeInput == null) {
                break missingId;
            }

            id = R.id.clearButton;
            TextView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.submitButton;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            return new GroupNoticeBinding((LinearLayout) rootView, toolbar, noticeInput, clearButton, submitButton);
        }
        // Reached only by a break; getResourceName turns the stored id into its package:type/name
        // form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
