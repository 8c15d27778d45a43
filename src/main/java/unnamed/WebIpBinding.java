/*
 * Builds and holds typed references to the views of the in-app browser layout: an address bar with
 * go and clear controls, a progress bar, the WebView, an included error layout, and back, forward,
 * refresh and close buttons. The inflate methods inflate the layout and pass its root to bind,
 * which finds each view by id and wraps the included error layout in its own binding. A binding
 * exists only after every lookup has succeeded, so its fields are never null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/web_ip.xml. */
public final class WebIpBinding implements ViewBinding {
    /**
     * The outer view of the layout, given back by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final EditText urlEditText;

    @NonNull
    public final TextView goButton;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    /**
     * A nested binding for the included error layout, so its inner views are reached through this
     * field rather than found again by id.
     */
    @NonNull
    public final LayoutErrorBinding errorLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView forwardButton;

    @NonNull
    public final ImageView refreshButton;

    @NonNull
    public final ImageView closeButton;

    /**
     * Called only from bind after every view, including the included error layout, has been found.
     */
    private WebIpBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rootLayout, @NonNull EditText urlEditText, @NonNull TextView goButton, @NonNull ImageView clearButton, @NonNull ProgressBar progressBar, @NonNull WebView webView, @NonNull LayoutErrorBinding errorLayout, @NonNull ImageView backButton, @NonNull ImageView forwardButton, @NonNull ImageView refreshButton, @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.urlEditText = urlEditText;
        this.goButton = goButton;
        this.clearButton = clearButton;
        this.progressBar = progressBar;
        this.webView = webView;
        this.errorLayout = errorLayout;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.refreshButton = refreshButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The view a screen shows or attaches; every other field lies inside it.
        return rootView;
    }

    @NonNull
    public static WebIpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the parent supply layout parameters while this
        // method decides whether to add the view; with attachToParent true the parent must not be
        // null.
        View root = inflater.inflate(R.layout.web_ip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebIpBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break carries out the id of the first view not found;
        // the order of the lookups below therefore decides which id an error names.
        missingId: {
            id = R.id.rootLayout;
            FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.urlEditText;
            EditText urlEditText = ViewBindings.findChildViewById(rootView, id);
            if (urlEditText == null) {
                break missingId;
            }

            id = R.id.goButton;
            TextView goButton = ViewBindings.findChildViewById(rootView, id);
            if (goButton == null) {
                break missingId;
            }

            id = R.id.clearButton;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            // The included layout is looked up as a plain View and checked for null like the
            // others before LayoutErrorBinding.bind runs on it, so a missing include is reported
            // with its own id.
            View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutView == null) {
                break missingId;
            }
            // Binding the include here means any view missing inside the error layout is reported
            // by LayoutErrorBinding.bind, not by this method.
            LayoutErrorBinding errorLayout = LayoutErrorBinding.bind(errorLayoutView);

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.forwardButton;
            ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
            if (forwardButton == null) {
                break missingId;
            }

            id = R.id.refreshButton;
            ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; casting the root throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new WebIpBinding((LinearLayout) rootView, rootLayout, urlEditText, goButton, clearButton, progressBar, webView, errorLayout, backButton, forwardButton, refreshButton, closeButton);
        }
        // Converts the stored numeric id into its resource name for the exception text, so the
        // message names the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
