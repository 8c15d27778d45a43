/*
 * Holds typed references to the views of the group_message layout that its screen reads and
 * changes: a title bar and loading include, the member list and count, the announcement text, five
 * SwitcherX toggles (four of them with a row layout), and the share, QR code, complaint and quit
 * entries. inflate builds the layout and hands the root to bind, which resolves twenty-one ids in
 * a fixed order and throws on the first one absent. The resulting object never changes, since
 * every field is final and set once in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitvale.switcher.SwitcherX;
import com.chat.yixianglian.R;

/** Typed views of layout/group_message.xml. */
public final class GroupMessageBinding implements ViewBinding {
    /**
     * The layout's top LinearLayout, exposed through getRoot. bind casts the passed root to this
     * type, so a root of any other view class fails with ClassCastException, and only after every
     * lookup has passed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built from the view found under R.id.titleBar, so the include's inner views are reached
     * through this nested binding rather than through fields here.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final LinearLayout content;

    /**
     * Same pattern for the loading include: IncludeBinding is built from the view found under
     * R.id.loadingLayout.
     */
    @NonNull
    public final IncludeBinding loadingLayout;

    /**
     * No adapter or layout manager is set here; the screen that owns this binding must supply both
     * before the list shows anything.
     */
    @NonNull
    public final RecyclerView memberRecycler;

    @NonNull
    public final TextView memberCountText;

    @NonNull
    public final LinearLayout changeGroupLayout;

    @NonNull
    public final LinearLayout announcementLayout;

    @NonNull
    public final TextView announcementText;

    @NonNull
    public final LinearLayout muteAllLayout;

    /**
     * SwitcherX is a toggle view from the com.bitvale.switcher library. Four of the five switch
     * fields have a row field sharing their prefix (muteAll, groupBlock, manageBlock, allowApply);
     * showNoticeSwitch has none.
     */
    @NonNull
    public final SwitcherX muteAllSwitch;

    @NonNull
    public final LinearLayout groupBlockLayout;

    @NonNull
    public final SwitcherX groupBlockSwitch;

    @NonNull
    public final LinearLayout manageBlockLayout;

    @NonNull
    public final SwitcherX manageBlockSwitch;

    @NonNull
    public final LinearLayout allowApplyLayout;

    @NonNull
    public final SwitcherX allowApplySwitch;

    @NonNull
    public final SwitcherX showNoticeSwitch;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final LinearLayout qrCodeLayout;

    @NonNull
    public final LinearLayout complaintLayout;

    @NonNull
    public final TextView quitButton;

    /**
     * Private, so instances come only from bind and every argument has already passed a null
     * check.
     */
    private GroupMessageBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull LinearLayout content, @NonNull IncludeBinding loadingLayout, @NonNull RecyclerView memberRecycler, @NonNull TextView memberCountText, @NonNull LinearLayout changeGroupLayout, @NonNull LinearLayout announcementLayout, @NonNull TextView announcementText, @NonNull LinearLayout muteAllLayout, @NonNull SwitcherX muteAllSwitch, @NonNull LinearLayout groupBlockLayout, @NonNull SwitcherX groupBlockSwitch, @NonNull LinearLayout manageBlockLayout, @NonNull SwitcherX manageBlockSwitch, @NonNull LinearLayout allowApplyLayout, @NonNull SwitcherX allowApplySwitch, @NonNull SwitcherX showNoticeSwitch, @NonNull LinearLayout shareLayout, @NonNull LinearLayout qrCodeLayout, @NonNull LinearLayout complaintLayout, @NonNull TextView quitButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.content = content;
        this.loadingLayout = loadingLayout;
        this.memberRecycler = memberRecycler;
        this.memberCountText = memberCountText;
        this.changeGroupLayout = changeGroupLayout;
        this.announcementLayout = announcementLayout;
        this.announcementText = announcementText;
        this.muteAllLayout = muteAllLayout;
        this.muteAllSwitch = muteAllSwitch;
        this.groupBlockLayout = groupBlockLayout;
        this.groupBlockSwitch = groupBlockSwitch;
        this.manageBlockLayout = manageBlockLayout;
        this.manageBlockSwitch = manageBlockSwitch;
        this.allowApplyLayout = allowApplyLayout;
        this.allowApplySwitch = allowApplySwitch;
        this.showNoticeSwitch = showNoticeSwitch;
        this.shareLayout = shareLayout;
        this.qrCodeLayout = qrCodeLayout;
        this.complaintLayout = complaintLayout;
        this.quitButton = quitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no parent layout params and is not attached; the caller
     * sets it as content or adds it itself.
     */
    @NonNull
    public static GroupMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root's layout params are generated from it;
     * attaching is a separate addView, which needs a non-null parent whenever attachToParent is
     * true.
     */
    @NonNull
    public static GroupMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can bind any view tree that already contains this layout, such as one inflated elsewhere;
     * the lookups decide whether the tree is complete.
     */
    @NonNull
    public static GroupMessageBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to one shared error path; id is always
        // written just before its lookup, so on break it holds the id that was not found.
        missingId: {
            id = R.id.titleBar;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself.
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // The nested binding is built only once its root is known to exist, so a missing
            // include is reported under its own id by the error path below.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            IncludeBinding loadingLayout = IncludeBinding.bind(loadingLayoutView);

            id = R.id.memberRecycler;
            RecyclerView memberRecycler = ViewBindings.findChildViewById(rootView, id);
            if (memberRecycler == null) {
                break missingId;
            }

            id = R.id.memberCountText;
            TextView memberCountText = ViewBindings.findChildViewById(rootView, id);
            if (memberCountText == null) {
                break missingId;
            }

            id = R.id.changeGroupLayout;
            LinearLayout changeGroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeGroupLayout == null) {
                break missingId;
            }

            id = R.id.announcementLayout;
            LinearLayout announcementLayout = ViewBindings.findChildViewById(rootView, id);
            if (announcementLayout == null) {
                break missingId;
            }

            id = R.id.announcementText;
            TextView announcementText = ViewBindings.findChildViewById(rootView, id);
            if (announcementText == null) {
                break missingId;
            }

            id = R.id.muteAllLayout;
            LinearLayout muteAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (muteAllLayout == null) {
                break missingId;
            }

            id = R.id.muteAllSwitch;
            // The typed lookups return the found view cast to the declared type, so an id that
            // exists but belongs to another view class throws ClassCastException here instead of
            // taking the null path.
            SwitcherX muteAllSwitch = ViewBindings.findChildViewById(rootView, id);
            if (muteAllSwitch == null) {
                break missingId;
            }

            id = R.id.groupBlockLayout;
            LinearLayout groupBlockLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupBlockLayout == null) {
                break missingId;
            }

            id = R.id.groupBlockSwitch;
            SwitcherX groupBlockSwitch = ViewBindings.findChildViewById(rootView, id);
            if (groupBlockSwitch == null) {
                break missingId;
            }

            id = R.id.manageBlockLayout;
            LinearLayout manageBlockLayout = ViewBindings.findChildViewById(rootView, id);
            if (manageBlockLayout == null) {
                break missingId;
            }

            id = R.id.manageBlockSwitch;
            SwitcherX manageBlockSwitch = ViewBindings.findChildViewById(rootView, id);
            if (manageBlockSwitch == null) {
                break missingId;
            }

            id = R.id.allowApplyLayout;
            LinearLayout allowApplyLayout = ViewBindings.findChildViewById(rootView, id);
            if (allowApplyLayout == null) {
                break missingId;
            }

            id = R.id.allowApplySwitch;
            SwitcherX allowApplySwitch = ViewBindings.findChildViewById(rootView, id);
            if (allowApplySwitch == null) {
                break missingId;
            }

            id = R.id.showNoticeSwitch;
            SwitcherX showNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showNoticeSwitch == null) {
                break missingId;
            }

            id = R.id.shareLayout;
            LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.qrCodeLayout;
            LinearLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeLayout == null) {
                break missingId;
            }

            id = R.id.complaintLayout;
            LinearLayout complaintLayout = ViewBindings.findChildViewById(rootView, id);
            if (complaintLayout == null) {
                break missingId;
            }

            id = R.id.quitButton;
            TextView quitButton = ViewBindings.findChildViewById(rootView, id);
            if (quitButton == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups succeed; the arguments must follow the
            // constructor's parameter order, and several share a type, so a swap would still
            // compile.
            return new GroupMessageBinding((LinearLayout) rootView, titleBar, content, loadingLayout, memberRecycler, memberCountText, changeGroupLayout, announcementLayout, announcementText, muteAllLayout, muteAllSwitch, groupBlockLayout, groupBlockSwitch, manageBlockLayout, manageBlockSwitch, allowApplyLayout, allowApplySwitch, showNoticeSwitch, shareLayout, qrCodeLayout, complaintLayout, quitButton);
        }
        // Example: if the layout lacks quitButton, every earlier lookup passes, id holds
        // R.id.quitButton, and the message ends with its package:id/quitButton resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
