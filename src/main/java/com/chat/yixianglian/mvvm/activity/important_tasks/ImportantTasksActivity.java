/*
 * Shows a list of important tasks with pull-to-refresh, and lets each row open a chat or send a
 * quick reply that quotes the task message. initPage sets a lazily created adapter on the list,
 * asks the ViewModel to refresh, then observes its task result through loadTasks, so every
 * refresh, including one started by pulling the list, lands in loadTasks$lambda$3. Taps on
 * registered child views are dispatched by view id: group views open the group chat, user views
 * open a private chat, and the reply button opens a dialog whose two buttons each send a fixed
 * text.
 */
package com.chat.yixianglian.mvvm.activity.important_tasks;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImportantTasksListEntity;
import com.chat.yixianglian.entity.TargetInfoBean;
import com.chat.yixianglian.entity.TextMessageBean;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import unnamed.ActivityImportantTasksBinding;
import unnamed.ChatSocketManager;
import unnamed.ChatUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import unnamed.ImportantTasksAdapter;
import unnamed.ImportantTasksViewModel;
import unnamed.LayoutIds;
import unnamed.MessageType;
import unnamed.ParamMap;
import unnamed.SpaceItemDecoration;
import unnamed.StringResources;
import unnamed.ViewIds;
import kotlin.Unit;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;
import kotlin.NoWhenBranchMatchedException;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ImportantTasksActivity extends BaseActivity<ActivityImportantTasksBinding, ImportantTasksViewModel> {


        /**
         * Created on first access through getTaskAdapter, which initPage triggers when it sets the
         * adapter on the list.
         */
        public final Lazy taskAdapter$delegate = LazyKt.lazy(ImportantTasksActivity::taskAdapter_delegate$lambda$4);

        public ImportantTasksActivity() {
        }

        public final ImportantTasksAdapter getTaskAdapter() {
            return (ImportantTasksAdapter)this.taskAdapter$delegate.getValue();
        }

        @Override
        public Class getViewModelClass() {
            return ImportantTasksViewModel.class;
        }

        @Override
        public ActivityImportantTasksBinding createBinding() {
            ActivityImportantTasksBinding binding = ActivityImportantTasksBinding.inflate(this.getLayoutInflater());
            return binding;
        }

        @Override
        public void initPageConfig(ParamMap params) {
        }

        @Override
        public void initPage(Bundle savedInstanceState) {
            FrameLayout statusBar = ((ActivityImportantTasksBinding) this.getBinding()).statusBar;
            BaseActivity.initStatusBar$default(this, statusBar, false, 2, null);
            ((ActivityImportantTasksBinding) this.getBinding()).backButton.setOnClickListener(it -> onBackClicked$lambda$0(this, it));
            ((ActivityImportantTasksBinding) this.getBinding()).taskList.addItemDecoration(new SpaceItemDecoration((int) ChatUtils.dpToPxInt(10), false));
            ((ActivityImportantTasksBinding) this.getBinding()).taskList.setAdapter(this.getTaskAdapter());
            ((ActivityImportantTasksBinding) this.getBinding()).refreshLayout.setOnRefreshListener(it -> initPage$lambda$1(this, it));
            ((ImportantTasksViewModel) this.getViewModel()).refresh();
            // Only views registered here raise the child-click listener; a tap elsewhere in a row
            // is not handled here.
            this.getTaskAdapter().addChildClickViewIds(ViewIds.projectGroupItem);
            this.getTaskAdapter().addChildClickViewIds(ViewIds.projectGroupAvatar);
            this.getTaskAdapter().addChildClickViewIds(ViewIds.userItem);
            this.getTaskAdapter().addChildClickViewIds(ViewIds.userAvatar);
            this.getTaskAdapter().addChildClickViewIds(ViewIds.quoteReplyButton);
            this.getTaskAdapter().setOnItemChildClickListener((itemAdapter, view, position) -> onTaskItemChildClicked(this, itemAdapter, view, position));
            // Observing after refresh has been requested still works, because LiveData delivers
            // its latest value to a new observer once the page is active.
            this.loadTasks();
        }

        /**
         * Reads the row's task and branches on the clicked view's id; ids not registered in
         * initPage never arrive here.
         */
        public static void onTaskItemChildClicked(ImportantTasksActivity this$0, BaseQuickAdapter itemAdapter, View view, int position) {
            ImportantTasksListEntity.Data data = (ImportantTasksListEntity.Data) itemAdapter.getItem(position);
            int id = view.getId();
            // Group item or avatar opens the group chat, with the numeric project group id turned
            // into a string and the task's own type passed through.
            if (id != ViewIds.projectGroupItem && id != ViewIds.projectGroupAvatar) {
                // User item or avatar opens a private chat typed "friend"; Objects.requireNonNull
                // throws NullPointerException if the user's id, name or portrait is null, so the
                // chat is not opened.
                if (id != ViewIds.userItem && id != ViewIds.userAvatar) {
                    if (id == ViewIds.quoteReplyButton) {
                        // The dialog shows the task's content; its ok and cancel buttons send the
                        // two fixed replies, and any other id simply returns.
                        MessageDialog.show("快捷回复", data.getContent(), "收到", "稍后回复你")
                                .setOkButton((dialog, button) -> onReceivedReplyClicked(data, (MessageDialog) dialog, button))
                                .setCancelButton((dialog, button) -> onLaterReplyClicked(data, (MessageDialog) dialog, button));
                    }
                    return;
                }

                // Open a private chat with the task's user
                this$0.navigateTo(ChatActivity.class, new ParamMap()
                        .put("targetId", Objects.requireNonNull(data.getUser().getId()))
                        .put("userName", Objects.requireNonNull(data.getUser().getName()))
                        .put("photo", Objects.requireNonNull(data.getUser().getPortrait()))
                        .put("type", "friend"));
                return;
            }

            // Open the project group chat
            this$0.navigateTo(ChatActivity.class, new ParamMap()
                    .put("targetId", String.valueOf(data.getProjectGroupId()))
                    .put("userName", data.getProjectGroupName())
                    .put("photo", data.getProjectGroupAvatar())
                    .put("type", data.getType()));
        }

        public static void onBackClicked$lambda$0(ImportantTasksActivity this$0, View it) {
            this$0.finishWithoutCallback();
        }

        /**
         * Sends the cancel-button text as a text message to the task's target, quoting the
         * original message; it differs from onReceivedReplyClicked only in that text.
         */
        public static boolean onLaterReplyClicked(ImportantTasksListEntity.Data data, MessageDialog dialog, View view) {
            // The quote carries the sender's name, which must not be null, plus content, sender
            // id, times, target, message id and type, with the message type fixed to TEXT.
            TextMessageBean.QuoteMsg quoteMsg = new TextMessageBean.QuoteMsg(Objects.requireNonNull(data.getUser().getName()), data.getContent(), data.getSenderUserId(), data.getUser(), data.getSentTime(), data.getReceiveTime(), data.getTargetId(), MessageType.TEXT.getValue(), data.getMessageUId(), data.getType(), "");
            String msg = "稍后回复你";
            TargetInfoBean targetInfo = new TargetInfoBean(data.getTargetInfo().getTargetAva(), data.getTargetInfo().getTargetName(), data.getTargetInfo().getTargetId());
            ChatSocketManager.sendTextMessageStatic(ChatSocketManager.INSTANCE, targetInfo, msg, data.getType(), new ArrayList(), null, quoteMsg, null, 80, null);
            return false;
        }

        /**
         * Same as onLaterReplyClicked, but the reply body is the ok-button text.
         */
        public static boolean onReceivedReplyClicked(ImportantTasksListEntity.Data data, MessageDialog dialog, View view) {
            TextMessageBean.QuoteMsg quoteMsg = new TextMessageBean.QuoteMsg(Objects.requireNonNull(data.getUser().getName()), data.getContent(), data.getSenderUserId(), data.getUser(), data.getSentTime(), data.getReceiveTime(), data.getTargetId(), MessageType.TEXT.getValue(), data.getMessageUId(), data.getType(), "");
            String msg = "收到";
            TargetInfoBean targetInfo = new TargetInfoBean(data.getTargetInfo().getTargetAva(), data.getTargetInfo().getTargetName(), data.getTargetInfo().getTargetId());
            ChatSocketManager.sendTextMessageStatic(ChatSocketManager.INSTANCE, targetInfo, msg, data.getType(), new ArrayList(), null, quoteMsg, null, 80, null);
            return false;
        }

        /**
         * Handles each task result, whether from the first refresh or a pull-to-refresh;
         * finishRefresh stops the pull animation in both outcomes before the result is inspected.
         */
        public static Unit loadTasks$lambda$3(ImportantTasksActivity this$0, DataResult result) {
            ConstraintLayout loadingLayout = ((ActivityImportantTasksBinding) this$0.getBinding()).loadingLayout;
            ChatUtils.fadeInAndShow$default(loadingLayout, 0L, 1, null);
            ((ActivityImportantTasksBinding) this$0.getBinding()).refreshLayout.finishRefresh();
            if (result instanceof DataResult.Error) {
                // A failure shows only the generic load-failed string; the exception's own message
                // is not shown and the list keeps its previous rows.
                String message = this$0.getString(StringResources.loadFailed);
                this$0.showToastMessage(message);
            } else {
                if (!(result instanceof DataResult.Success)) {
                    // Any result other than Error or Success throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }

                View emptyView = ((ActivityImportantTasksBinding) this$0.getBinding()).emptyView;
                DataResult.Success success = (DataResult.Success) result;
                Collection tasks = (Collection) ((ImportantTasksListEntity) success.getResponse()).getData();
                // Visibility 0 shows the empty view for a null or empty list and 8 hides it
                // otherwise: zero tasks show the empty view over an empty list, four tasks hide it
                // and show four rows.
                emptyView.setVisibility(tasks != null && !tasks.isEmpty() ? 8 : 0);
                // The adapter receives a mutable copy of the tasks, or a new empty list when the
                // data is null.
                this$0.getTaskAdapter().setList(tasks != null ? CollectionsKt.toMutableList(tasks) : new ArrayList());
            }

            return Unit.INSTANCE;
        }

        /**
         * Pull-to-refresh handler: it changes the two overlay views with fades and asks the
         * ViewModel to refresh; the answer comes back through the observer set up in loadTasks.
         */
        public static void initPage$lambda$1(ImportantTasksActivity this$0, RefreshLayout it) {
            ConstraintLayout emptyView = ((ActivityImportantTasksBinding) this$0.getBinding()).emptyView;
            ChatUtils.fadeInAndShow$default(emptyView, 0L, 1, null);
            ConstraintLayout loadingLayout = ((ActivityImportantTasksBinding) this$0.getBinding()).loadingLayout;
            ChatUtils.fadeOutAndHide$default(loadingLayout, 0L, 1, null);
            ((ImportantTasksViewModel) this$0.getViewModel()).refresh();
        }

        /**
         * Factory for the lazy adapter; it runs at most once, on the first getTaskAdapter call.
         */
        public static ImportantTasksAdapter taskAdapter_delegate$lambda$4() {
            return new ImportantTasksAdapter(LayoutIds.importantTaskItem, null);
        }

        /**
         * Registers the single observer for the ViewModel's task result, tied to this activity's
         * lifecycle; each later refresh is delivered to loadTasks$lambda$3.
         */
        private final void loadTasks() {
            MutableLiveData taskListResult = ((ImportantTasksViewModel) this.getViewModel()).getTaskListResult();
            Function1 callback = result -> loadTasks$lambda$3(this, (DataResult) result);
            taskListResult.observe(this, new ImportantTasksObserver(callback));
        }

    }
