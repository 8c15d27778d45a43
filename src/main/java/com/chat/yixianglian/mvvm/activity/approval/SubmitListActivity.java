/*
 * Shows the approvals the user has submitted, with an add button that opens
 * SubmitApprovalActivity. The list comes from ApprovalViewModel.approve and arrives on
 * approveResult, which onListResult renders. It is requested in initPage, on pull to refresh and
 * on every restart, so a newly submitted approval shows after the user returns from the add
 * screen. Rows use the same item layout as the approval list but have no click handling.
 */
package com.chat.yixianglian.mvvm.activity.approval;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ApprovalListEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.widget.LoadingView;

import java.util.ArrayList;
import java.util.Collection;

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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.StringResources;
import unnamed.SubmitListBinding;
import kotlin.Unit;
import unnamed.ChatUtils;
import unnamed.Unreachable;

public final class SubmitListActivity extends BaseActivity<SubmitListBinding, ApprovalViewModel> {
    /**
     * Built on the first getAdapter call and reused afterwards.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(SubmitListActivity::createAdapter);

    /**
     * Shows the loading view and hides the empty-state layout, then requests the submitted list;
     * onListResult reverses both when the result arrives.
     */
    public static void onRefresh(SubmitListActivity activity, RefreshLayout refreshLayout) {
        LoadingView loadingView = ((SubmitListBinding) activity.getBinding()).loadingView;
        ChatUtils.fadeInAndShow$default(loadingView, 0L, 1, null);
        ConstraintLayout contentLayout = ((SubmitListBinding) activity.getBinding()).contentLayout;
        ChatUtils.fadeOutAndHide$default(contentLayout, 0L, 1, null);
        ((ApprovalViewModel) activity.getViewModel()).approve();
    }

    /**
     * On Error it shows a toast, marks the refresh failed and keeps existing rows, showing the
     * empty state only when there are none. On Success it replaces the rows with a mutable copy of
     * the data; a null list counts as empty, which then shows the empty state.
     */
    public static Unit onListResult(SubmitListActivity activity, DataResult result) {
        LoadingView loadingView = ((SubmitListBinding) activity.getBinding()).loadingView;
        ChatUtils.fadeOutAndHide$default(loadingView, 0L, 1, null);
        if (result instanceof DataResult.Error) {
            String string = activity.getString(StringResources.error);
            activity.showToastMessage(string);
            ((SubmitListBinding) activity.getBinding()).refreshLayout.finishRefresh(false);
            if (activity.getAdapter().getData().isEmpty()) {
                ConstraintLayout contentLayout = ((SubmitListBinding) activity.getBinding()).contentLayout;
                ChatUtils.fadeInAndShow$default(contentLayout, 0L, 1, null);
            }
        } else {
            if (!(result instanceof DataResult.Success)) {
                // Results other than Error and Success are treated as impossible, and the observer
                // ignores the null return.
                Unreachable.fail();
                return null;
            }
            ((SubmitListBinding) activity.getBinding()).refreshLayout.finishRefresh();
            BaseQuickAdapter adapter = activity.getAdapter();
            DataResult.Success success = (DataResult.Success) result;
            Collection<ApprovalListEntity.Data> data = (Collection) ((ApprovalListEntity) success.getResponse())
                    .getData();
            // Copying even the freshly created empty list keeps the adapter on its own list in
            // both branches.
            adapter.setList(CollectionsKt.toMutableList((Collection) (data == null ? new ArrayList() : data)));
            // contentLayout is shown only when the list is empty
            if (data != null && !data.isEmpty()) {
                ConstraintLayout contentLayout = ((SubmitListBinding) activity.getBinding()).contentLayout;
                ChatUtils.fadeOutAndHide$default(contentLayout, 0L, 1, null);
            } else {
                ConstraintLayout contentLayout = ((SubmitListBinding) activity.getBinding()).contentLayout;
                ChatUtils.fadeInAndShow$default(contentLayout, 0L, 1, null);
            }
        }
        return Unit.INSTANCE;
    }

    public static ListItemAdapter createAdapter() {
        return new ListItemAdapter(LayoutIds.item_approval, null);
    }

    public static void onBackClick(SubmitListActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    /**
     * Opens the submit screen; when the user comes back, onRestart reloads the list.
     */
    public static void onAddClick(SubmitListActivity activity, View view) {
        activity.startTargetActivity(SubmitApprovalActivity.class);
    }

    private final ListItemAdapter getAdapter() {
        return (ListItemAdapter) this.adapter$delegate.getValue();
    }

    /**
     * The observer follows this activity's lifecycle, so it stops when the activity is destroyed.
     */
    private final void observeViewModel() {
        MutableLiveData approveResult = ((ApprovalViewModel) getViewModel()).getApproveResult();
        Function1 callback = result -> onListResult(this, (DataResult) result);
        approveResult.observe(this, new SubmitObserverWrapper(callback));
    }

    @Override
    public Class getViewModelClass() {
        return ApprovalViewModel.class;
    }

    @Override
    public SubmitListBinding createBinding() {
        return SubmitListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRestart() {
        // Reloads whenever the activity returns to the foreground after being stopped.
        super.onRestart();
        ((ApprovalViewModel) getViewModel()).approve();
    }

    @Override
    public void initPageConfig(ParamMap option) {

    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        FrameLayout statusBarContainer = ((SubmitListBinding) getBinding()).statusBarContainer;
        initStatusBar(statusBarContainer, false);
        ((SubmitListBinding) getBinding()).backButton.setOnClickListener(view -> onBackClick(this, view));
        ((SubmitListBinding) getBinding()).addButton.setOnClickListener(view -> onAddClick(this, view));
        ((SubmitListBinding) getBinding()).recyclerView.setAdapter(getAdapter());
        ((ApprovalViewModel) getViewModel()).approve();
        ((SubmitListBinding) getBinding()).refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(this, refreshLayout));
        // Registered after approve() is called. LiveData hands an observer that becomes active its
        // latest value, so an early result still reaches onListResult.
        observeViewModel();
    }
}
