/*
 * Wraps the red-packet details screen. inflate builds the view tree, and bind resolves the eleven
 * required children below the root: the status bar, the back and send icons, the refresh layout,
 * the header texts, the refund view and the receiver list. A holder exists only when every lookup
 * succeeds; otherwise bind stops at the first id not found and throws a NullPointerException
 * naming it. No nested binding is involved here, so each field is a plain view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Typed views of layout/red_packet_details.xml. */
public final class RedPacketDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBarView;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final ImageView sendView;

    /**
     * The refresh container comes from the SmartRefreshLayout library; the element with this id
     * must be that type, or the typed lookup fails with ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView summaryView;

    @NonNull
    public final TextView amountView;

    /**
     * Required like every other field: bind fails if the layout lacks this id, whatever its
     * visibility.
     */
    @NonNull
    public final LinearLayout hiddenView;

    @NonNull
    public final TextView refundView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private: instances come only from bind, after all views are checked.
     */
    private RedPacketDetailsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBarView, @NonNull ImageView backView, @NonNull ImageView sendView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView avatarView, @NonNull TextView titleView, @NonNull TextView summaryView, @NonNull TextView amountView, @NonNull LinearLayout hiddenView, @NonNull TextView refundView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.backView = backView;
        this.sendView = sendView;
        this.refreshLayout = refreshLayout;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.summaryView = summaryView;
        this.amountView = amountView;
        this.hiddenView = hiddenView;
        this.refundView = refundView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedPacketDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced false here and the view is added afterwards instead, so a true
        // flag needs a non-null parent; otherwise parent only lends its layout params.
        View root = inflater.inflate(R.layout.red_packet_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedPacketDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns every missing lookup into one exit: id always holds the last id
        // tried, which is the one not found.
        missingId: {
            id = R.id.statusBarView;
            FrameLayout statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.backView;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.sendView;
            ImageView sendView = ViewBindings.findChildViewById(rootView, id);
            if (sendView == null) {
                break missingId;
            }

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

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.summaryView;
            TextView summaryView = ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }

            id = R.id.amountView;
            TextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.hiddenView;
            LinearLayout hiddenView = ViewBindings.findChildViewById(rootView, id);
            if (hiddenView == null) {
                break missingId;
            }

            id = R.id.refundView;
            TextView refundView = ViewBindings.findChildViewById(rootView, id);
            if (refundView == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all eleven views were found.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so bind accepts only a root of that type; the
            // argument order must match the constructor's parameter list.
            return new RedPacketDetailsBinding((LinearLayout) rootView, statusBarView, backView, sendView, refreshLayout, avatarView, titleView, summaryView, amountView, hiddenView, refundView, recyclerView);
        }
        // Example: if refundView is absent, the nine earlier lookups pass, id is R.id.refundView,
        // and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
