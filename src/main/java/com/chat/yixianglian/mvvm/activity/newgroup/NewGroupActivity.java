/*
 * Lists applications to join groups and lets the user accept one by tapping its add button or
 * ignore one by long-pressing it and confirming a dialog. The flow mirrors the friend-application
 * page: initPage builds the adapter, shows loading and calls loadFriendList, which observes
 * UserSearchViewModel.loadGroupApplyList. Accepting goes through searchUser to agreeApply and
 * ignoring goes through ignoreApply, both keyed by the row's group id and application id. The row
 * being acted on is held in position until the reply. A successful reply updates dataList, the
 * adapter and the empty view, then requests loadImInfo, whose success handler does nothing.
 */
package com.chat.yixianglian.mvvm.activity.newgroup;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ApplyBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.GroupApplyEntity;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.widget.greendao.MessageDotDaoTool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ActivityNewGroupBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialogx.dialogs.MessageDialog;
import unnamed.GroupApplyAdapter;
import kotlin.jvm.functions.Function1;
import unnamed.LayoutIds;
import unnamed.LoadException;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamMap;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import androidx.lifecycle.MutableLiveData;
import unnamed.StringIds;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import unnamed.UserSearchViewModel;
import unnamed.ViewIds;
import unnamed.Unreachable;

public final class NewGroupActivity extends BaseActivity<ActivityNewGroupBinding, UserSearchViewModel> {
    /**
     * Null until initPage assigns it; each use is null-checked.
     */
    public GroupApplyAdapter adapter;
    /**
     * Rows in display order; click handlers read the group id and application id from it at the
     * adapter position.
     */
    public ArrayList<GroupApplyEntity.Data> dataList = new ArrayList<>();
    /**
     * Row index of the pending accept or ignore request; it is set before sending and read by
     * onAddSuccess and onIgnoreSuccess.
     */
    public int position;

    @Override
    public Class getViewModelClass() {
        return UserSearchViewModel.class;
    }

    @Override
    public ActivityNewGroupBinding createBinding() {
        ActivityNewGroupBinding binding = ActivityNewGroupBinding.inflate(getLayoutInflater());
        return binding;
    }

    /**
     * Every Error branch in this class reports through this toast.
     */
    private final void onError(LoadException exception) {
        showToastMessage(exception.getErrorMsg());
    }

    private final void onImEntity(ImEntity data) {
    }

    /**
     * Attaches a new lifecycle-bound observer to the view model's IM info LiveData on each call.
     */
    private final void loadImInfo() {
        MutableLiveData liveData = ((UserSearchViewModel) getViewModel()).loadImInfo();

        final Function1 intCallback = data -> onImResult(this, (DataResult) data);
        liveData.observe(this, new FunctionObserver(intCallback));
    }

    /**
     * Anything other than Success or Error throws NoWhenBranchMatchedException.
     */
    public static Unit onImResult(NewGroupActivity newGroupActivity, DataResult result) {
        // Does not touch the loading indicator; an Error only raises a toast through onError.
        if (result instanceof DataResult.Success) {
            ImEntity imEntity = (ImEntity) ((DataResult.Success) result).getResponse();
            newGroupActivity.onImEntity(imEntity);
        } else if (result instanceof DataResult.Error) {
            LoadException loadException = ((DataResult.Error) result).getException();
            newGroupActivity.onError(loadException);
        } else {
            Unreachable.fail();
            return null;
        }
        return Unit.INSTANCE;
    }

    /**
     * Loads group applications through loadGroupApplyList and registers no socket callback.
     */
    private final void loadFriendList() {
        MutableLiveData liveData = ((UserSearchViewModel) getViewModel()).loadGroupApplyList();

        final Function1 intCallback = data -> onListLoaded(this, (DataResult) data);
        liveData.observe(this, new FunctionObserver(intCallback));
    }

    /**
     * Dismisses loading on every outcome. dataList is cleared before refilling; null or empty data
     * only shows the empty view, otherwise dataList is filled from the response and passed to the
     * adapter with setList.
     */
    public static Unit onListLoaded(NewGroupActivity newGroupActivity, DataResult result) {
        newGroupActivity.dismissLoading();
        if (result instanceof DataResult.Success) {
            newGroupActivity.dataList.clear();
            DataResult.Success success = (DataResult.Success) result;
            Collection data = (Collection) ((GroupApplyEntity) success.getResponse()).getData();
            Collection list = data;
            if (list == null || list.isEmpty()) {
                ((ActivityNewGroupBinding) newGroupActivity.getBinding()).emptyView.setVisibility(0);
            } else {
                ((ActivityNewGroupBinding) newGroupActivity.getBinding()).emptyView.setVisibility(8);
                newGroupActivity.dataList.addAll((Collection) ((GroupApplyEntity) success.getResponse()).getData());
                BaseQuickAdapter listAdapter = newGroupActivity.adapter;
                if (listAdapter != null) {
                    listAdapter.setList(newGroupActivity.dataList);
                }
            }
        } else if (result instanceof DataResult.Error) {
            LoadException loadException = ((DataResult.Error) result).getException();
            newGroupActivity.onError(loadException);
        } else {
            Unreachable.fail();
            return null;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void initPageConfig(ParamMap initData) {
    }

    /**
     * The adapter is assigned before loadFriendList is called, because onListLoaded skips setList
     * while adapter is null; loading is shown just before that request.
     */
    @Override
    public void initPage(Bundle bundle) {
        FrameLayout frameLayout = ((ActivityNewGroupBinding) getBinding()).llTitle.layoutStatusBar;
        initStatusBar$default(this, frameLayout, false, 2, null);
        ((ActivityNewGroupBinding) getBinding()).llTitle.ivBack.setOnClickListener((View.OnClickListener) view -> {
            onBackClick(this, view);
        });
        ((ActivityNewGroupBinding) getBinding()).llTitle.tvTitle.setText("群聊申请");
        // Deletes all MessageDotDaoTool records whenever this page opens.
        new MessageDotDaoTool().deleteAllData();
        ((ActivityNewGroupBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GroupApplyAdapter groupAdapter = new GroupApplyAdapter(LayoutIds.item_qun_apply, null);
        this.adapter = groupAdapter;
        // Only addBtn is registered for child clicks and long clicks.
        groupAdapter.addChildClickViewIds(ViewIds.addBtn);
        groupAdapter.addChildLongClickViewIds(ViewIds.addBtn);
        GroupApplyAdapter groupAdapter2 = this.adapter;
        if (groupAdapter2 != null) {
            groupAdapter2.setOnItemChildClickListener((clickAdapter, clickView, clickPosition) -> onItemChildClick(this, (BaseQuickAdapter) clickAdapter, clickView, clickPosition));
        }
        GroupApplyAdapter groupAdapter3 = this.adapter;
        if (groupAdapter3 != null) {
            groupAdapter3.setOnItemChildLongClickListener((clickAdapter, clickView, clickPosition) -> onItemChildLongClick(this, (BaseQuickAdapter) clickAdapter, clickView, clickPosition));
        }
        ((ActivityNewGroupBinding) getBinding()).recyclerView.setAdapter(this.adapter);
        showLoading$default(this, null, null, false, 7, null);
        loadFriendList();
        OverScrollDecoratorHelper.setUpOverScroll(((ActivityNewGroupBinding) getBinding()).recyclerView, 0);
    }

    /**
     * Only rows with status "10" react to a tap. position is stored first so onAddSuccess marks
     * the right row, then the row's group id and id go to searchUser.
     */
    public static void onItemChildClick(NewGroupActivity newGroupActivity, BaseQuickAdapter listAdapter, View view, int i) {
        // only an application with status "10" can still be added
        if (view.getId() == ViewIds.addBtn && Intrinsics.areEqual(newGroupActivity.dataList.get(i).getRelationshipStatus(), "10")) {
            newGroupActivity.position = i;
            showLoading$default(newGroupActivity, null, null, false, 7, null);
            newGroupActivity.searchUser(newGroupActivity.dataList.get(i).getGroupId(), newGroupActivity.dataList.get(i).getId());
        }
    }

    /**
     * Any row can be ignored by a long press, whatever its status. The request is only sent from
     * the dialog's OK button, which stores position, shows loading and calls ignoreApply.
     * Returning true reports the long press as handled.
     */
    public static boolean onItemChildLongClick(NewGroupActivity newGroupActivity, BaseQuickAdapter listAdapter, View view, int i) {
        MessageDialog.show(newGroupActivity.getString(StringIds.qd_ign), "是否忽略此申请？", newGroupActivity.getString(StringIds.nowgxue), newGroupActivity.getString(StringIds.qxiao)).setOkButton((dialog, view2) -> {
            newGroupActivity.position = i;
            showLoading$default(newGroupActivity, null, null, false, 7, null);
            newGroupActivity.ignoreApply(newGroupActivity.dataList.get(i).getGroupId(), newGroupActivity.dataList.get(i).getId());
            return false;
        });
        return true;
    }

    /**
     * Closes the page with finishWithoutCallback rather than finishPage.
     */
    public static void onBackClick(NewGroupActivity newGroupActivity, View view) {
        newGroupActivity.finishWithoutCallback();
    }

    /**
     * Sends an accept through agreeApply for the given group and application; the reply goes to
     * onAddResult.
     */
    public final void searchUser(String groupId, String applyId) {
        MutableLiveData liveData = ((UserSearchViewModel) getViewModel()).agreeApply(groupId, applyId);

        final Function1 intCallback = data -> onAddResult(this, (DataResult) data);
        liveData.observe(this, new FunctionObserver(intCallback));
    }

    /**
     * Loading is dismissed before branching, so it closes on Success and Error alike.
     */
    public static Unit onAddResult(NewGroupActivity newGroupActivity, DataResult result) {
        newGroupActivity.dismissLoading();
        if (result instanceof DataResult.Success) {
            ApplyBean bean = (ApplyBean) ((DataResult.Success) result).getResponse();
            newGroupActivity.onAddSuccess(bean);
        } else if (result instanceof DataResult.Error) {
            LoadException loadException = ((DataResult.Error) result).getException();
            newGroupActivity.onError(loadException);
        } else {
            Unreachable.fail();
            return null;
        }
        return Unit.INSTANCE;
    }

    /**
     * A code of "0" switches the row at position from "10" to "11", so a later tap on it sends
     * nothing, and only that row is redrawn; other codes change nothing.
     */
    public final void onAddSuccess(ApplyBean applyBean) {
        if (Intrinsics.areEqual(applyBean.getCode(), "0")) {
            this.dataList.get(this.position).setRelationshipStatus("11");
            RecyclerView.Adapter<?> recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyItemChanged(this.position);
            }
            loadImInfo();
        }
    }

    /**
     * Sends the ignore request for the group and application ids; onIgnoreResult handles the
     * reply.
     */
    public final void ignoreApply(String groupId, String applyId) {
        MutableLiveData liveData = ((UserSearchViewModel) getViewModel()).ignoreApply(groupId, applyId);

        final Function1 intCallback = data -> onIgnoreResult(this, (DataResult) data);
        liveData.observe(this, new FunctionObserver(intCallback));
    }

    /**
     * Dismisses loading, then routes Success to onIgnoreSuccess and Error to a toast.
     */
    public static Unit onIgnoreResult(NewGroupActivity newGroupActivity, DataResult result) {
        newGroupActivity.dismissLoading();
        if (result instanceof DataResult.Success) {
            ApplyBean bean = (ApplyBean) ((DataResult.Success) result).getResponse();
            newGroupActivity.onIgnoreSuccess(bean);
        } else if (result instanceof DataResult.Error) {
            LoadException loadException = ((DataResult.Error) result).getException();
            newGroupActivity.onError(loadException);
        } else {
            Unreachable.fail();
            return null;
        }
        return Unit.INSTANCE;
    }

    /**
     * On code "0" the row at position is removed from dataList and from the adapter's data, and
     * notifyItemRemoved animates just that slot.
     */
    private final void onIgnoreSuccess(ApplyBean applyBean) {
        if (Intrinsics.areEqual(applyBean.getCode(), "0")) {
            this.dataList.remove(this.position);
            GroupApplyAdapter groupAdapter = this.adapter;
            if (groupAdapter != null) {
                List items = groupAdapter.getData();
                if (items != null) {
                    GroupApplyEntity.Data data = (GroupApplyEntity.Data) items.remove(this.position);
                }
            }
            RecyclerView.Adapter<?> recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyItemRemoved(this.position);
            }
            GroupApplyAdapter groupAdapter2 = this.adapter;
            List remaining = groupAdapter2 != null ? groupAdapter2.getData() : null;
            // With four rows, ignoring index 2 leaves three and the empty view is set GONE (8);
            // ignoring the last remaining row leaves none and it is set VISIBLE (0).
            if (remaining == null || remaining.isEmpty()) {
                ((ActivityNewGroupBinding) getBinding()).emptyView.setVisibility(0);
            } else {
                ((ActivityNewGroupBinding) getBinding()).emptyView.setVisibility(8);
            }
            // Requests IM info after the removal, as the accept path does.
            loadImInfo();
        }
    }
}
