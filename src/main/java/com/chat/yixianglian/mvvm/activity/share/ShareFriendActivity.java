/*
 * Lets the user pick a friend to share with. Layout and toolbar are built in initPage, which also
 * creates the adapter. Each onResume subscribes afresh to the view model's friend data. A result
 * hides the loading shimmer, then shows either the members of the friend group with id "2" or an
 * error or empty view. Tapping a row opens a FriendItemBinder confirmation dialog.
 */
package com.chat.yixianglian.mvvm.activity.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.widget.ShimmerLayout;

import java.util.Collection;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ChatViewModel4;
import unnamed.ColorRes;
import kotlin.NoWhenBranchMatchedException;
import unnamed.FriendAdapter;
import kotlin.jvm.functions.Function1;
import unnamed.UiHelper;
import unnamed.ParamMap;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutIds;
import unnamed.LoadException;
import com.kongzue.dialogx.dialogs.CustomDialog;
import unnamed.ShareFriendBinding;
import unnamed.StringRes;
import unnamed.ToolbarBinding;
import kotlin.Unit;

public final class ShareFriendActivity extends BaseActivity<ShareFriendBinding, ChatViewModel4> {

    public String shareJson = "";
    /**
     * Falls back to 1 when the extras or the "type" key are missing.
     */
    public int shareType = 1;

    public FriendAdapter friendAdapter;

    @Override
    public Class getViewModelClass() {
        return ChatViewModel4.class;
    }

    @Override
    public ShareFriendBinding createBinding() {
        ShareFriendBinding binding = ShareFriendBinding.inflate(this.getLayoutInflater());
        return binding;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so loadImEntity is called again each time the page returns to the
        // foreground.
        this.observeData();
    }

    @Override
    public void initPageConfig(ParamMap extras) {
        String json = "";
        if (extras != null) {
            String value = extras.getString("shareJson", "");
            if (value != null) {
                json = value;
            }
        }

        this.shareJson = json;
        this.shareType = extras != null ? extras.getInt("type", 1) : 1;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        FrameLayout statusBar = ((ShareFriendBinding) this.getBinding()).toolbar.statusBar;
        BaseActivity.initStatusBar$default(this, statusBar, false, 2, (Object) null);
        this.setupToolbar();
        this.setupRecycler();
        UiHelper.instance.fadeIn(((ShareFriendBinding) this.getBinding()).friendList, 200L);
    }

    private final void observeData() {
        Function1 callback = (result) -> onImEntityResult(this, (DataResult) result);
        MutableLiveData friendData = ((ChatViewModel4) this.getViewModel()).loadImEntity();
        // Drops the observers this activity added earlier to this LiveData, so repeated resumes
        // leave one callback on it.
        friendData.removeObservers(this);
        // The wrapper lets a Kotlin function serve as the Observer.
        friendData.observe(this, new FunctionCallbackWrapper(callback));
    }

    /**
     * Returns Unit because it backs a Kotlin Function1.
     */
    public static Unit onImEntityResult(ShareFriendActivity activity, DataResult result) {
        UiHelper imageLoader = UiHelper.instance;
        ShimmerLayout shimmer = ((ShareFriendBinding) activity.getBinding()).loading.shimmer;
        // The shimmer is hidden before branching, so it disappears on both success and error.
        imageLoader.hideShimmerLayout(shimmer);
        if (result instanceof DataResult.Success) {
            activity.showFriends((ImEntity) ((DataResult.Success) result).getResponse());
        } else {
            if (!(result instanceof DataResult.Error)) {
                // Anything other than Success or Error throws, matching an exhaustive Kotlin when.
                throw new NoWhenBranchMatchedException();
            }
            activity.showError(((DataResult.Error) result).getException());
        }

        return Unit.INSTANCE;
    }

    private final void showError(LoadException loadException) {
        this.showToastMessage(loadException.getErrorMessage());
        View errorView = LayoutInflater.from(this).inflate(LayoutIds.errorLayout, null);
        // Needs friendAdapter, which setupRecycler creates in initPage. The error layout becomes
        // the list's empty view.
        friendAdapter.setEmptyView(errorView);
    }

    // Only the friend group with id "2" is shown in the list.
    private final void showFriends(ImEntity imEntity) {
        Collection<ImEntity.DataBean.FriendBean> friendList = (Collection) imEntity.getData().getFriend();
        if (friendList != null && !friendList.isEmpty()) {
            List<ImEntity.DataBean.FriendBean> friends = imEntity.getData().getFriend();
            for (ImEntity.DataBean.FriendBean friendBean : friends) {
                // areEqual accepts a null id and simply fails the match. Each matching group calls
                // setList, so a later match replaces an earlier one.
                if (Intrinsics.areEqual(friendBean.getId(), "2")) {
                    Collection<ImEntity.DataBean.FriendBean.ListBean> tempList = (Collection) friendBean.getList();
                    // The empty view is set before setList, so a null or empty member list shows
                    // the empty layout.
                    if (tempList == null || tempList.isEmpty()) {
                        View emptyView = LayoutInflater.from(this).inflate(LayoutIds.emptyLayout, null);
                        friendAdapter.setEmptyView(emptyView);
                    }

                    friendAdapter.setList(friendBean.getList());
                }
            }
            // If no group has id "2", the adapter keeps its current items and no empty view is
            // set.
            return;
        }

        // Reached when the response has no friend groups at all.
        View noFriendsView = LayoutInflater.from(this).inflate(LayoutIds.noFriendsLayout, null);
        friendAdapter.setEmptyView(noFriendsView);
    }

    private final void setupRecycler() {
        // Starts without data; showFriends supplies the items later.
        this.friendAdapter = new FriendAdapter(LayoutIds.itemLayout, (List) null);
        RecyclerView recyclerView = ((ShareFriendBinding) this.getBinding()).friendList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(friendAdapter);
        // The listener is added once, here, so it does not depend on when data arrives.
        friendAdapter.setOnItemClickListener((adapter, view, position) -> onFriendItemClick(this, adapter, view, position));
    }

    private final void setupToolbar() {
        ToolbarBinding toolbar = ((ShareFriendBinding) this.getBinding()).toolbar;
        toolbar.backButton.setOnClickListener((view) -> onBackClick(this, view));
        toolbar.titleText.setText(this.getString(StringRes.shareFriendTitle));
    }

    public static void onBackClick(ShareFriendActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    public static void onFriendItemClick(ShareFriendActivity activity, BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row from the adapter, so position must match its current data.
        ImEntity.DataBean.FriendBean.ListBean bean = (ImEntity.DataBean.FriendBean.ListBean) adapter.getItem(position);
        // Opens the confirmation dialog with the primary color as the mask.
        CustomDialog.show(new FriendItemBinder(activity, bean, LayoutIds.shareDialogLayout))
                .setMaskColor(activity.getResources().getColor(ColorRes.primary));
    }
}
