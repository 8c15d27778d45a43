/*
 * Exposes the activity_contacts layout as a binding whose root frame doubles as the contacts
 * container, so bind performs no child lookup. inflate creates the tree and hands its root to
 * bind, which wraps it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.yixianglian.R;

/** Typed views of layout/activity_contacts.xml: the frame that holds the contacts fragment. */
public final class ActivityContactsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, because bind assigns the root to both fields.
     */
    @NonNull
    public final FrameLayout contactsContainer;

    private ActivityContactsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contactsContainer) {
        this.rootView = rootView;
        this.contactsContainer = contactsContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.activity_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactsBinding bind(@NonNull View rootView) {
        // Explicit check despite the annotation, so a null root fails with the message rootView
        // before reaching the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        FrameLayout contactsContainer = (FrameLayout) rootView;
        return new ActivityContactsBinding((FrameLayout) rootView, contactsContainer);
    }
}
