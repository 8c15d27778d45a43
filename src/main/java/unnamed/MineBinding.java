/*
 * Binds the views of the mine layout under a LinearLayout root: a title bar include wrapped in its
 * own TitleBarBinding, a refresh layout, the profile views and three rows. bind resolves the ids
 * in a fixed order, starting with the title bar, and throws NullPointerException with the resource
 * name of the first missing id. A binding exists only when all nine lookups succeed. inflate does
 * nothing but build the tree and pass its root to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed views of layout/mine.xml. */
public final class MineBinding implements ViewBinding {
    /**
     * Returned by getRoot; not exposed as a field.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Wraps the included title bar, so its inner views are reached as titleBar's fields.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView accountView;

    @NonNull
    public final ImageView qrCodeButton;

    @NonNull
    public final LinearLayout personalInfoRow;

    @NonNull
    public final LinearLayout safeRow;

    @NonNull
    public final LinearLayout settingRow;

    /**
     * Private; instances come only from bind, after every lookup succeeded.
     */
    private MineBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView avatarView, @NonNull TextView nameView, @NonNull TextView accountView, @NonNull ImageView qrCodeButton, @NonNull LinearLayout personalInfoRow, @NonNull LinearLayout safeRow, @NonNull LinearLayout settingRow) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.accountView = accountView;
        this.qrCodeButton = qrCodeButton;
        this.personalInfoRow = personalInfoRow;
        this.safeRow = safeRow;
        this.settingRow = settingRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return this layout's root, which bind needs; with true
        // it would return parent.
        View root = inflater.inflate(R.layout.mine, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps the value passed to bind pointing at the
            // layout root.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the error path knows which id failed.
        int id;
        missingId: {
            id = R.id.titleBar;
            // The include is found by its own id in this layout; its inner views are left to
            // TitleBarBinding.bind on the following line.
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            // From here each lookup searches the descendants of rootView; the first null breaks
            // out with id still set.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.avatarView;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.accountView;
            TextView accountView = ViewBindings.findChildViewById(rootView, id);
            if (accountView == null) {
                break missingId;
            }

            id = R.id.qrCodeButton;
            ImageView qrCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeButton == null) {
                break missingId;
            }

            id = R.id.personalInfoRow;
            LinearLayout personalInfoRow = ViewBindings.findChildViewById(rootView, id);
            if (personalInfoRow == null) {
                break missingId;
            }

            id = R.id.safeRow;
            LinearLayout safeRow = ViewBindings.findChildViewById(rootView, id);
            if (safeRow == null) {
                break missingId;
            }

            id = R.id.settingRow;
            LinearLayout settingRow = ViewBindings.findChildViewById(rootView, id);
            if (settingRow == null) {
                break missingId;
            }

            // Only a LinearLayout root passes this cast; any other root type throws
            // ClassCastException.
            return new MineBinding((LinearLayout) rootView, titleBar, refreshLayout, avatarView, nameView, accountView, qrCodeButton, personalInfoRow, safeRow, settingRow);
        }
        // Example: without settingRow, every earlier lookup succeeds, id is R.id.settingRow when
        // the block breaks, and the exception message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
