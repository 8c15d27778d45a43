/*
 * Shows a paged list of message reminders with pull-to-refresh and load-more, plus a bottom dialog
 * with one reminder's details, its target users and a close button. Paging state lives in the view
 * model's recordId. 0 is the first page, each load-more adds one, and a failed load takes one
 * back. Loads start through deleteMessage, and their results return through the removeResult
 * observer into handleListResult, which replaces or appends the adapter data. The dialog's close
 * button sends the reminder id through sendContent, and handleCancelResult, fed by sendResult,
 * reloads page 0 and dismisses the dialog kept in the dialog field.
 */
package com.chat.yixianglian.mvvm.activity.remind;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseResponseEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.MessageReminderListEntity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;

import unnamed.ActivityMessageRemindListBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ChatUtils;
import kotlin.collections.CollectionsKt;
import com.blankj.utilcode.util.TimeUtils;
import com.kongzue.dialogx.interfaces.OnBindView;
import kotlin.NoWhenBranchMatchedException;
import unnamed.UiHelper;
import unnamed.ParamMap;
import unnamed.LayoutIds;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.MessageReminderViewModel;
import androidx.lifecycle.MutableLiveData;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ReminderAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.StringIds;
import unnamed.TargetAdapter;
import kotlin.jvm.functions.Function1;
import unnamed.ViewIds;
import kotlin.Unit;

/**
 * 提醒列表
 */
public final class MessageRemindListActivity extends BaseActivity<ActivityMessageRemindListBinding, MessageReminderViewModel> {

    /**
     * Set from the dialog's onBind so that handleCancelResult can close the open reminder dialog
     * after a successful cancel. It is null until the first dialog is bound.
     */
    public CustomDialog dialog;

    /**
     * Builds the adapter on first access only, so the recycler view and the item click listener
     * set up in initPage share one instance.
     */
    public final Lazy reminderAdapter$delegate = LazyKt.lazy(MessageRemindListActivity::createAdapter);

    public static ReminderAdapter createAdapter() {
        return new ReminderAdapter(LayoutIds.item_message_remind, null);
    }

    public final ReminderAdapter getReminderAdapter() {
        return (ReminderAdapter) reminderAdapter$delegate.getValue();
    }

    /**
     * Static setter used by the dialog's anonymous binder to store the dialog it was bound to.
     */
    public static final void setDialog(final MessageRemindListActivity activity, final CustomDialog dialog) {
        activity.dialog = dialog;
    }

    @Override
    public ActivityMessageRemindListBinding createBinding() {
        final ActivityMessageRemindListBinding binding = ActivityMessageRemindListBinding.inflate(getLayoutInflater());
        binding.getClass();
        return binding;
    }

    @Override
    public Class getViewModelClass() {
        return MessageReminderViewModel.class;
    }

    @Override
    public void initPageConfig(final ParamMap extras) {
    }

    @Override
    public void initPage(final Bundle savedInstanceState) {
        final FrameLayout statusBarContainer = ((ActivityMessageRemindListBinding) getBinding()).statusBarContainer;
        statusBarContainer.getClass();
        BaseActivity.initStatusBar$default(this, statusBarContainer, false, 2, null);
        ((ActivityMessageRemindListBinding) getBinding()).backButton.setOnClickListener(it -> onBackClick(this, it));
        ((MessageReminderViewModel) getViewModel()).deleteMessage();
        // Converts 15 dp to pixels for the gap between reminder rows.
        final SpaceItemDecoration vSpaceItemDecoration = new SpaceItemDecoration((int) ChatUtils.dpToPxInt(15), true);
        ((ActivityMessageRemindListBinding) getBinding()).recyclerView.addItemDecoration(vSpaceItemDecoration);
        ((ActivityMessageRemindListBinding) getBinding()).recyclerView.setAdapter(getReminderAdapter());
        final SmartRefreshLayout refreshLayout = ((ActivityMessageRemindListBinding) getBinding()).refreshLayout;
        // A refresh resets paging to page 0, clears the no-more-data flag and shows the loading
        // overlay before it requests again.
        refreshLayout.setOnRefreshListener(it -> onRefresh(this, refreshLayout, it));
        refreshLayout.setOnLoadMoreListener(it -> onLoadMore(this, it));
        getReminderAdapter().setOnItemClickListener((adapter, view, position) -> onItemClick(this, adapter, view, position));
        // Observers are attached after the first request has started. LiveData still delivers an
        // already-set value to a newly active observer, so the first page is not missed.
        this.observeViewModel();
    }

    public static void onBackClick(final MessageRemindListActivity this$0, final View it) {
        this$0.finishWithoutCallback();
    }

    public static void onRefresh(final MessageRemindListActivity this$0, final SmartRefreshLayout $this_apply, final RefreshLayout it) {
        it.getClass();
        ((MessageReminderViewModel) this$0.getViewModel()).setRecordId(0);
        // Without this reset, a list that earlier reached its end would stay blocked from
        // load-more after a refresh.
        $this_apply.resetNoMoreData();
        final ConstraintLayout loadingLayout = ((ActivityMessageRemindListBinding) this$0.getBinding()).loadingLayout;
        loadingLayout.getClass();
        ChatUtils.fadeInAndShow(loadingLayout, 0L, 1, null);
        ((MessageReminderViewModel) this$0.getViewModel()).deleteMessage();
    }

    public static void onLoadMore(final MessageRemindListActivity this$0, final RefreshLayout it) {
        it.getClass();
        final MessageReminderViewModel vViewModel = (MessageReminderViewModel) this$0.getViewModel();
        // Advances the page, e.g. from 0 to 1 on the first load-more. handleListResult undoes this
        // if the request fails.
        vViewModel.setRecordId(vViewModel.getRecordId() + 1);
        ((MessageReminderViewModel) this$0.getViewModel()).deleteMessage();
    }

    public static void onItemClick(final MessageRemindListActivity this$0, final BaseQuickAdapter adapter, final View view, final int position) {
        adapter.getClass();
        view.getClass();
        // getClass throws if the position holds no item. The item is then treated as a reminder
        // Content for the dialog.
        final Object item = adapter.getItem(position);
        item.getClass();
        this$0.showReminderDialog((MessageReminderListEntity.Data.Content) item);
    }

    private final void observeViewModel() {
        final MutableLiveData removeResult = ((MessageReminderViewModel) getViewModel()).getRemoveResult();
        // Wraps the handler so LiveData can call it. The activity is the lifecycle owner, so
        // delivery stops when the activity is destroyed.
        final Function1 handler$iv = (value) -> {
            return handleListResult(this, (DataResult) value);
        };
        removeResult.observe(this, new ReminderObserver(handler$iv));
        final MutableLiveData sendResult = ((MessageReminderViewModel) getViewModel()).getSendResult();
        final Function1 handler$iv1 = (value) -> {
            return handleCancelResult(this, (DataResult) value);
        };
        sendResult.observe(this, new ReminderObserver(handler$iv1));
    }

    /**
     * Receives every list response delivered through removeResult, whether it is a first page or a
     * later one.
     */
    public static Unit handleListResult(final MessageRemindListActivity this$0, final DataResult result) {
        result.getClass();
        final ConstraintLayout loadingLayout = ((ActivityMessageRemindListBinding) this$0.getBinding()).loadingLayout;
        loadingLayout.getClass();
        // The overlay is hidden for every result, success or failure, so it never stays up after a
        // response.
        ChatUtils.fadeOutAndHide(loadingLayout, 0L, 1, null);
        if (result instanceof DataResult.Error) {
            final String getString = this$0.getString(StringIds.request_failed);
            getString.getClass();
            this$0.showToastMessage(getString);
            final MessageReminderViewModel vViewModel = (MessageReminderViewModel) this$0.getViewModel();
            // Rolls back the page that load-more advanced, so the next load-more asks for the same
            // page again. A failed refresh stays at 0, e.g. 0 is not lowered to -1.
            if (vViewModel.getRecordId() > 0) {
                vViewModel.setRecordId(vViewModel.getRecordId() - 1);
            }
            ((ActivityMessageRemindListBinding) this$0.getBinding()).refreshLayout.finishRefresh(false);
            ((ActivityMessageRemindListBinding) this$0.getBinding()).refreshLayout.finishLoadMore(false);
        } else {
            if (!(result instanceof DataResult.Success)) {
                // Reached only for a result that is neither Error nor Success, and throws.
                throw new NoWhenBranchMatchedException();
            }
            // A recordId of 0 or less means this was the first page, so the list is replaced.
            // Otherwise the page is appended.
            if (((MessageReminderViewModel) this$0.getViewModel()).getRecordId() <= 0) {
                ((ActivityMessageRemindListBinding) this$0.getBinding()).refreshLayout.finishRefresh();
                final Collection list = (Collection) ((MessageReminderListEntity) ((DataResult.Success) result).getResponse()).getData().getContent();
                // A null or empty first page shows the empty view, and any content hides it again.
                if (list == null || list.isEmpty()) {
                    final ConstraintLayout emptyLayout = ((ActivityMessageRemindListBinding) this$0.getBinding()).emptyLayout;
                    emptyLayout.getClass();
                    ChatUtils.fadeInAndShow(emptyLayout, 0L, 1, null);
                } else {
                    final ConstraintLayout emptyLayout2 = ((ActivityMessageRemindListBinding) this$0.getBinding()).emptyLayout;
                    emptyLayout2.getClass();
                    ChatUtils.fadeOutAndHide(emptyLayout2, 0L, 1, null);
                }
                // A null list becomes an empty list, so the adapter is cleared instead of keeping
                // the old rows.
                this$0.getReminderAdapter().setNewData(list == null ? CollectionsKt.emptyList() : CollectionsKt.toList(list));
            } else {
                final Collection list2 = (Collection) ((MessageReminderListEntity) ((DataResult.Success) result).getResponse()).getData().getContent();
                // An empty later page marks the end, and load-more stays off until a refresh or a
                // successful cancel calls resetNoMoreData. recordId keeps its advanced value here.
                if (list2 == null || list2.isEmpty()) {
                    ((ActivityMessageRemindListBinding) this$0.getBinding()).refreshLayout.finishLoadMoreWithNoMoreData();
                    return Unit.INSTANCE;
                }
                ((ActivityMessageRemindListBinding) this$0.getBinding()).refreshLayout.finishLoadMore();
                // Reads the content from the response again. It is known to be non-empty here
                // because list2 was checked above.
                this$0.getReminderAdapter().addData((Collection) CollectionsKt.toList((Collection) ((MessageReminderListEntity) ((DataResult.Success) result).getResponse()).getData().getContent()));
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows one reminder at the bottom of the screen over a translucent dark mask. Each view is
     * looked up in the inflated layout and is used only if it is found.
     */
    public final void showReminderDialog(final MessageReminderListEntity.Data.Content reminder) {
        CustomDialog.show(new OnBindView<CustomDialog>(LayoutIds.dialog_message_remind) {

            @Override
            public void onBind(CustomDialog popupDialog, View view) {
                MessageRemindListActivity.setDialog(MessageRemindListActivity.this, popupDialog);

                ImageFilterView ivHeader = view != null ? view.findViewById(ViewIds.iv_header) : null;

                TextView tvName = view != null ? view.findViewById(ViewIds.tv_name) : null;

                TextView tvContent = view != null ? view.findViewById(ViewIds.tv_content) : null;

                TextView tvCheckStatus = view != null ? view.findViewById(ViewIds.tv_check_status) : null;

                TextView tvCheckTime = view != null ? view.findViewById(ViewIds.tv_check_time) : null;

                TextView tvClose = view != null ? view.findViewById(ViewIds.tv_close) : null;

                RecyclerView rvTargets = view != null ? view.findViewById(ViewIds.rv_targets) : null;

                if (tvName != null) {
                    tvName.setText(reminder.getConversationName());
                }

                if (tvContent != null) {
                    tvContent.setText(reminder.getSourceContent());
                }

                if (tvCheckTime != null) {
                    // createdDate is read as epoch milliseconds and shown with the pattern
                    // year-month-day hour:minute.
                    tvCheckTime.setText(TimeUtils.millis2String(reminder.getCreatedDate(), "yyyy-MM-dd HH:mm"));
                }

                if (tvCheckStatus != null) {
                    final int status = reminder.getStatus();
                    // Status codes 1 to 4 have their own labels. 0 and any other code keep this
                    // default, e.g. status 7 shows the same text as status 0.
                    String statusStr = "等待到期";
                    switch (status) {
                        case 1:
                            statusStr = "正在检测";
                            break;
                        case 2:
                            statusStr = "检测完成";
                            break;
                        case 3:
                            statusStr = "已取消";
                            break;
                        case 4:
                            statusStr = "处理失败";
                            break;
                    }
                    tvCheckStatus.setText(statusStr);
                }

                if (ivHeader != null) {
                    UiHelper.loadImageDefaults(UiHelper.instance, MessageRemindListActivity.this, ivHeader, reminder.getConversationAvatar(), null, 8, null);
                }

                // Copies the reminder's targets into a list for the adapter. Tapping a row opens a
                // chat with that user.
                final TargetAdapter targetAdapter = new TargetAdapter(LayoutIds.item_remind_target, CollectionsKt.toList((Collection) reminder.getTargets()));

                if (rvTargets != null) {
                    // Converts 10 dp to pixels for the gap between target rows.
                    rvTargets.addItemDecoration(new SpaceItemDecoration((int) ChatUtils.dpToPxInt(10), false));
                }

                if (rvTargets != null) {
                    rvTargets.setAdapter(targetAdapter);
                }

                targetAdapter.setOnItemClickListener((adapter, view1, postion) -> {
                    adapter.getClass();
                    view1.getClass();
                    final Object itemData = adapter.getItem(postion);
                    itemData.getClass();
                    final MessageReminderListEntity.Data.Content.Target data = (MessageReminderListEntity.Data.Content.Target) itemData;
                    // Opens a friend chat with the tapped target, passing the user id as a string.
                    // The dialog itself stays open.
                    MessageRemindListActivity.this.startActivityWithConfig(ChatActivity.class, new ParamMap()
                            .put("targetId", String.valueOf(data.getUserId()))
                            .put("userName", data.getUserName())
                            .put("photo", data.getUserAvatar())
                            .put("type", "friend"));
                });

                if (tvClose != null) {
                    tvClose.setOnClickListener(v -> {
                        // Shows the loading indicator, which handleCancelResult dismisses once
                        // sendResult delivers a response.
                        BaseActivity.showLoading$default(MessageRemindListActivity.this, null, null, false, 7, null);
                        ((MessageReminderViewModel) MessageRemindListActivity.this.getViewModel()).sendContent(String.valueOf(reminder.getReminderId()));
                    });
                }
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(Color.parseColor("#4D000000"));
    }

    /**
     * Handles the cancel response and dismisses the loading indicator first in every case. A
     * request error shows the generic failure toast and leaves the dialog open.
     */
    public static Unit handleCancelResult(final MessageRemindListActivity this$0, final DataResult result) {
        result.getClass();
        this$0.dismissLoading();
        if (result instanceof DataResult.Error) {
            final String getString = this$0.getString(StringIds.request_failed);
            getString.getClass();
            this$0.showToastMessage(getString);
        } else {
            if (!(result instanceof DataResult.Success)) {
                throw new NoWhenBranchMatchedException();
            }
            // Code 0 means success. The list reloads from page 0 with the no-more-data flag
            // cleared, as onRefresh does, and then the stored dialog is closed.
            if (((BaseResponseEntity) ((DataResult.Success) result).getResponse()).getCode() == 0) {
                this$0.showToastMessage("取消成功");
                ((MessageReminderViewModel) this$0.getViewModel()).setRecordId(0);
                ((ActivityMessageRemindListBinding) this$0.getBinding()).refreshLayout.resetNoMoreData();
                final ConstraintLayout loadingLayout = ((ActivityMessageRemindListBinding) this$0.getBinding()).loadingLayout;
                loadingLayout.getClass();
                ChatUtils.fadeInAndShow(loadingLayout, 0L, 1, null);
                ((MessageReminderViewModel) this$0.getViewModel()).deleteMessage();
                final CustomDialog dialog = this$0.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                // Any other code shows the message the server returned in the response.
                this$0.showToastMessage(((BaseResponseEntity) ((DataResult.Success) result).getResponse()).getMsg());
            }
        }
        return Unit.INSTANCE;
    }

}
