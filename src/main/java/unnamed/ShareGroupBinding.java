package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/share_group.xml. */
public final class ShareGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LoadingShimmerBinding shimmerContent;

    private ShareGroupBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull RecyclerView recyclerView, @NonNull LoadingShimmerBinding shimmerContent) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.shimmerContent = shimmerContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmerContent;
            View shimmerContentView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContentView == null) {
                break missingId;
            }
            LoadingShimmerBinding shimmerContent = LoadingShimmerBinding.bind(shimmerContentView);

            return new ShareGroupBinding((LinearLayout) rootView, toolbar, recyclerView, shimmerContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
