/*
 * Shows a paged list of scheduled tasks for a target id and type, with pull-to-refresh, load-more,
 * and delete by long press. The view model's status counter acts as the page index: refresh and
 * onRestart set it to 0, load-more raises it by one, and a failed list load lowers it again.
 * renderTasks reads status to choose between replacing and appending. List results arrive through
 * sendState and delete results through editResult, both observed in observeViewModel. A successful
 * delete calls autoRefresh, which starts the refresh path again.
 */
package com.chat.yixianglian.mvvm.activity.timer;

import android.os.Bundle;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseResponseEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.TimerListEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ChatUtils;
import unnamed.DrawableRes;
import unnamed.SpaceItemDecoration;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ListPageBinding;
import kotlin.collections.CollectionsKt;
import com.kongzue.dialogx.dialogs.BottomMenu;
import unnamed.MessageModel;
import unnamed.ParamMap;
import unnamed.StringResources;
import unnamed.TimerTaskAdapter;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import unnamed.Unreachable;

public final class ScheduledTasksActivity extends BaseActivity<ListPageBinding, MessageModel> {

    /**
     * Built on the first getAdapter call through createAdapter and reused after that, so the
     * RecyclerView and the long-click listener share one instance.
     */
    public final Lazy adapterLazy = LazyKt.lazy(ScheduledTasksActivity::createAdapter);

    @Override
    public Class<MessageModel> getViewModelClass() {
        return MessageModel.class;
    }

    public final TimerTaskAdapter getAdapter() {
        return (TimerTaskAdapter) adapterLazy.getValue();
    }

    @Override
    public ListPageBinding createBinding() {
        return ListPageBinding.inflate(getLayoutInflater());
    }

    private void observeViewModel() {
        // Whatever the outcome, the loading dialog shown by the delete menu handler is dismissed
        // first.
        getViewModel().getEditResult().observe(this, new FunctionObserver(result -> {
            dismissLoading();
            Unit unit = null;
            if (result instanceof DataResult.Error) {
                showToastResource(StringResources.requestFailed);
                unit = Unit.INSTANCE;
            } else if (result instanceof DataResult.Success) {
                BaseResponseEntity entity = (BaseResponseEntity) ((DataResult.Success) result).getResponse();
                // A response code of 0 counts as success; any other code shows the response's msg
                // text instead.
                if (entity.getCode() == 0) {
                    // autoRefresh reloads from page 0, so the deleted task drops out of the list.
                    getBinding().refreshLayout.autoRefresh();
                    showToastMessage("删除成功");
                } else {
                    showToastMessage(entity.getMsg());
                }
                unit = Unit.INSTANCE;
            } else {
                // Only Error and Success are expected here. Anything else throws.
                throw new NoWhenBranchMatchedException();
            }

            return unit;
        }));
        getViewModel().getSendState().observe(this, new FunctionObserver(result -> {
            Unit unit = null;
            if (result instanceof DataResult.Error) {
                showToastResource(StringResources.requestFailed);
                // A failed load-more asks for the same page next time.
                if (getViewModel().getStatus() > 0) {
                    getViewModel().setStatus(getViewModel().getStatus() - 1);
                }
                ChatUtils.fadeOutAndHide$default(getBinding().actionText, 0L, 1, null);
                // Both finish calls pass false, so whichever of refresh or load-more was running
                // ends marked as failed.
                getBinding().refreshLayout.finishRefresh(false);
                getBinding().refreshLayout.finishLoadMore(false);
                unit = Unit.INSTANCE;
            } else if (result instanceof DataResult.Success) {
                renderTasks((TimerListEntity) ((DataResult.Success) result).getResponse());
                ChatUtils.fadeInAndShow$default(getBinding().bottomLayout, 0L, 1, null);
                unit = Unit.INSTANCE;
            } else {
                Unreachable.report();
            }
            return unit;
        }));
    }

    /**
     * A status of 0 or less means a first-page load: the list is replaced, and topLayout shows
     * only when content is non-empty. Above 0, a null or empty page marks no more data; otherwise
     * the items are appended. For example, status 2 with five items adds them after the existing
     * rows.
     */
    public final void renderTasks(TimerListEntity result) {
        if (getViewModel().getStatus() <= 0) {
            getBinding().refreshLayout.finishRefresh();
            if (result.getData().getContent() == null || result.getData().getContent().isEmpty()) {
                ChatUtils.fadeOutAndHide$default(getBinding().topLayout, 0L, 1, null);
            } else {
                ChatUtils.fadeInAndShow$default(getBinding().topLayout, 0L, 1, null);
            }
            // A null content list becomes an empty list, so setList always gets a non-null mutable
            // copy.
            getAdapter().setList(CollectionsKt.toMutableList(result.getData().getContent() != null
                    ? result.getData().getContent() : CollectionsKt.emptyList()));
        } else if (result.getData().getContent() == null || result.getData().getContent().isEmpty()) {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            getBinding().refreshLayout.finishLoadMore();
            getAdapter().addData(result.getData().getContent());
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from CreateTasksActivity, clears any
        // no-more-data flag and reloads from page 0.
        getBinding().refreshLayout.resetNoMoreData();
        getViewModel().setStatus(0);
        getViewModel().uploadStatus();
    }

    @Override
    public void initPageConfig(ParamMap intent) {
        // The null checks keep both view-model values non-null even when no ParamMap is passed.
        String targetId = intent != null ? intent.getString("targetId", "") : null;
        getViewModel().setTargetId(targetId != null ? targetId : "");
        String targetType = intent != null ? intent.getString("targetType", "") : null;
        getViewModel().setTargetType(targetType != null ? targetType : "");
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        BaseActivity.initStatusBar$default(this, getBinding().footerBinding.statusBar, false, 2, null);
        BaseActivity.initStatusBar$default(this, getBinding().overlayLayout, false, 2, null);

        getBinding().footerBinding.addButton.setImageResource(DrawableRes.addIcon);
        // The add screen receives this page's target id and type, so a new task is created for the
        // same target.
        getBinding().footerBinding.addButton.setOnClickListener(view -> startActivityWithConfig(CreateTasksActivity.class, new ParamMap()
                .put("targetId", getViewModel().getTargetId()).put("targetType", getViewModel().getTargetType())));
        getBinding().backButton.setOnClickListener(view -> finishWithoutCallback());
        getBinding().footerBinding.closeButton.setOnClickListener(view -> finishWithoutCallback());
        getBinding().footerBinding.titleText.setText("定时任务");
        getBinding().recyclerView.addItemDecoration(new SpaceItemDecoration((int) ChatUtils.dpToPx(10), true));
        getBinding().recyclerView.setAdapter(getAdapter());
        // Long-pressing a task offers to delete it
        getAdapter().setOnItemLongClickListener((adapter, view, position) -> {
            TimerListEntity.Data.Content text = (TimerListEntity.Data.Content) adapter.getItem(position);
            // Picking the single entry shows loading and passes the task id as a string to
            // uploadText. The editResult observer later dismisses the loading.
            BottomMenu.show(new String[]{"删除"}).setOnMenuItemClickListener((dialog, v, which) -> {
                BaseActivity.showLoading$default(this, null, null, false, 7, null);
                getViewModel().uploadText(String.valueOf(text.getId()));
                return false;
            });
            return false;
        });
        SmartRefreshLayout refreshLayout = getBinding().refreshLayout;
        refreshLayout.setOnRefreshListener(layout -> {
            // Clearing the no-more-data flag first lets a list that reached its end load more
            // again after a refresh.
            refreshLayout.resetNoMoreData();
            getViewModel().setStatus(0);
            getViewModel().uploadStatus();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Status is raised before the request. The sendState error branch lowers it back if
            // the page fails.
            getViewModel().setStatus(getViewModel().getStatus() + 1);
            getViewModel().uploadStatus();
        });
        getViewModel().uploadStatus();
        getBinding().actionText.setOnClickListener(view -> {
            // Tapping actionText fades it in and repeats the request with the current status; the
            // sendState error branch fades it out again.
            ChatUtils.fadeInAndShow$default(getBinding().actionText, 0L, 1, null);
            getViewModel().uploadStatus();
        });
        // Observers attach after the first request is sent. LiveData delivers the latest value to
        // a new observer, so an early response still reaches them.
        observeViewModel();
    }

    public static TimerTaskAdapter createAdapter() {
        // The adapter starts with no data; renderTasks fills it.
        return new TimerTaskAdapter(null);
    }
}
