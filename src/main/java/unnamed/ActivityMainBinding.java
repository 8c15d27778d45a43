/*
 * Holds direct references to the root LinearLayout of the main layout and eighteen views inside
 * it, so callers use typed fields instead of repeated findViewById calls. Both inflate overloads
 * create the view tree and pass its root to bind. Only bind checks the tree and calls the private
 * constructor. Lookups run in a fixed order, and the first required id that cannot be found stops
 * binding with a NullPointerException carrying that id's resource name. Every field is final and
 * set once, so a binding keeps pointing at the tree it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/activity_main.xml. */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the view it receives to LinearLayout, so a layout
     * whose top element is another type fails with ClassCastException after all lookups pass.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBarLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final TextView reloadButton;

    /**
     * The four tab rows and their ImageView and TextView fields are each found from the root.
     * Pairing them by name suffix is therefore not checked against which row actually contains
     * which icon or label.
     */
    @NonNull
    public final LinearLayout tabHome;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final LinearLayout tabMessage;

    @NonNull
    public final ImageView ivMessage;

    @NonNull
    public final TextView tvMessage;

    /**
     * Required like every other field. Visibility does not affect the lookup, but a layout without
     * this id makes bind throw.
     */
    @NonNull
    public final TextView tvMessageBadge;

    @NonNull
    public final LinearLayout tabContacts;

    @NonNull
    public final ImageView ivContacts;

    @NonNull
    public final TextView tvContacts;

    @NonNull
    public final TextView tvContactsBadge;

    @NonNull
    public final LinearLayout tabMe;

    @NonNull
    public final ImageView ivMe;

    @NonNull
    public final TextView tvMe;

    /**
     * Private so that instances come only from bind, which passes a non-null view for every
     * parameter. The references are stored as given, in the same order bind collects them.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBarLayout, @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout loadingLayout, @NonNull TextView reloadButton, @NonNull LinearLayout tabHome, @NonNull ImageView ivHome, @NonNull TextView tvHome, @NonNull LinearLayout tabMessage, @NonNull ImageView ivMessage, @NonNull TextView tvMessage, @NonNull TextView tvMessageBadge, @NonNull LinearLayout tabContacts, @NonNull ImageView ivContacts, @NonNull TextView tvContacts, @NonNull TextView tvContactsBadge, @NonNull LinearLayout tabMe, @NonNull ImageView ivMe, @NonNull TextView tvMe) {
        this.rootView = rootView;
        this.statusBarLayout = statusBarLayout;
        this.fragmentContainer = fragmentContainer;
        this.loadingLayout = loadingLayout;
        this.reloadButton = reloadButton;
        this.tabHome = tabHome;
        this.ivHome = ivHome;
        this.tvHome = tvHome;
        this.tabMessage = tabMessage;
        this.ivMessage = ivMessage;
        this.tvMessage = tvMessage;
        this.tvMessageBadge = tvMessageBadge;
        this.tabContacts = tabContacts;
        this.ivContacts = ivContacts;
        this.tvContacts = tvContacts;
        this.tvContactsBadge = tvContactsBadge;
        this.tabMe = tabMe;
        this.ivMe = ivMe;
        this.tvMe = tvMe;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the exact view passed to bind, so changes made through it appear in the live
        // tree.
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams from a container and
        // nothing is attached. The caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. The parent only supplies
        // LayoutParams, and inflate returns the layout's own root, which bind needs, instead of
        // the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Attachment is done by hand after inflation. With attachToParent true, a null parent
            // throws NullPointerException here before any view is bound.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break out of the labeled block, it still holds
        // the id that was not found.
        int id;
        // Each step assigns id, searches below rootView with ViewBindings.findChildViewById and
        // breaks on null. For example, if statusBarLayout and fragmentContainer are found but
        // loadingLayout is not, the break leaves id equal to R.id.loadingLayout and the fifteen
        // later lookups never run.
        missingId: {
            id = R.id.statusBarLayout;
            FrameLayout statusBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusBarLayout == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.reloadButton;
            TextView reloadButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadButton == null) {
                break missingId;
            }

            id = R.id.tabHome;
            LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
            if (tabHome == null) {
                break missingId;
            }

            id = R.id.ivHome;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.tvHome;
            TextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.tabMessage;
            LinearLayout tabMessage = ViewBindings.findChildViewById(rootView, id);
            if (tabMessage == null) {
                break missingId;
            }

            id = R.id.ivMessage;
            ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvMessageBadge;
            TextView tvMessageBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageBadge == null) {
                break missingId;
            }

            id = R.id.tabContacts;
            LinearLayout tabContacts = ViewBindings.findChildViewById(rootView, id);
            if (tabContacts == null) {
                break missingId;
            }

            id = R.id.ivContacts;
            ImageView ivContacts = ViewBindings.findChildViewById(rootView, id);
            if (ivContacts == null) {
                break missingId;
            }

            id = R.id.tvContacts;
            TextView tvContacts = ViewBindings.findChildViewById(rootView, id);
            if (tvContacts == null) {
                break missingId;
            }

            id = R.id.tvContactsBadge;
            TextView tvContactsBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvContactsBadge == null) {
                break missingId;
            }

            id = R.id.tabMe;
            LinearLayout tabMe = ViewBindings.findChildViewById(rootView, id);
            if (tabMe == null) {
                break missingId;
            }

            id = R.id.ivMe;
            ImageView ivMe = ViewBindings.findChildViewById(rootView, id);
            if (ivMe == null) {
                break missingId;
            }

            id = R.id.tvMe;
            TextView tvMe = ViewBindings.findChildViewById(rootView, id);
            if (tvMe == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned a view.
            return new ActivityMainBinding((LinearLayout) rootView, statusBarLayout, fragmentContainer, loadingLayout, reloadButton, tabHome, ivHome, tvHome, tabMessage, ivMessage, tvMessage, tvMessageBadge, tabContacts, ivContacts, tvContacts, tvContactsBadge, tabMe, ivMe, tvMe);
        }
        // Converts the numeric id to its package:type/entry name, giving a message ending in
        // id/loadingLayout for the example above.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch surfaces as NullPointerException, not as a resource or inflation
        // exception, so handlers must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
