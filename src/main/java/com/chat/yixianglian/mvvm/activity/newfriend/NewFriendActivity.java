/*
 * Shows incoming friend applications in a list and lets the user accept one by tapping its add
 * button or ignore one by long-pressing it and confirming a dialog. initPage builds the adapter
 * and calls loadFriendList. Each request is a RecordViewModel2 LiveData observed through a
 * FunctionObserver, and its static result handler splits Success from Error; the list, accept and
 * ignore handlers dismiss the loading indicator first. The row being acted on is remembered in
 * position between the click and the response. After a successful accept or ignore, loadImInfo is
 * requested, and its success handler onImEntity does nothing.
 */
package com.chat.yixianglian.mvvm.activity.newfriend;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ApplyBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.SearchFriendBean;
import com.chat.yixianglian.widget.greendao.MessageDotDaoTool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityNewFriendBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ChatSocketManager;
import unnamed.ChatUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import kotlin.jvm.functions.Function1;
import unnamed.LayoutIds;
import unnamed.LoadException;
import unnamed.NewFriendListAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamMap;
import unnamed.RecordViewModel2;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import androidx.lifecycle.MutableLiveData;
import unnamed.StringIds;
import kotlin.Unit;
import unnamed.ViewIds;
import unnamed.Unreachable;

public final class NewFriendActivity extends BaseActivity<ActivityNewFriendBinding, RecordViewModel2> {
    /**
     * Null until initPage assigns it; each use checks for null first.
     */
    public NewFriendListAdapter adapter;
    /**
     * Rows in display order, refilled by onListLoaded; click handlers index it directly with the
     * adapter position they receive.
     */
    public ArrayList<SearchFriendBean.Data> dataList = new ArrayList<>();
    /**
     * Index of the row whose accept or ignore request is pending; the click handlers write it
     * before sending and onAddSuccess and onIgnoreSuccess read it, so a second click before the
     * first reply replaces it.
     */
    public int position;

    private final void onImEntity(ImEntity imEntity) {
    }

    /**
     * Each call attaches a fresh observer to the LiveData returned by the view model, bound to
     * this activity's lifecycle.
     */
    private final void loadImInfo() {
        MutableLiveData liveData = ((RecordViewModel2) getViewModel()).loadImInfo();

        final Function1 intCallback = data -> onImResult(this, (DataResult) data);
        liveData.observe(this, new FunctionObserver(intCallback));
    }

    /**
     * Unlike the other result handlers this one leaves the loading indicator alone; an Error
     * becomes a toast, and any other DataResult subtype goes to Unreachable.fail and returns null
     * instead of Unit.
     */
    public static Unit onImResult(NewFriendActivity newFriendActivity, DataResult result) {
        if (result instanceof DataResult.Success) {
            ImEntity imEntity = (ImEntity) ((DataResult.Success) result).getResponse();
            newFriendActivity.onImEntity(imEntity);
        } else if (result instanceof DataResult.Error) {
            LoadException loadException = ((DataResult.Error) result).getException();
            newFriendActivity.onError(loadException);
        } else {
            Unreachable.fail();
            return null;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sends the accept request with the map built in onItemChildClick, which holds the applicant's
     * id under fromId.
     */
    private final void addFriend(HashMap hashMap) {
        MutableLiveData liveData = ((RecordViewModel2) getViewModel()).addFriend(hashMap);

        final Function1 intCallback = data -> onAddResult(this, (DataResult) data);
        liveData.observe(this, new FunctionObserver(intCallback));
    }

    /**
     * Dismisses loading before looking at the result, so the indicator closes on both Success and
     * Error.
     */
    public static Unit onAddResult(NewFriendActivity newFriendActivity, DataResult result) {
        newFriendActivity.dismissLoading();
        if (result instanceof DataResult.Success) {
            ApplyBean bean = (ApplyBean) ((DataResult.Success) result).getResponse();
            newFriendActivity.onAddSuccess(bean);
        } else if (result instanceof DataResult.Error) {
            LoadException loadException = ((DataResult.Error) result).getException();
            newFriendActivity.onError(loadException);
        } else {
            Unreachable.fail();
            return null;
        }
        return Unit.INSTANCE;
    }

    /**
     * Only a response code of "0" counts as accepted: the row at position moves from status "10"
     * to "11", which stops onItemChildClick from sending it again, and only that row is redrawn.
     * Any other code leaves the list unchanged and shows no message.
     */
    private final void onAddSuccess(ApplyBean applyBean) {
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
     * Shows the exception's error message as a toast; every result handler's Error branch ends
     * here.
     */
    private final void onError(LoadException loadException) {
        showToastMessage(loadException.getErrorMsg());
    }

    @Override
    public Class getViewModelClass() {
        return RecordViewModel2.class;
    }

    /**
     * No configuration is read from the incoming ParamMap.
     */
    @Override
    public void initPageConfig(ParamMap initData) {
    }

    /**
     * Sends the ignore request for the applicant id stored under fromId; the reply goes to
     * onIgnoreResult.
     */
    public final void ignoreApply(HashMap hashMap) {
        MutableLiveData liveData = ((RecordViewModel2) getViewModel()).ignoreApply(hashMap);

        final Function1 intCallback = data -> onIgnoreResult(this, (DataResult) data);
        liveData.observe(this, new FunctionObserver(intCallback));
    }

    public static Unit onIgnoreResult(NewFriendActivity newFriendActivity, DataResult result) {
        newFriendActivity.dismissLoading();
        if (result instanceof DataResult.Success) {
            ApplyBean bean = (ApplyBean) ((DataResult.Success) result).getResponse();
            newFriendActivity.onIgnoreSuccess(bean);
        } else if (result instanceof DataResult.Error) {
            LoadException loadException = ((DataResult.Error) result).getException();
            newFriendActivity.onError(loadException);
        } else {
            Unreachable.fail();
            return null;
        }
        return Unit.INSTANCE;
    }

    /**
     * On code "0" the row at position is dropped from dataList and from the adapter's data, and
     * notifyItemRemoved redraws only that slot rather than the whole list.
     */
    public final void onIgnoreSuccess(ApplyBean applyBean) {
        if (Intrinsics.areEqual(applyBean.getCode(), "0")) {
            this.dataList.remove(this.position);
            NewFriendListAdapter friendAdapter = this.adapter;
            if (friendAdapter != null) {
                List items = friendAdapter.getData();
                if (items != null) {
                    SearchFriendBean.Data data = (SearchFriendBean.Data) items.remove(this.position);
                }
            }
            RecyclerView.Adapter<?> recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyItemRemoved(this.position);
            }
            NewFriendListAdapter friendAdapter2 = this.adapter;
            List remaining = friendAdapter2 != null ? friendAdapter2.getData() : null;
            // Empty-view visibility follows the adapter's remaining rows: with three rows,
            // ignoring index 1 leaves two and the view is set GONE (8); ignoring the only row
            // leaves none and it is set VISIBLE (0).
            if (remaining == null || remaining.isEmpty()) {
                ((ActivityNewFriendBinding) getBinding()).emptyView.setVisibility(0);
            } else {
                ((ActivityNewFriendBinding) getBinding()).emptyView.setVisibility(8);
            }
            loadImInfo();
        }
    }

    @Override
    public ActivityNewFriendBinding createBinding() {
        ActivityNewFriendBinding binding = ActivityNewFriendBinding.inflate(getLayoutInflater());
        return binding;
    }

    /**
     * Besides the view-model request, this registers a socket callback for the apply list whose
     * handler discards each message; onDestroy clears it.
     */
    public final void loadFriendList() {
        MutableLiveData liveData = ((RecordViewModel2) getViewModel()).loadApplyList();

        final Function1 intCallback = data -> onListLoaded(this, (DataResult) data);
        liveData.observe(this, new FunctionObserver(intCallback));
        ChatSocketManager.INSTANCE.getApplyList(message -> onApplyListMessage((String) message));
    }

    /**
     * dataList is cleared before refilling so a reload never duplicates rows. A null or empty data
     * collection only shows the empty view; otherwise the empty view is hidden, dataList takes all
     * rows and is handed to the adapter with setList.
     */
    public static Unit onListLoaded(NewFriendActivity newFriendActivity, DataResult result) {
        newFriendActivity.dismissLoading();
        if (result instanceof DataResult.Success) {
            newFriendActivity.dataList.clear();
            DataResult.Success success = (DataResult.Success) result;
            Collection data = (Collection) ((SearchFriendBean) success.getResponse()).getData();
            Collection list = data;
            if (list == null || list.isEmpty()) {
                ((ActivityNewFriendBinding) newFriendActivity.getBinding()).emptyView.setVisibility(0);
            } else {
                ((ActivityNewFriendBinding) newFriendActivity.getBinding()).emptyView.setVisibility(8);
                newFriendActivity.dataList.addAll((Collection) ((SearchFriendBean) success.getResponse()).getData());
                BaseQuickAdapter listAdapter = newFriendActivity.adapter;
                if (listAdapter != null) {
                    listAdapter.setList(newFriendActivity.dataList);
                }
            }
        } else if (result instanceof DataResult.Error) {
            LoadException loadException = ((DataResult.Error) result).getException();
            newFriendActivity.onError(loadException);
        } else {
            Unreachable.fail();
            return null;
        }
        return Unit.INSTANCE;
    }

    /**
     * Receives socket apply-list messages and discards them.
     */
    public static Unit onApplyListMessage(String message) {
        return Unit.INSTANCE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the apply-list callback that loadFriendList registered with the socket manager.
        ChatSocketManager.INSTANCE.clearApplyListCallback();
    }

    /**
     * Order matters here: the adapter is assigned before loadFriendList runs, because onListLoaded
     * skips setList while adapter is null. Loading is shown just before the request whose handler
     * dismisses it.
     */
    @Override
    public void initPage(Bundle bundle) {
        FrameLayout frameLayout = ((ActivityNewFriendBinding) getBinding()).llTitle.layoutStatusBar;
        initStatusBar$default(this, frameLayout, false, 2, null);
        ((ActivityNewFriendBinding) getBinding()).llTitle.ivBack.setOnClickListener((View.OnClickListener) view -> {
            onBackClick(this, view);
        });
        ((ActivityNewFriendBinding) getBinding()).llTitle.tvTitle.setText(ChatUtils.isQunMode() ? "新同事" : getString(StringIds.new_shen_qi));
        // Deletes all MessageDotDaoTool records each time the page opens.
        new MessageDotDaoTool().deleteAllData();
        ((ActivityNewFriendBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        NewFriendListAdapter friendAdapter = new NewFriendListAdapter(LayoutIds.item_new_friend, null);
        this.adapter = friendAdapter;
        // addBtn is registered for both taps and long presses, and the two listeners below receive
        // the child events for that view.
        friendAdapter.addChildClickViewIds(ViewIds.addBtn);
        friendAdapter.addChildLongClickViewIds(ViewIds.addBtn);
        NewFriendListAdapter friendAdapter2 = this.adapter;
        if (friendAdapter2 != null) {
            friendAdapter2.setOnItemChildClickListener((clickAdapter, clickView, clickPosition) -> onItemChildClick(this, clickAdapter, clickView, clickPosition));
        }
        NewFriendListAdapter friendAdapter3 = this.adapter;
        if (friendAdapter3 != null) {
            friendAdapter3.setOnItemChildLongClickListener((clickAdapter, clickView, clickPosition) -> onItemChildLongClick(this, clickAdapter, clickView, clickPosition));
        }
        ((ActivityNewFriendBinding) getBinding()).recyclerView.setAdapter(this.adapter);
        showLoading$default(this, null, null, false, 7, null);
        loadFriendList();
        OverScrollDecoratorHelper.setUpOverScroll(((ActivityNewFriendBinding) getBinding()).recyclerView, 0);
    }

    public static void onBackClick(NewFriendActivity newFriendActivity, View view) {
        newFriendActivity.finishPage();
    }

    /**
     * Taps on rows in any other status do nothing. position is stored before the request so that
     * onAddSuccess updates the right row.
     */
    public static void onItemChildClick(NewFriendActivity newFriendActivity, BaseQuickAdapter listAdapter, View view, int i) {
        // only an application with status "10" can still be added
        if (view.getId() == ViewIds.addBtn && Intrinsics.areEqual(newFriendActivity.dataList.get(i).getRelationshipStatus(), "10")) {
            HashMap hashMap = new HashMap<>();
            hashMap.put("fromId", newFriendActivity.dataList.get(i).getId());
            newFriendActivity.position = i;
            showLoading$default(newFriendActivity, null, null, false, 7, null);
            newFriendActivity.addFriend(hashMap);
        }
    }

    /**
     * A long press works on any row whatever its status. Nothing is sent until the dialog's OK
     * button is pressed; that handler stores position, shows loading and calls ignoreApply.
     * Returning true reports the long press as handled.
     */
    public static boolean onItemChildLongClick(NewFriendActivity newFriendActivity, BaseQuickAdapter listAdapter, View view, int i) {
        MessageDialog.show(newFriendActivity.getString(StringIds.qd_ign), "是否忽略此申请？", newFriendActivity.getString(StringIds.nowgxue), newFriendActivity.getString(StringIds.qxiao)).setOkButton((dialog, view2) -> {
            HashMap hashMap = new HashMap<>();
            hashMap.put("fromId", newFriendActivity.dataList.get(i).getId());
            newFriendActivity.position = i;
            showLoading$default(newFriendActivity, null, null, false, 7, null);
            newFriendActivity.ignoreApply(hashMap);
            return false;
        });
        return true;
    }
}
