/*
 * Shows the details of one red packet identified by the bill number from the launching intent. The
 * page reads its extras, wires the back, menu and refund controls, then loads details through
 * QueryViewModel.search as LiveData observed on this activity. The result fills the title, the
 * current user's share, the avatar, a claimed-count summary, the receiver list and the refund
 * link. A refund goes through RedPacketRepository on an IO thread, is handled on the main thread,
 * and is held in a CompositeDisposable that onDestroy disposes.
 */
package com.chat.yixianglian.mvvm.activity.redpacket;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.RedPacketSuccessBean_;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import com.kongzue.dialogx.dialogs.BottomMenu;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutIds;
import unnamed.ParamMap;
import unnamed.QueryViewModel;
import unnamed.RedPacketDetailsBinding;
import unnamed.RedPacketReceiverAdapter;
import unnamed.RedPacketRepository;
import io.reactivex.schedulers.Schedulers;
import unnamed.StringResources;
import unnamed.UiHelper;
import kotlin.Unit;
import unnamed.Unreachable;

public final class MeSendRedPacketDetailsGroupActivity extends BaseActivity<RedPacketDetailsBinding, QueryViewModel> {
    /**
     * Key for both the details search and the refund request; it stays "" when the intent has no
     * such extra.
     */
    public String billNo = "";
    public String targetId = "";
    public RedPacketReceiverAdapter adapter;

    // 目前用不到
    public String type = "";
    public boolean isSend; // 是否是发送的
    /**
     * Rebuilt on every load and handed to the adapter as its backing list.
     */
    public ArrayList<RedPacketSuccessBean_.ListBean> receivedList;
    /**
     * Holds the refund subscription so it can be cancelled when the activity is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public Class<QueryViewModel> getViewModelClass() {
        return QueryViewModel.class;
    }

    @Override
    public RedPacketDetailsBinding createBinding() {
        return RedPacketDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initPageConfig(ParamMap config) {
        String billNoExtra = getIntent().getStringExtra("billNo");
        // Missing string extras become "" so later calls and comparisons never see null.
        billNo = billNoExtra == null ? "" : billNoExtra;
        String targetIdExtra = getIntent().getStringExtra("targetId");
        targetId = targetIdExtra == null ? "" : targetIdExtra;
        String typeExtra = getIntent().getStringExtra("type");
        type = typeExtra == null ? "" : typeExtra;
        // Defaults to false when the intent carries no flag.
        isSend = getIntent().getBooleanExtra("isSend", false);
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        BaseActivity.initStatusBar$default(this, getBinding().statusBarView, false, 2, null);
        getBinding().backView.setOnClickListener(v -> finishWithoutCallback());
        getBinding().sendView.setOnClickListener(v2 -> BottomMenu.show(new String[]{getString(StringResources.red_packet_menu_first), getString(StringResources.red_packet_menu_second)})
                .setOnMenuItemClickListener((dailog, text, index) -> {
                    // The chosen menu label and its position, for example index 1 as "1", are
                    // passed to SendRedPacketActivity as strings.
                    startActivityWithConfig(SendRedPacketActivity.class, new ParamMap()
                            .put("ActivityName", text)
                            .put("ActivityIndex", String.valueOf(index)));
                    return false;
                })
        );

        // Both pull gestures are switched off because the details are fetched once, with no
        // paging.
        getBinding().refreshLayout.setEnableRefresh(false);
        getBinding().refreshLayout.setEnableLoadMore(false);

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created with no data; loadRedPacketDetails supplies the list once the
        // result arrives.
        adapter = new RedPacketReceiverAdapter(LayoutIds.item_me_send_red_packet_detail_receiver, null, false);
        getBinding().recyclerView.setAdapter(adapter);
        loadRedPacketDetails();
        // setFlags replaces every paint flag with underline only, which is why anti-aliasing has
        // to be switched back on next.
        getBinding().refundView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        getBinding().refundView.getPaint().setAntiAlias(true);//抗锯齿
        getBinding().refundView.setOnClickListener(v -> {
            requestRefund();
        });
    }

    private void loadRedPacketDetails() {
        // A fresh list for each load, so a repeated load does not append to entries from an
        // earlier one.
        receivedList = new ArrayList<>();
        BaseActivity.showLoading$default(this, null, null, false, 7, null);
        ((QueryViewModel) getViewModel()).search(billNo).observe(this, new CallbackWrapper(result -> {
            // The loading dialog closes first, whatever the result turns out to be.
            dismissLoading();
            if (result instanceof DataResult.Success) {
                RedPacketSuccessBean_ bean = (RedPacketSuccessBean_) ((DataResult.Success) result).getResponse();
                // 设置金额和头像
                getBinding().titleView.setText(String.format("%s的红包", bean.getUsername()));
                List<RedPacketSuccessBean_.ListBean> list = bean.getList();
                if (list != null) {
                    for (RedPacketSuccessBean_.ListBean info : list) {
                        // Shows the amount of the entry whose user id matches the current user. If
                        // several match, the last one wins; if none match, amountView keeps its
                        // old text.
                        if (Intrinsics.areEqual(UiHelper.INSTANCE.getCurrentUserId(), String.valueOf(info.getUserId()))) {
                            getBinding().amountView.setText(info.getAmount());
                        }
                    }
                }
                UiHelper.loadImageDefaults(UiHelper.instance, this, getBinding().avatarView, bean.getAvatar(), null, 8, null);
                getBinding().hiddenView.setVisibility(View.GONE);
                // Claimed count is count minus restCount, so count 5 with restCount 2 reads
                // "已领取3/5个" followed by the received and total amounts.
                getBinding().summaryView.setText("已领取" + (bean.getCount() - bean.getRestCount()) + "/" + bean.getCount() + "个,共" + bean.getReceivedAmount() + "/" + bean.getAmount() + "元");
                if (receivedList != null && list != null)
                    receivedList.addAll(list);
                if (adapter != null)
                    adapter.setList(receivedList);
                // The refund link shows only while the status is exactly "UNFINISHED" and some
                // packets remain; "UNFINISHED" with restCount 0 hides it.
                getBinding().refundView.setVisibility(bean.getStatus().equals("UNFINISHED") && bean.getRestCount() > 0 ? View.VISIBLE : View.GONE);
            } else if (result instanceof DataResult.Error) {
                showToastMessage("加载失败");
            } else {
                // Any result other than Success or Error is treated as impossible.
                Unreachable.fail();
                return null;
            }
            return Unit.INSTANCE;
        }));
    }

    // ============================退回请求=======================================
    private void requestRefund() {
        BaseActivity.showLoading$default(this, null, null, false, 7, null);
        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // toasts and dialog calls touch views safely.
        disposables.add(new RedPacketRepository().refund(billNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBean -> {
                    dismissLoading();
                    // Only a status of "SUCCESS" counts as a refund; any other status shows the
                    // server's error message. The details are not reloaded in either case.
                    if (responseBean.getStatus().equals("SUCCESS")) {
                        showToastMessage("退回成功");
                    } else {
                        showToastMessage(responseBean.getError().getMessage());
                    }
                }, throwable -> {
                    dismissLoading();
                    showToastMessage("加载失败");
                }));
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops a pending refund callback from reaching a
        // destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
}
