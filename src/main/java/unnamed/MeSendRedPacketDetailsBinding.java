/*
 * Binds the views of the sent red packet details layout to typed fields under a LinearLayout root.
 * Both inflate overloads build the view tree and hand its root to bind. bind looks up each
 * required child by id in a fixed order and either returns a binding holding all ten children or
 * throws, naming the first id it could not find. The fields are final and set once in the
 * constructor, so a binding always points at the same views of one tree.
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

/** Typed views of layout/me_send_red_packet_details.xml. */
public final class MeSendRedPacketDetailsBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout topStatusBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView sendTypeButton;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView wishView;

    @NonNull
    public final LinearLayout statusContainer;

    @NonNull
    public final TextView tipsView;

    @NonNull
    public final TextView refundButton;

    @NonNull
    public final RecyclerView receiversRecyclerView;

    /**
     * Private, so bind is the only path that builds an instance, after checking that every
     * argument was found.
     */
    private MeSendRedPacketDetailsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout topStatusBar, @NonNull ImageView backButton, @NonNull ImageView sendTypeButton, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView titleView, @NonNull TextView wishView, @NonNull LinearLayout statusContainer, @NonNull TextView tipsView, @NonNull TextView refundButton, @NonNull RecyclerView receiversRecyclerView) {
        this.rootView = rootView;
        this.topStatusBar = topStatusBar;
        this.backButton = backButton;
        this.sendTypeButton = sendTypeButton;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.wishView = wishView;
        this.statusContainer = statusContainer;
        this.tipsView = tipsView;
        this.refundButton = refundButton;
        this.receiversRecyclerView = receiversRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeSendRedPacketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeSendRedPacketDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, which then returns the layout's own root rather
        // than the parent; attaching is done by hand below, so bind still receives that root.
        View root = inflater.inflate(R.layout.me_send_red_packet_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeSendRedPacketDetailsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a failed lookup it still names the view that was
        // missing.
        int id;
        // The labeled block lets every failed lookup jump to the single throw below with one
        // break, instead of repeating the error code after each check.
        missingId: {
            id = R.id.topStatusBar;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself.
            FrameLayout topStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (topStatusBar == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.sendTypeButton;
            ImageView sendTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (sendTypeButton == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.wishView;
            TextView wishView = ViewBindings.findChildViewById(rootView, id);
            if (wishView == null) {
                break missingId;
            }

            id = R.id.statusContainer;
            LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusContainer == null) {
                break missingId;
            }

            id = R.id.tipsView;
            TextView tipsView = ViewBindings.findChildViewById(rootView, id);
            if (tipsView == null) {
                break missingId;
            }

            id = R.id.refundButton;
            TextView refundButton = ViewBindings.findChildViewById(rootView, id);
            if (refundButton == null) {
                break missingId;
            }

            id = R.id.receiversRecyclerView;
            RecyclerView receiversRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (receiversRecyclerView == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The cast requires the layout root to be
            // a LinearLayout; any other root type throws ClassCastException here instead of the
            // missing-id error.
            return new MeSendRedPacketDetailsBinding((LinearLayout) rootView, topStatusBar, backButton, sendTypeButton, refreshLayout, titleView, wishView, statusContainer, tipsView, refundButton, receiversRecyclerView);
        }
        // Example: if refreshLayout is absent, the block breaks with id set to R.id.refreshLayout,
        // and the message carries its full resource name in the form package:id/refreshLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
