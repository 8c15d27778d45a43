/*
 * Pages through red packet records for the mode given in the launch params, loading page 0 on open
 * and further pages through a pull-to-refresh layout. A refresh resets pageIndex to 0 and clears
 * the list, while load more increments pageIndex and sets the append flag. Each load asks
 * SendRedPacketViewModel for the page as LiveData and observes it with SendRedPacketObserver. A
 * success goes to a list-update method that either appends or replaces, and an error goes to
 * showLoadError, which rolls the page number back. The records list and the adapter are kept in
 * step because item clicks read records by adapter position.
 */
package com.chat.yixianglian.mvvm.activity.redpacket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.SendrpBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivitySendRedPacketBinding;
import kotlin.jvm.functions.Function1;
import unnamed.LayoutIds;
import androidx.lifecycle.MutableLiveData;
import unnamed.LoadException;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.RedPacketRecordAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SendRedPacketViewModel;
import kotlin.Unit;
import unnamed.Unreachable;

/**
 * Paged list of red packet records. activityIndex "0" loads sent records and opens details by
 * billNo. Any other value loads received records and opens MeObtainRedPackedActivity.
 */
public final class SendRedPacketActivity extends BaseActivity<ActivitySendRedPacketBinding, SendRedPacketViewModel> {
    public String activityName = "";
    public String activityIndex = "";
    /**
     * Backing list that item clicks read by adapter position; every update adds to it or replaces
     * it together with the adapter data so the positions match.
     */
    public final ArrayList<SendrpBean.DataBean> records = new ArrayList<>();
    public RedPacketRecordAdapter adapter;
    /**
     * Zero-based page number, sent with each request as a decimal string, for example pageIndex 2
     * becomes "2".
     */
    public int pageIndex;
    /**
     * True while the pending load appends a further page, and false for the first load or a
     * refresh. It is set by loadRecords and read by the result handlers.
     */
    public boolean isRefreshing;

    @Override
    public Class getViewModelClass() {
        return SendRedPacketViewModel.class;
    }

    @Override
    public ActivitySendRedPacketBinding createBinding() {
        ActivitySendRedPacketBinding binding = ActivitySendRedPacketBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initPageConfig(ParamMap paramMap) {
        // A missing map or missing keys leave both fields as empty strings; an empty index is not
        // "0", so it selects the received-records mode.
        String name = paramMap != null ? paramMap.get("ActivityName") : null;
        if (name == null) {
            name = "";
        }
        this.activityName = name;
        String index = paramMap != null ? paramMap.get("ActivityIndex") : null;
        if (index == null) {
            index = "";
        }
        this.activityIndex = index;
    }

    @Override
    public void initPage(Bundle bundle) {
        BaseActivity.initStatusBar$default(this, ((ActivitySendRedPacketBinding) getBinding()).titleBar.statusBar, false, 2, null);
        ((ActivitySendRedPacketBinding) getBinding()).titleBar.backButton.setOnClickListener(view -> initPage$lambda$0(this, view));
        ((ActivitySendRedPacketBinding) getBinding()).titleBar.titleText.setText(this.activityName);
        ((ActivitySendRedPacketBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and also receives activityIndex, so it gets the same
        // mode the list is loading.
        RedPacketRecordAdapter recordAdapter = new RedPacketRecordAdapter(LayoutIds.item_me_send_redpacket, null, this.activityIndex);
        this.adapter = recordAdapter;
        recordAdapter.setOnItemClickListener((listAdapter, view, position) -> initPage$lambda$1(this, listAdapter, view, position));
        ((ActivitySendRedPacketBinding) getBinding()).recyclerView.setAdapter(this.adapter);
        bindListListeners();
        // The first page is loaded in replace mode under a loading dialog, which the request
        // method dismisses as soon as it starts observing.
        BaseActivity.showLoading$default(this, null, null, false, 7, null);
        loadRecords(false);
    }

    public static void initPage$lambda$0(SendRedPacketActivity sendRedPacketActivity, View view) {
        sendRedPacketActivity.finishWithoutCallback();
    }

    public static void initPage$lambda$1(SendRedPacketActivity sendRedPacketActivity, BaseQuickAdapter listAdapter, View view, int i) {
        if (Intrinsics.areEqual(sendRedPacketActivity.activityIndex, "0")) {
            ParamMap params = new ParamMap();
            String billNo = sendRedPacketActivity.records.get(i).getBillNo();
            sendRedPacketActivity.startActivityWithConfig(MeSendRedPacketDetailsActivity.class, params.put("billNo", billNo));
            return;
        }
        ParamMap params = new ParamMap();
        String senderNickname = sendRedPacketActivity.records.get(i).getSenderNickname();
        ParamMap withName = params.put("UserName", senderNickname);
        double amount = sendRedPacketActivity.records.get(i).getAmount();
        // "" + amount uses Java's default text for a double, so 5.0 becomes "5.0".
        sendRedPacketActivity.startActivityWithConfig(MeObtainRedPackedActivity.class, withName.put("UserMoney", "" + amount));
    }

    public final void bindListListeners() {
        ((ActivitySendRedPacketBinding) getBinding()).refreshLayout.setOnRefreshListener(layout -> bindListListeners$lambda$3(this, layout));
        ((ActivitySendRedPacketBinding) getBinding()).refreshLayout.setOnLoadMoreListener(layout -> bindListListeners$lambda$5(this, layout));
    }

    /**
     * Refresh: goes back to page 0 and shows the emptied list at once, then starts a replacing
     * load.
     */
    public static void bindListListeners$lambda$3(SendRedPacketActivity sendRedPacketActivity, RefreshLayout refreshContainer) {
        sendRedPacketActivity.pageIndex = 0;
        sendRedPacketActivity.records.clear();
        if (sendRedPacketActivity.adapter != null) {
            sendRedPacketActivity.adapter.setList(sendRedPacketActivity.records);
        }
        sendRedPacketActivity.loadRecords(false);
    }

    /**
     * Load more: the page is advanced first, so with pages 0 and 1 on screen, page 2 is requested.
     */
    public static void bindListListeners$lambda$5(SendRedPacketActivity sendRedPacketActivity, RefreshLayout refreshContainer) {
        sendRedPacketActivity.pageIndex++;
        sendRedPacketActivity.loadRecords(true);
    }

    public final void loadRecords(boolean loadMore) {
        String valueOf;
        this.isRefreshing = loadMore;
        if (Intrinsics.areEqual(this.activityIndex, "0")) {
            valueOf = String.valueOf(this.pageIndex);
            requestSentRecords(valueOf);
            return;
        }
        valueOf = String.valueOf(this.pageIndex);
        requestReceivedRecords(valueOf);
    }

    public final void requestSentRecords(String page) {
        dismissLoading();
        MutableLiveData records = ((SendRedPacketViewModel) getViewModel()).getSentRecords(page);
        Function1 callback = value -> requestSentRecords$lambda$6(this, (DataResult) value);
        // Observes the LiveData returned for this page with the activity as lifecycle owner. Its
        // callback sends a success to refreshRecordList and an error to showLoadError.
        records.observe(this, new SendRedPacketObserver(callback));
    }

    public static Unit requestSentRecords$lambda$6(SendRedPacketActivity sendRedPacketActivity, DataResult dataResult) {
        if (dataResult instanceof DataResult.Success) {
            sendRedPacketActivity.refreshRecordList((SendrpBean) ((DataResult.Success) dataResult).getResponse());
        } else {
            if (!(dataResult instanceof DataResult.Error)) {
                Unreachable.fail();
                return null;
            }
            sendRedPacketActivity.showLoadError(((DataResult.Error) dataResult).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * Both refresh indicators are finished before branching, so neither is left running for any
     * response.
     */
    public final void refreshRecordList(SendrpBean sendrpBean) {
        ((ActivitySendRedPacketBinding) getBinding()).refreshLayout.finishRefresh();
        ((ActivitySendRedPacketBinding) getBinding()).refreshLayout.finishLoadMore();
        // Append mode: an empty or missing page marks the end of the data and leaves records
        // unchanged. Otherwise the page is added to records and to the adapter in the same order.
        if (this.isRefreshing) {
            if (sendrpBean.getData() == null || sendrpBean.getData().isEmpty()) {
                ((ActivitySendRedPacketBinding) getBinding()).refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            this.records.addAll(sendrpBean.getData());
            BaseQuickAdapter listAdapter = this.adapter;
            if (listAdapter != null) {
                List<SendrpBean.DataBean> data = sendrpBean.getData();
                listAdapter.addData(data);
                return;
            }
        } else {
            // Replace mode: an empty page installs the empty view. Then records is rebuilt from
            // the page, with null data leaving it empty, and handed to the adapter.
            if (sendrpBean.getData() == null || sendrpBean.getData().isEmpty()) {
                BaseQuickAdapter emptyAdapter = this.adapter;
                if (emptyAdapter != null) {
                    View inflate = LayoutInflater.from(this).inflate(LayoutIds.layout_empty_view, null);
                    emptyAdapter.setEmptyView(inflate);
                }
            }
            this.records.clear();
            if (sendrpBean.getData() != null) {
                this.records.addAll(sendrpBean.getData());
            }
            BaseQuickAdapter listAdapter = this.adapter;
            if (listAdapter != null) {
                listAdapter.setList(this.records);
                return;
            }
        }
    }

    public final void requestReceivedRecords(String page) {
        dismissLoading();
        MutableLiveData records = ((SendRedPacketViewModel) getViewModel()).getReceivedRecords(page);
        Function1 callback = value -> requestReceivedRecords$lambda$8(this, (DataResult) value);
        records.observe(this, new SendRedPacketObserver(callback));
    }

    /**
     * Same routing as the sent-records callback, except that a success goes to applyRecordList.
     */
    public static Unit requestReceivedRecords$lambda$8(SendRedPacketActivity sendRedPacketActivity, DataResult dataResult) {
        if (dataResult instanceof DataResult.Success) {
            sendRedPacketActivity.applyRecordList((SendrpBean) ((DataResult.Success) dataResult).getResponse());
        } else {
            if (!(dataResult instanceof DataResult.Error)) {
                Unreachable.fail();
                return null;
            }
            sendRedPacketActivity.showLoadError(((DataResult.Error) dataResult).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * Example: after pages 0 and 1, a load more asks for page 2; if it fails, pageIndex returns to
     * 1, so the next load more asks for page 2 again. Both indicators then finish with a failure
     * flag, and the empty view is set.
     */
    public final void showLoadError(LoadException loadException) {
        showToastMessage(loadException.getErrorMessage());
        if (this.isRefreshing) {
            this.pageIndex--;
        }
        ((ActivitySendRedPacketBinding) getBinding()).refreshLayout.finishRefresh(false);
        ((ActivitySendRedPacketBinding) getBinding()).refreshLayout.finishLoadMore(false);
        BaseQuickAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            View inflate = LayoutInflater.from(this).inflate(LayoutIds.layout_empty_view, null);
            listAdapter.setEmptyView(inflate);
        }
    }

    /**
     * Applies the same append and replace rules as refreshRecordList, here to received records.
     */
    public final void applyRecordList(SendrpBean sendrpBean) {
        ((ActivitySendRedPacketBinding) getBinding()).refreshLayout.finishRefresh();
        ((ActivitySendRedPacketBinding) getBinding()).refreshLayout.finishLoadMore();
        if (this.isRefreshing) {
            if (sendrpBean.getData() == null || sendrpBean.getData().isEmpty()) {
                ((ActivitySendRedPacketBinding) getBinding()).refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            this.records.addAll(sendrpBean.getData());
            BaseQuickAdapter listAdapter = this.adapter;
            if (listAdapter != null) {
                List<SendrpBean.DataBean> data = sendrpBean.getData();
                listAdapter.addData(data);
                return;
            }
        } else {
            if (sendrpBean.getData() == null || sendrpBean.getData().isEmpty()) {
                BaseQuickAdapter emptyAdapter = this.adapter;
                if (emptyAdapter != null) {
                    View inflate = LayoutInflater.from(this).inflate(LayoutIds.layout_empty_view, null);
                    emptyAdapter.setEmptyView(inflate);
                }
            }
            this.records.clear();
            if (sendrpBean.getData() != null) {
                this.records.addAll(sendrpBean.getData());
            }
            BaseQuickAdapter listAdapter = this.adapter;
            if (listAdapter != null) {
                listAdapter.setList(this.records);
                return;
            }
        }
    }
}
