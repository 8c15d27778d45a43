/*
 * Shows the approvals waiting on the user. A row tap opens an approval dialog for that entry, and
 * an avatar tap opens a chat with the applicant. The list is reloaded on start, on pull to
 * refresh, on restart and after a successful verdict. Loading goes through
 * ApprovalViewModel.loadList, whose result arrives on listResult and is rendered by onListResult;
 * the verdict sent from ApprovalDialogBinder arrives on remarkResult and is handled by
 * onRemarkResult. The popupDialog field is the state shared with the binder: it is set when a
 * dialog binds and dismissed here once the server accepts the verdict.
 */
package com.chat.yixianglian.mvvm.activity.approval;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ApprovalListEntity;
import com.chat.yixianglian.entity.BaseResponseEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.widget.LoadingView;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.ApprovalListBinding;
import unnamed.ApprovalViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.functions.Function1;
import unnamed.LayoutIds;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ListItemAdapter;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.MutableLiveData;
import unnamed.ParamMap;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.StringResources;
import kotlin.Unit;
import unnamed.ChatUtils;
import unnamed.ViewIds;
import unnamed.Unreachable;

public final class ApprovalListActivity extends BaseActivity<ApprovalListBinding, ApprovalViewModel> {
    /**
     * Latest bound approval dialog, set through setPopupDialog; it stays null until the first
     * dialog binds.
     */
    public CustomDialog popupDialog;
    /**
     * The adapter is built on the first getAdapter call and then reused for the activity's
     * lifetime.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(ApprovalListActivity::createAdapter);

    /**
     * Only taps on the avatar (iv_head, registered in initPage) react. They open a chat with the
     * applicant, passing the applicant id as a string plus name, avatar and the fixed type
     * "friend".
     */
    public static void onItemChildClick(ApprovalListActivity activity, BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == ViewIds.iv_head) {
            Object item = adapter.getItem(position);
            Class<ChatActivity> chatClass = ChatActivity.class;
            ApprovalListEntity.Data data = (ApprovalListEntity.Data) item;
            activity.startActivityWithConfig(chatClass,
                    new ParamMap().put("targetId", String.valueOf(data.getApplicantId()))
                    .put("userName", data.getApplicantName()).put("photo", data.getApplicantAvatar()).put("type", "friend"));
        }
    }

    public static ListItemAdapter createAdapter() {
        return new ListItemAdapter(LayoutIds.item_approval, null);
    }

    /**
     * Any row tap opens the approval dialog for that row, aligned to the bottom over a black mask
     * with alpha 0x4D, which is 77 of 255 or about 30% opaque.
     */
    public static void showActionPopup(ApprovalListActivity activity, BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        ApprovalListEntity.Data data = (ApprovalListEntity.Data) item;
        int layoutId = LayoutIds.dialog_approval_bottom;
        CustomDialog.show(new ApprovalDialogBinder(activity, data, layoutId)).setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(Color.parseColor("#4D000000"));
    }

    /**
     * Pull to refresh swaps the empty-state layout for the loading view before asking for a new
     * list; onListResult undoes both.
     */
    public static void onRefresh(ApprovalListActivity activity, RefreshLayout refreshLayout) {
        LoadingView loadingView = ((ApprovalListBinding) activity.getBinding()).loadingView;
        ChatUtils.fadeInAndShow$default(loadingView, 0L, 1, null);
        ConstraintLayout contentLayout = ((ApprovalListBinding) activity.getBinding()).contentLayout;
        ChatUtils.fadeOutAndHide$default(contentLayout, 0L, 1, null);
        ((ApprovalViewModel) activity.getViewModel()).loadList();
    }

    /**
     * Renders a list load result. On Error it keeps the rows already shown, marks the refresh as
     * failed, and brings back the empty-state layout only if there are no rows. On Success it
     * replaces all rows, and a null data list becomes an empty list, so the empty state shows.
     */
    public static Unit onListResult(ApprovalListActivity activity, DataResult result) {
        LoadingView loadingView = ((ApprovalListBinding) activity.getBinding()).loadingView;
        ChatUtils.fadeOutAndHide$default(loadingView, 0L, 1, null);
        if (result instanceof DataResult.Error) {
            String string = activity.getString(StringResources.error);
            activity.showToastMessage(string);
            ((ApprovalListBinding) activity.getBinding()).refreshLayout.finishRefresh(false);
            if (activity.getAdapter().getData().isEmpty()) {
                ConstraintLayout contentLayout = ((ApprovalListBinding) activity.getBinding()).contentLayout;
                ChatUtils.fadeInAndShow$default(contentLayout, 0L, 1, null);
            }
        } else {
            if (!(result instanceof DataResult.Success)) {
                // Any result other than Error or Success is treated as impossible, and the
                // observer ignores the null return.
                Unreachable.fail();
                return null;
            }
            ((ApprovalListBinding) activity.getBinding()).refreshLayout.finishRefresh();
            BaseQuickAdapter adapter = activity.getAdapter();
            DataResult.Success success = (DataResult.Success) result;
            Collection<ApprovalListEntity.Data> data = (Collection) ((ApprovalListEntity) success.getResponse())
                    .getData();
            // The adapter gets a new mutable copy, so later adapter edits do not alter the
            // response's list.
            adapter.setList(data == null ? new ArrayList<>() : CollectionsKt.toMutableList(data));
            // contentLayout is shown only when the list is empty
            if (data != null && !data.isEmpty()) {
                ConstraintLayout contentLayout = ((ApprovalListBinding) activity.getBinding()).contentLayout;
                ChatUtils.fadeOutAndHide$default(contentLayout, 0L, 1, null);
            } else {
                ConstraintLayout contentLayout = ((ApprovalListBinding) activity.getBinding()).contentLayout;
                ChatUtils.fadeInAndShow$default(contentLayout, 0L, 1, null);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles the verdict reply. dismissLoading pairs with the showLoading in
     * ApprovalDialogBinder. Code 0 means success: the list is reloaded and the dialog is closed.
     * Any other code shows the server's message and leaves the dialog open, so the user can retry
     * or cancel.
     */
    public static Unit onRemarkResult(ApprovalListActivity activity, DataResult result) {
        activity.dismissLoading();
        if (result instanceof DataResult.Error) {
            String string = activity.getString(StringResources.error);
            activity.showToastMessage(string);
        } else {
            if (!(result instanceof DataResult.Success)) {
                Unreachable.fail();
                return null;
            }
            DataResult.Success success = (DataResult.Success) result;
            if (((BaseResponseEntity) success.getResponse()).getCode() == 0) {
                activity.showToastMessage("审批成功");
                ((ApprovalViewModel) activity.getViewModel()).loadList();
                CustomDialog popupDialog = activity.popupDialog;
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
            } else {
                activity.showToastMessage(((BaseResponseEntity) success.getResponse()).getMsg());
            }
        }
        return Unit.INSTANCE;
    }

    public static void onBackClick(ApprovalListActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    /**
     * Called from ApprovalDialogBinder.onBind, and each new dialog replaces the previous
     * reference.
     */
    public static final void setPopupDialog(ApprovalListActivity activity, CustomDialog dialog) {
        activity.popupDialog = dialog;
    }

    @Override
    public Class getViewModelClass() {
        return ApprovalViewModel.class;
    }

    public final ListItemAdapter getAdapter() {
        return (ListItemAdapter) adapter$delegate.getValue();
    }

    @Override
    public ApprovalListBinding createBinding() {
        return ApprovalListBinding.inflate(getLayoutInflater());
    }

    /**
     * Both observers are tied to this activity's lifecycle, so their callbacks stop once it is
     * destroyed.
     */
    public final void observeViewModel() {
        MutableLiveData listResult = ((ApprovalViewModel) getViewModel()).getListResult();
        Function1 listCallback = result -> onListResult(this, (DataResult) result);
        listResult.observe(this, new ApprovalObserverWrapper(listCallback));
        MutableLiveData remarkResult = ((ApprovalViewModel) getViewModel()).getRemarkResult();
        Function1 remarkCallback = result -> onRemarkResult(this, (DataResult) result);
        remarkResult.observe(this, new ApprovalObserverWrapper(remarkCallback));
    }

    //重写生命周期
    @Override
    public void onRestart() {
        // Reloads on return to this screen, for example after the chat opened from an avatar tap.
        super.onRestart();
        ((ApprovalViewModel) getViewModel()).loadList();
    }

    @Override
    public void initPageConfig(ParamMap option) {

    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        FrameLayout statusBarContainer = ((ApprovalListBinding) getBinding()).statusBarContainer;
        initStatusBar(statusBarContainer, false);
        ((ApprovalListBinding) getBinding()).backButton.setOnClickListener(view -> onBackClick(this, view));
        ((ApprovalListBinding) getBinding()).recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener((adapter, view, position) -> showActionPopup(this, adapter, view, position));
        getAdapter().addChildClickViewIds(ViewIds.iv_head);
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(this, adapter, view, position));
        ((ApprovalViewModel) getViewModel()).loadList();
        ((ApprovalListBinding) getBinding()).refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(this, refreshLayout));
        // Registered after loadList is called. LiveData still delivers its latest value to an
        // observer that becomes active, so a result set before this line is not lost.
        observeViewModel();
    }
}
