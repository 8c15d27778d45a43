/*
 * Screen for setting a reminder on a message. initPageConfig copies messageUId, chatType and
 * conversationId into the view model and shows the member row only for group chats; initPage wires
 * the controls and then registers two observers. The time picker stores a timestamp, and the
 * target menu switches between SELECTED and ALL. The member button fetches group info, whose
 * result opens a multi-select member menu that fills the view model's target lists. Submit checks
 * the time and, for group chats in SELECTED mode, the targets, then calls sendRemind, whose result
 * either closes the screen or shows the server message.
 */
package com.chat.yixianglian.mvvm.activity.remind;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseResponseEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.GroupInfoBean;

import java.util.ArrayList;
import java.util.List;

import com.kongzue.dialogx.dialogs.BottomMenu;
import kotlin.collections.CollectionsKt;
import com.blankj.utilcode.util.TimeUtils;
import kotlin.jvm.internal.Ref;
import unnamed.MessageRemindBinding;
import unnamed.MessageReminderViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamMap;
import unnamed.StringResources;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import kotlin.Unit;
import unnamed.UiHelper;
import unnamed.Unreachable;

public final class MessageRemindActivity extends BaseActivity<MessageRemindBinding, MessageReminderViewModel> {

    @Override
    public Class getViewModelClass() {
        return MessageReminderViewModel.class;
    }

    @Override
    public MessageRemindBinding createBinding() {
        return MessageRemindBinding.inflate(getLayoutInflater());
    }

    /**
     * Called once from initPage; the same two observers handle every later fetch and submit.
     */
    private final void observeViewModel() {
        MutableLiveData fetchLiveData = ((MessageReminderViewModel) getViewModel()).getGroupInfoResult();

        // Each group-info emission builds and shows a new member menu.
        fetchLiveData.observe(this, new CallbackObserver(value -> {
            dismissLoading();
            DataResult dataResult = (DataResult) value;
            if (dataResult instanceof DataResult.Success) {

                // Shared by the select listener, which writes the joined names, and by the OK and
                // cancel buttons, which read or reset them. It starts empty for each menu.
                final Ref.ObjectRef selectedMembers = new Ref.ObjectRef();
                selectedMembers.element = "";
                List<GroupInfoBean.MembersBean> members = ((GroupInfoBean) ((DataResult.Success) dataResult).getResponse()).getMembers();
                // Names are added in member order, so menu position i is members.get(i), which the
                // icon adapter and select listener rely on.
                ArrayList memberNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
                for (GroupInfoBean.MembersBean member : members) {
                    memberNames.add(member.getUserName());
                }

                BottomMenu memberDialog = BottomMenu.show("提醒人员", "请选择提醒人员", memberNames)
                        .setMenuMenuItemLayoutRefreshCallback(new MemberIconAdapter(MessageRemindActivity.this, dataResult))
                        .setOnMenuItemClickListener(new MemberSelectListener(selectedMembers, MessageRemindActivity.this, dataResult))
                        .setOkButton("完成", (BottomMenu dialog, View view) -> onMembersConfirmed(MessageRemindActivity.this, selectedMembers, (BottomMenu) dialog, view))
                        .setCancelButton("取消", (BottomMenu dialog, View view) -> onMembersCancelled(selectedMembers, MessageRemindActivity.this, (BottomMenu) dialog, view));
                // The previous selection is restored from getTargetDeptIds, which holds menu
                // positions.
                memberDialog.setMultiSelection().setSelection(((MessageReminderViewModel) getViewModel()).getTargetDeptIds());

            } else if (dataResult instanceof DataResult.Error) {
                // Failures show a generic string, not any server detail.
                String message = this.getString(StringResources.requestFailed);
                this.showToastMessage(message);
            } else {
                Unreachable.fail();
                return null;
            }
            return Unit.INSTANCE;
        }));

        MutableLiveData submitLiveData = ((MessageReminderViewModel) getViewModel()).getSubmitResult();

        submitLiveData.observe(this, new CallbackObserver(value -> {
            dismissLoading();
            DataResult dataResult = (DataResult) value;
            if (dataResult instanceof DataResult.Success) {
                BaseResponseEntity response = (BaseResponseEntity) ((DataResult.Success) dataResult).getResponse();
                // A code of 0 means success and closes the screen; any other code keeps the screen
                // open and shows the server's message.
                if (response.getCode() == 0) {
                    this.showToastMessage("提交成功");
                    this.finishWithoutCallback();

                } else {
                    this.showToastMessage(response.getMsg());
                }
            } else if (dataResult instanceof DataResult.Error) {
                String message = this.getString(StringResources.requestFailed);

                this.showToastMessage(message);
            } else {
                Unreachable.fail();
                return null;
            }

            return Unit.INSTANCE;
        }));
    }

    @Override
    public void initPageConfig(ParamMap paramMap) {
        MessageReminderViewModel viewModel = (MessageReminderViewModel) this.getViewModel();
        // A null paramMap gives null here, and each value falls back to "" before it reaches the
        // view model.
        String messageUId = paramMap != null ? paramMap.getString("messageUId", "") : null;
        viewModel.setMessageUId(messageUId != null ? messageUId : "");

        String chatType = paramMap != null ? paramMap.getString("chatType", "") : null;
        viewModel.setChatType(chatType != null ? chatType : "");

        String conversationId = paramMap != null ? paramMap.getString("conversationId", "") : null;
        viewModel.setConversationId(conversationId != null ? conversationId : "");

        ConstraintLayout membersLayout = ((MessageRemindBinding) this.getBinding()).membersLayout;
        // The member row and its divider appear only when chatType is exactly group.
        membersLayout.setVisibility(Intrinsics.areEqual(viewModel.getChatType(), "group") ? View.VISIBLE : View.GONE);
        View membersDivider = ((MessageRemindBinding) this.getBinding()).membersDivider;
        membersDivider.setVisibility(Intrinsics.areEqual(viewModel.getChatType(), "group") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initPage(Bundle param) {
        FrameLayout statusBar = ((MessageRemindBinding) this.getBinding()).statusBar;
        BaseActivity.initStatusBar$default(this, statusBar, false, 2, null);

        ((MessageRemindBinding)this.getBinding()).backButton.setOnClickListener(view->{finishWithoutCallback();
        });
        ((MessageRemindBinding)this.getBinding()).listButton.setOnClickListener(view->{
            startTargetActivity(MessageRemindListActivity.class);
        });
        ((MessageRemindBinding)this.getBinding()).timeText.setOnClickListener(view->{
            // Times can be chosen from now up to 30 days ahead. The long literals make 30 * 24 *
            // 60 * 60 * 1000 = 2,592,000,000 ms, which would overflow as an int.
            CardDatePickerDialog.builder(this)
                            .setTitle("选择时间")
                            .setWrapSelectorWheel(false)
                            .setDisplayType(1, 2, 3, 4)
                            .setMinTime(System.currentTimeMillis())
                            .setMaxTime(System.currentTimeMillis() + 30L * 24L * 60L * 60L * 1000L).setOnChoose(value -> {
                        // The chosen millis are stored as the remind timestamp and shown as
                        // year-month-day hour:minute.
                        long remindTime = (Long) value;

                        ((MessageReminderViewModel) MessageRemindActivity.this.getViewModel()).setRemindTimestamp(remindTime);
                        ((MessageRemindBinding) MessageRemindActivity.this.getBinding()).timeText.setText(TimeUtils.millis2String(
                                remindTime, "yyyy-MM-dd HH:mm"));
                        return Unit.INSTANCE;
                    }).build().show();
        });
        ((MessageRemindBinding) this.getBinding()).membersText.setOnClickListener(view->{
            // Loading stays until the group-info observer dismisses it.
            BaseActivity.showLoading$default(this, null, null, false, 7, null);

            ((MessageReminderViewModel) this.getViewModel()).fetchData();

        });
        ((MessageRemindBinding) this.getBinding()).targetText.setOnClickListener(
            view->{

            // Picking a mode also writes the picked label into targetText.
            BottomMenu targetDialog = BottomMenu.show(new String[]{"提醒指定人", "提醒所有人"});
                targetDialog.setOnMenuItemClickListener((dialog, selectedString, index) -> {
                    ((MessageRemindBinding) MessageRemindActivity.this.getBinding()).targetText.setText(selectedString);
                    // Position 0 is the first entry: it sets SELECTED and fades the member row in.
                    // Any other position sets ALL and fades the row out, leaving the target lists
                    // as they were.
                    if (index == 0) {
                        ((MessageReminderViewModel) MessageRemindActivity.this.getViewModel()).setTargetMode("SELECTED");
                        ConstraintLayout membersLayout = ((MessageRemindBinding) MessageRemindActivity.this.getBinding()).membersLayout;
                        UiHelper.fadeInDefaults(UiHelper.instance, membersLayout, 0L, 2, null);
                    } else {
                        ((MessageReminderViewModel) MessageRemindActivity.this.getViewModel()).setTargetMode("ALL");
                        ConstraintLayout membersLayout = ((MessageRemindBinding) MessageRemindActivity.this.getBinding()).membersLayout;
                        UiHelper.fadeOutDefaults(UiHelper.instance, membersLayout, 0L, 2, null);
                    }
                    return false;
                });

        });
        ((MessageRemindBinding)this.getBinding()).submitButton.setOnClickListener(view->{
            // A timestamp of 0 means no time was picked. Member choice is checked only in group
            // chats in SELECTED mode, so other chats submit with empty targets.
            if (((MessageReminderViewModel) this.getViewModel()).getRemindTimestamp() == 0L) {
                this.showToastMessage("请选择提醒时间");

            } else if (Intrinsics.areEqual(((MessageReminderViewModel) this.getViewModel()).getTargetMode(), "SELECTED") && ((MessageReminderViewModel) this.getViewModel()).getTargetUserIds().isEmpty() && Intrinsics.areEqual(((MessageReminderViewModel) this.getViewModel()).getChatType(), "group")) {
                this.showToastMessage("请选择提醒成员");

            } else {
               // Dismissed by the submit-result observer.
               BaseActivity.showLoading$default(this, null, null, false, 7, null);

                ((MessageReminderViewModel) this.getViewModel()).sendRemind();

            }

        });
        this.observeViewModel();
    }

    /**
     * The select listener has already updated the view model lists, so confirming only shows the
     * joined names in membersText.
     */
    public static boolean onMembersConfirmed(MessageRemindActivity activity, Ref.ObjectRef selectedMembers, BottomMenu dialog, View it) {
        ((MessageRemindBinding) activity.getBinding()).membersText.setText((CharSequence) selectedMembers.element);
        return false;
    }

    public static boolean onMembersCancelled(Ref.ObjectRef selectedMembers, MessageRemindActivity activity, BottomMenu dialog, View it) {
        // Clears the shown names and the ids stored in the view model, so nobody left off the screen is reminded.
        selectedMembers.element = "";
        ((MessageReminderViewModel) activity.getViewModel()).getTargetUserIds().clear();
        ((MessageReminderViewModel) activity.getViewModel()).getTargetDeptIds().clear();
        ((MessageRemindBinding) activity.getBinding()).membersText.setText((CharSequence) selectedMembers.element);
        return false;
    }
}
