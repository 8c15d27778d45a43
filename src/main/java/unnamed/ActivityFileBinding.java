/*
 * Binds the activity_file layout, a screen showing one file's icon, name, size and progress, plus
 * open and download actions. inflate builds the tree and passes its root to bind, which finds each
 * required child by id. The titleBar child is wrapped by TitleBarBinding.bind, so the title bar's
 * views arrive as a nested binding rather than as separate fields here. All references are set
 * once in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/activity_file.xml. */
public final class ActivityFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built from the child view that carries R.id.titleBar.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final ImageView ivFileIcon;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView btnOpen;

    @NonNull
    public final TextView btnDownload;

    private ActivityFileBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull ImageView ivFileIcon, @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull TextView btnOpen, @NonNull TextView btnDownload) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivFileIcon = ivFileIcon;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
        this.btnOpen = btnOpen;
        this.btnDownload = btnDownload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false), leaving the root detached and without parent
     * layout params.
     */
    @NonNull
    public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, then attached by addView only on request. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the title bar first, then the seven direct children. A missing id ends in a
     * NullPointerException that names it.
     */
    @NonNull
    public static ActivityFileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleBar;
            // Taken as a plain View because it only marks the included layout. That layout's own
            // children are bound by TitleBarBinding.bind next.
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Any exception thrown inside TitleBarBinding.bind propagates from here before the
            // remaining ids are checked, so it is not turned into the message below.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            id = R.id.ivFileIcon;
            ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFileIcon == null) {
                break missingId;
            }

            id = R.id.tvFileName;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tvFileSize;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.btnOpen;
            TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.btnDownload;
            TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires a LinearLayout root.
            return new ActivityFileBinding((LinearLayout) rootView, titleBar, ivFileIcon, tvFileName, tvFileSize, progressBar, tvProgress, btnOpen, btnDownload);
        }
        // Example: if only btnDownload is missing, the other lookups pass and the message carries
        // the btnDownload resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
