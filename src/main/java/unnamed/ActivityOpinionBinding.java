/*
 * Binds a LinearLayout root with an included title bar, an EditText, a RecyclerView, a
 * LinearLayout and three TextViews, so callers reach them through typed fields. inflate creates
 * the tree and passes its root to bind. bind searches each id in a fixed order and wraps the
 * included view with TitleBarBinding.bind. It then either constructs the binding or throws a
 * NullPointerException naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/activity_opinion.xml. */
public final class ActivityOpinionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding includeTitle;

    /**
     * Typed as EditText. An element of that class or a subclass satisfies the assignment in bind,
     * and any other view type throws ClassCastException there.
     */
    @NonNull
    public final EditText etContent;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final TextView btnClear;

    @NonNull
    public final TextView btnSubmit;

    /**
     * llFloatSubmit and btnFloatSubmit are each searched from the root, so bind does not check
     * that one sits inside the other.
     */
    @NonNull
    public final LinearLayout llFloatSubmit;

    @NonNull
    public final TextView btnFloatSubmit;

    private ActivityOpinionBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding includeTitle, @NonNull EditText etContent, @NonNull RecyclerView rvImages, @NonNull TextView btnClear, @NonNull TextView btnSubmit, @NonNull LinearLayout llFloatSubmit, @NonNull TextView btnFloatSubmit) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.etContent = etContent;
        this.rvImages = rvImages;
        this.btnClear = btnClear;
        this.btnSubmit = btnSubmit;
        this.llFloatSubmit = llFloatSubmit;
        this.btnFloatSubmit = btnFloatSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpinionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no LayoutParams come from a container and the root stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpinionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_opinion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpinionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.includeTitle;
            // Only the include's root is looked up here. The nested binding is built before
            // etContent is searched.
            View includeTitleView = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleView == null) {
                break missingId;
            }
            TitleBarBinding includeTitle = TitleBarBinding.bind(includeTitleView);

            // For example, if etContent is missing, id is R.id.etContent at the break and the five
            // later lookups are skipped.
            id = R.id.etContent;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.rvImages;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.btnClear;
            TextView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.llFloatSubmit;
            LinearLayout llFloatSubmit = ViewBindings.findChildViewById(rootView, id);
            if (llFloatSubmit == null) {
                break missingId;
            }

            id = R.id.btnFloatSubmit;
            TextView btnFloatSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnFloatSubmit == null) {
                break missingId;
            }

            return new ActivityOpinionBinding((LinearLayout) rootView, includeTitle, etContent, rvImages, btnClear, btnSubmit, llFloatSubmit, btnFloatSubmit);
        }
        // The name is in package:id/entry form, for example ending in id/etContent for the example
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
