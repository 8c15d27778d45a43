/*
 * Forwards chat messages, received as JSON in the "content" extra, to a chosen group. initPage
 * parses that JSON, so it relies on initPageConfig having stored shareJson first. The friend and
 * group lists are filled from the first locally stored contact record. The friend adapter gets the
 * parsed messages directly. Groups are also kept in the groups field, because a group tap opens a
 * GroupItemBinder holding only the row position. That binder reads the JSON and the group back
 * through the static getters.
 */
package com.chat.yixianglian.mvvm.activity.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.TransmitSendBean;
import com.chat.yixianglian.mvvm.adapter.MessageShareFriendsAdapter;
import com.chat.yixianglian.widget.greendao.IMBean;
import com.chat.yixianglian.widget.greendao.IMBeanDataDaoTool;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BaseViewModel;
import unnamed.ColorRes;
import unnamed.ImGroupAdapter;
import unnamed.ParamMap;
import unnamed.LayoutIds;
import unnamed.MessageShareBinding;
import com.kongzue.dialogx.dialogs.CustomDialog;
import unnamed.StringRes;
import unnamed.UiHelper;

public final class MessageShareActivity extends BaseActivity<MessageShareBinding, BaseViewModel> {

    /**
     * Raw shared-message JSON. It stays empty when the extra is absent, and GroupItemBinder
     * forwards nothing in that case.
     */
    public String shareJson = "";
    public MessageShareFriendsAdapter friendAdapter;
    public ImGroupAdapter groupAdapter;

    public final java.util.ArrayList<ImEntity.DataBean.FriendBean> friends = new java.util.ArrayList();
    /**
     * Mirrors the group adapter's data, so a tapped adapter position indexes the same group here.
     */
    public final java.util.ArrayList<ImEntity.DataBean.GroupBean> groups = new java.util.ArrayList();

    @Override
    public Class getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public MessageShareBinding createBinding() {
        MessageShareBinding binding = MessageShareBinding.inflate(this.getLayoutInflater());
        return binding;
    }

    @Override
    public void initPageConfig(ParamMap extras) {
        // Missing extras and a null value both leave an empty string.
        String content = "";
        if (extras != null) {
            String value = extras.getString("content", "");
            if (value != null) {
                content = value;
            }
        }

        this.shareJson = content;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        FrameLayout statusBar = ((MessageShareBinding) this.getBinding()).toolbar.statusBar;
        BaseActivity.initStatusBar$default(this, statusBar, false, 2, (Object) null);
        ((MessageShareBinding) this.getBinding()).toolbar.backButton.setOnClickListener((view) -> onBackClick(this, view));
        ((MessageShareBinding) this.getBinding()).toolbar.titleText.setText(this.getString(StringRes.shareTitle));
        ((MessageShareBinding) this.getBinding()).groupSection.titleText.setText("企业");
        ((MessageShareBinding) this.getBinding()).toolbar.bar.post(() -> matchHeaderHeight(this));
        // A null result from Gson is replaced by an empty list before it reaches the adapter.
        java.util.ArrayList messages = new Gson().fromJson(this.shareJson, TransmitSendBean.class);
        this.friendAdapter = new MessageShareFriendsAdapter(LayoutIds.shareFriendItemLayout, null, this, messages == null ? new java.util.ArrayList() : messages);
        ((MessageShareBinding) this.getBinding()).friendList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ((MessageShareBinding) this.getBinding()).friendList.setAdapter(this.friendAdapter);
        // Starts with no data; loadContacts fills it and the groups mirror together.
        this.groupAdapter = new ImGroupAdapter(LayoutIds.itemLayout, (List) null);
        ((MessageShareBinding) this.getBinding()).groupSection.groupList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ((MessageShareBinding) this.getBinding()).groupSection.groupList.setAdapter(this.groupAdapter);
        ImGroupAdapter adapter = this.groupAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener((itemAdapter, view, position) -> onGroupItemClick(this, itemAdapter, view, position));
        }

        // Runs after both adapters exist; otherwise only the friends and groups fields would be
        // filled.
        this.loadContacts();
        // Fades out the footer over 200 ms.
        UiHelper.instance.fadeOut(((MessageShareBinding) this.getBinding()).footerLayout, 200L);
    }

    // Fills the friend and group lists from the first locally stored contact record.
    public final void loadContacts() {
        // Every stored record is read, but only the first is used.
        List beanList = new IMBeanDataDaoTool().queryAll();
        Collection contacts = (Collection) beanList;

        // With no stored records both lists stay empty, and neither adapter gets an empty view.
        if (contacts != null && !contacts.isEmpty()) {
            IMBean imBean = (IMBean) beanList.get(0);
            List friendList;
            ImEntity.DataBean data;
            if (imBean != null && (data = imBean.getData()) != null) {
                friendList = data.getFriend();
            } else {
                friendList = null;
            }

            // An empty or missing friend list leaves friends and the friend adapter unchanged,
            // with no empty view.
            if (friendList != null && !friendList.isEmpty()) {
                this.friends.clear();
                this.friends.addAll((Collection) imBean.getData().getFriend());
                if (this.friendAdapter != null) {
                    friendAdapter.setList(imBean.getData().getFriend());
                }
            }

            List groupList = (imBean != null && imBean.getData() != null) ? imBean.getData().getGroup() : null;
            // For example, a record with friends but no groups fills the friend list and shows the
            // empty layout in the group list.
            if (groupList != null && !groupList.isEmpty()) {
                this.groups.clear();
                this.groups.addAll((Collection) imBean.getData().getGroup());
                if (this.groupAdapter != null) {
                    groupAdapter.setList(imBean.getData().getGroup());
                }
            } else {
                if (this.groupAdapter != null) {
                    View emptyView = LayoutInflater.from(this).inflate(LayoutIds.emptyLayout, (ViewGroup) null);
                    groupAdapter.setEmptyView(emptyView);
                }
            }
        }
    }

    /**
     * Static accessors used by GroupItemBinder to reach the JSON and the groups.
     */
    public static final String getShareJson(MessageShareActivity activity) {
        return activity.shareJson;
    }

    public static final java.util.ArrayList<ImEntity.DataBean.GroupBean> getGroups(MessageShareActivity activity) {
        return activity.groups;
    }

    // Gives the header spacer the same height as the toolbar bar.
    public static void matchHeaderHeight(MessageShareActivity activity) {
        ViewGroup.LayoutParams params = ((MessageShareBinding) activity.getBinding()).headerSpacer.getLayoutParams();
        // Copies the measured bar height onto the spacer.
        params.height = ((MessageShareBinding) activity.getBinding()).toolbar.bar.getHeight();
        ((MessageShareBinding) activity.getBinding()).headerSpacer.setLayoutParams(params);
    }

    public static void onBackClick(MessageShareActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    public static void onGroupItemClick(MessageShareActivity activity, BaseQuickAdapter adapter, View view, int position) {
        // Opens the forward-mode dialog for the tapped position, with the primary color as the
        // mask.
        CustomDialog.show(new GroupItemBinder(activity, position, LayoutIds.shareDialogLayout))
                .setMaskColor(activity.getResources().getColor(ColorRes.primary));
    }

}
