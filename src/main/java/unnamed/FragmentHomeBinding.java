/*
 * Binds the home tab layout: a status FrameLayout and five TextView entries under a LinearLayout
 * root. inflate builds the tree and hands its root to bind. bind looks up the six views in order
 * and returns the holder, or throws an error naming the first id that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/fragment_home.xml: the enterprise home tab and its entries. */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from R.id.homeStatusLayout. Every field here drops the home prefix its id carries, so
     * search the layout for the prefixed id.
     */
    @NonNull
    public final FrameLayout statusLayout;

    /**
     * Each entry is typed TextView; if the layout puts another class under the same id, bind fails
     * with ClassCastException.
     */
    @NonNull
    public final TextView approvalEntry;

    @NonNull
    public final TextView submitEntry;

    @NonNull
    public final TextView departmentEntry;

    @NonNull
    public final TextView verifyEntry;

    @NonNull
    public final TextView projectEntry;

    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusLayout, @NonNull TextView approvalEntry, @NonNull TextView submitEntry, @NonNull TextView departmentEntry, @NonNull TextView verifyEntry, @NonNull TextView projectEntry) {
        this.rootView = rootView;
        this.statusLayout = statusLayout;
        this.approvalEntry = approvalEntry;
        this.submitEntry = submitEntry;
        this.departmentEntry = departmentEntry;
        this.verifyEntry = verifyEntry;
        this.projectEntry = projectEntry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build the root's layout parameters
        // from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; adding by hand below keeps root equal to
        // the layout's root, which bind requires.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each failed lookup breaks to the throw after it, with id still holding
        // the id that failed.
        missingId: {
            id = R.id.homeStatusLayout;
            FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.homeApprovalEntry;
            TextView approvalEntry = ViewBindings.findChildViewById(rootView, id);
            if (approvalEntry == null) {
                break missingId;
            }

            id = R.id.homeSubmitEntry;
            TextView submitEntry = ViewBindings.findChildViewById(rootView, id);
            if (submitEntry == null) {
                break missingId;
            }

            id = R.id.homeDepartmentEntry;
            TextView departmentEntry = ViewBindings.findChildViewById(rootView, id);
            if (departmentEntry == null) {
                break missingId;
            }

            id = R.id.homeVerifyEntry;
            TextView verifyEntry = ViewBindings.findChildViewById(rootView, id);
            if (verifyEntry == null) {
                break missingId;
            }

            id = R.id.homeProjectEntry;
            TextView projectEntry = ViewBindings.findChildViewById(rootView, id);
            if (projectEntry == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast fails if the root is not a
            // LinearLayout.
            return new FragmentHomeBinding((LinearLayout) rootView, statusLayout, approvalEntry, submitEntry, departmentEntry, verifyEntry, projectEntry);
        }
        // For example, a layout missing homeVerifyEntry but holding the four views before it
        // reports that id by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
