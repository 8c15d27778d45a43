/*
 * Shows and edits the settings of one chat group: the member grid, announcement, notice and block
 * switches, join-request switch, mute-all switch, QR code, sharing, complaint, and quit or
 * dissolve. initPageConfig reads the group id, name, announcement and avatar from the ParamMap
 * before initPage binds the views and starts the member, block-state and group-detail requests.
 * Each request method gets a MutableLiveData from the GroupRepository2 view model and observes it
 * through a CallbackObserver wrapping one of the static on...Result handlers. Every result handler
 * dismisses the loading indicator, acts on a Success and reports an Error through handleError or a
 * toast. groupId and memberType are the shared state read by the click handlers, and memberType is
 * set only when group detail arrives.
 */
package com.chat.yixianglian.mvvm.activity.groupmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.GroupContent;
import com.chat.yixianglian.entity.GroupInfoBean;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.MuteNoticeBean;
import com.chat.yixianglian.entity.ResponseBean;
import com.chat.yixianglian.entity.ShareEntity;
import com.chat.yixianglian.entity.TransmitBean;
import com.chat.yixianglian.mvvm.activity.adduser.AddUserActivity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.complaint.ComplaintActivity;
import com.chat.yixianglian.mvvm.activity.creategroup.CreateGroupActivity;
import com.chat.yixianglian.mvvm.activity.groupmember.GroupMemberActivity;
import com.chat.yixianglian.mvvm.activity.share.MessageShareActivity;
import com.chat.yixianglian.widget.ImageBackButton;
import com.chat.yixianglian.widget.ShimmerLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityStack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BitmapLoader;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import unnamed.DrawableIds;
import unnamed.GroupMessageBinding;
import unnamed.GroupRepository2;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import unnamed.LayoutIds;
import unnamed.LoadException;
import unnamed.MemberListAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.MessageType;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamMap;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.MutableLiveData;
import unnamed.SpHelper;
import unnamed.StringResources;
import com.kongzue.dialogx.dialogs.InputDialog;
import unnamed.UiHelper;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import com.kongzue.dialogx.dialogs.CustomDialog;
import unnamed.ViewIds;
import unnamed.Unreachable;

public final class GroupMessageActivity extends BaseActivity<GroupMessageBinding, GroupRepository2> {
   /**
    * Filled from the targetId parameter in initPageConfig and passed on as the group id by the
    * requests and launched screens that act on this group.
    */
   public String groupId = "";
   /**
    * Stays empty until showGroupInfo copies it from the group detail; only the value "OWNER"
    * changes behaviour, swapping quit for dissolve and showing the owner-only rows.
    */
   public String memberType = "";
   public String groupName = "";
   /**
    * Holds the last announcement text known to be saved; onUpdateResult updates it on success and
    * copies it back into the label on error.
    */
   public String notice = "";
   public String avatarUri = "";
   /**
    * Created in initPage; showMembers null-checks it, so a members result that came before it
    * existed would only update the count label.
    */
   public MemberListAdapter adapter;

   /**
    * Falls back to the exception's toString when it has no message, so the toast always receives
    * some text.
    */
   private final void handleError(LoadException exception) {
      String message = exception.getMessage();
      this.showToastMessage(message != null ? message : exception.toString());
   }

   /**
    * Each of the four values falls back to an empty string when paramMap is null or the stored
    * value is null. The fields therefore never hold null for later comparisons, requests and JSON
    * building.
    */
   @Override
   public void initPageConfig(ParamMap paramMap) {
      String portrait = "";
      String value;
      if (paramMap == null){
         value = "";
      }else {
         value = paramMap.getString("userName", "");
         if (value == null){
            value = "";
         }
      }
      this.groupName = value;
      if (paramMap == null){
         value = "";
      }else {
         value = paramMap.getString("targetId", "");
         if (value == null){
            value = "";
         }
      }
      this.groupId = value;
      if (paramMap == null){
         value = "";
      }else {
         value = paramMap.getString("notice", "");
         if (value == null){
            value = "";
         }
      }
      this.notice = value;
      // The avatar uses its own local, which keeps its empty default unless a non-null portraitUri
      // is found.
      if (paramMap != null) {
         String uri = paramMap.getString("portraitUri", "");
         if (uri != null){
            portrait = uri;
         }
      }

      this.avatarUri = portrait;
   }

   /**
    * Listener for manageBlockSwitch: checked sends a block of type "groupManage", unchecked sends
    * an unblock. The loading indicator stays until onSetMuteResult or onCancelMuteResult dismisses
    * it.
    */
   public static Unit onManageMuteChanged(GroupMessageActivity a, boolean checked) {
      BaseActivity.showLoading$default(a, null, null, false, 7, null);
      if (checked) {
         a.setGroupMute("groupManage", a.groupId);
      } else {
         a.setGroupUnmute("groupManage", a.groupId);
      }
      return Unit.INSTANCE;
   }

   /**
    * Same flow as onManageMuteChanged, but with type "group" for groupBlockSwitch.
    */
   public static Unit onGroupMuteChanged(GroupMessageActivity a, boolean checked) {
      BaseActivity.showLoading$default(a, null, null, false, 7, null);
      if (checked) {
         a.setGroupMute("group", a.groupId);
      } else {
         a.setGroupUnmute("group", a.groupId);
      }
      return Unit.INSTANCE;
   }

   /**
    * Hides the shimmer placeholder and the loading dialog before branching, so both outcomes clear
    * them. A Success payload is cast to ArrayList and handed to showMembers.
    */
   public static Unit onMembersResult(GroupMessageActivity a, DataResult it) {
      UiHelper uiHelper = UiHelper.INSTANCE;
      ShimmerLayout shimmer = ((GroupMessageBinding)a.getBinding()).loadingLayout.shimmerLayout;
      uiHelper.hideShimmerLayout(shimmer);
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         a.showMembers((ArrayList)((DataResult.Success)it).getResponse());
      } else {
         // DataResult is expected to be either Success or Error; anything else goes to
         // NoWhenBranchMatchedException. The other result handlers follow the same pattern.
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.handleError(((DataResult.Error)it).getException());
      }
      return Unit.INSTANCE;
   }

   /**
    * Same flow as onMembersResult, but the Success payload is a GroupInfoBean for showGroupInfo,
    * which sets memberType, the owner-only rows and the join-request switch.
    */
   public static Unit onGroupInfoResult(GroupMessageActivity a, DataResult it) {
      UiHelper uiHelper = UiHelper.INSTANCE;
      ShimmerLayout shimmer = ((GroupMessageBinding)a.getBinding()).loadingLayout.shimmerLayout;
      uiHelper.hideShimmerLayout(shimmer);
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         a.showGroupInfo((GroupInfoBean)((DataResult.Success)it).getResponse());
      } else {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.handleError(((DataResult.Error)it).getException());
      }
      return Unit.INSTANCE;
   }

   /**
    * Tapping the member count label opens GroupMemberActivity for this group.
    */
   public static void onMembersClick(GroupMessageActivity a, View it) {
      a.startActivityWithConfig(GroupMemberActivity.class, (new ParamMap()).put("targetId", a.groupId));
   }

   /**
    * Handles the update started in onAnnouncementInput, where the label already shows the new
    * text. A Success with status "SUCCESS" copies the label into notice and shows a toast. A
    * Success with any other status changes nothing and shows nothing. On Error the label is set
    * back to notice, which undoes the early edit.
    */
   public static Unit onUpdateResult(GroupMessageActivity a, DataResult it) {
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         if (Intrinsics.areEqual(((ResponseBean)((DataResult.Success)it).getResponse()).getStatus(), "SUCCESS")) {
            a.notice = ((GroupMessageBinding)a.getBinding()).announcementText.getText().toString();
            a.showToastMessage("\u4fee\u6539\u6210\u529f");
         }
      } else {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         ((GroupMessageBinding)a.getBinding()).announcementText.setText(a.notice);
         a.handleError(((DataResult.Error)it).getException());
      }
      return Unit.INSTANCE;
   }

   /**
    * On success turns allowApplySwitch off and reloads group detail, and showGroupInfo then sets
    * the switch again from the server's isAllowApplyContact. On error only a failure toast is
    * shown, without the exception text.
    */
   public static Unit onCloseApplyResult(GroupMessageActivity a, DataResult it) {
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         a.showToastMessage("\u5173\u95ed\u6210\u529f");
         ((GroupMessageBinding)a.getBinding()).allowApplySwitch.setChecked(false, true);
         a.fetchGroupDetail();
      } else {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.showToastMessage("\u5173\u95ed\u5931\u8d25");
      }
      return Unit.INSTANCE;
   }

   /**
    * OK handler of the quit dialog. memberType is read again at click time, so an owner dissolves
    * the group and anyone else quits it, going by the latest group detail.
    */
   public static boolean onQuitConfirm(GroupMessageActivity a, MessageDialog dialog, View v) {
      boolean isOwner = Intrinsics.areEqual(a.memberType, "OWNER");
      String id = a.groupId;
      if (isOwner) {
         a.dissolveGroup(id);
      } else {
         a.quitGroup(id);
      }
      return false;
   }

   /**
    * Builds a group card in three JSON layers. The GroupContent (avatar, id, name) is serialized
    * into a ShareEntity with type "group" and the CARD message type value. That ShareEntity is
    * serialized into a TransmitBean, and a one-element list of it is serialized again as the
    * "content" parameter of MessageShareActivity.
    */
   public static void onShareClick(GroupMessageActivity a, View it) {
      GroupContent content = new GroupContent(a.avatarUri, a.groupId, a.groupName);
      ArrayList list = new ArrayList<>();
      list.add(new TransmitBean(Objects.requireNonNull(new Gson()
            .toJson(new ShareEntity("group", MessageType.CARD.getValue(), Objects.requireNonNull(new Gson().toJson(content))))),
            "group"));
      ParamMap params = new ParamMap();
      String json = new Gson().toJson(list);
      a.startActivityWithConfig(MessageShareActivity.class, params.put("content", json).put("type", "group"));
   }

   /**
    * A Success carries the ImEntity that showBlockState scans to set both block switches for this
    * group.
    */
   public static Unit onImEntityResult(GroupMessageActivity a, DataResult it) {
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         a.showBlockState((ImEntity)((DataResult.Success)it).getResponse());
      } else {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.handleError(((DataResult.Error)it).getException());
      }
      return Unit.INSTANCE;
   }

   /**
    * Reads the switch before anything changes it: an unchecked switch sends the open request and a
    * checked one the close request. The switch itself is only flipped by onOpenApplyResult or
    * onCloseApplyResult after the server answers.
    */
   public static void onAllowApplyClick(GroupMessageActivity a, View it) {
      BaseActivity.showLoading$default(a, null, null, false, 7, null);
      if (!((GroupMessageBinding)a.getBinding()).allowApplySwitch.isChecked()) {
         a.openApplyContact();
         return;
      }
      a.closeApplyContact();
   }

   /**
    * Checked stores isShowNotice=false and unchecked stores true; bindSwitches inverts the flag
    * again when it restores the switch.
    */
   public static Unit onNoticeSwitchChanged(boolean checked) {
      SpHelper.getInstance().putBoolean("isShowNotice", !checked);
      return Unit.INSTANCE;
   }

   /**
    * Listener for muteAllSwitch, bound in showMembers after a members result arrives. Checked
    * mutes every member through muteAllMembers, unchecked lifts it through cancelMuteAll.
    */
   public static Unit onMuteAllChanged(GroupMessageActivity a, boolean checked) {
      BaseActivity.showLoading$default(a, null, null, false, 7, null);
      String id = a.groupId;
      if (checked) {
         a.muteAllMembers(id);
      } else {
         a.cancelMuteAll(id);
      }
      return Unit.INSTANCE;
   }

   /**
    * The title bar's right button opens AddUserActivity for this group; onRestart reloads members
    * when the user comes back.
    */
   public static void onAddUserClick(GroupMessageActivity a, View it) {
      a.startActivityWithConfig(AddUserActivity.class, (new ParamMap()).put("targetId", a.groupId));
   }

   /**
    * A Success also needs status "SUCCESS" for the success toast; any other status shows the
    * failure toast.
    */
   public static Unit onMuteAllResult(GroupMessageActivity a, DataResult it) {
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         if (Intrinsics.areEqual(((ResponseBean)((DataResult.Success)it).getResponse()).getStatus(), "SUCCESS")) {
            a.showToastMessage("\u7981\u8a00\u6210\u529f");
         } else {
            a.showToastMessage("\u7981\u8a00\u5931\u8d25");
         }
      } else {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.handleError(((DataResult.Error)it).getException());
      }
      return Unit.INSTANCE;
   }

   /**
    * Opens ComplaintActivity with type "group", this group's id and its name.
    */
   public static void onComplaintClick(GroupMessageActivity a, View it) {
      a.startActivityWithConfig(ComplaintActivity.class,
            (new ParamMap()).put("type", "group").put("targetId", a.groupId).put("targetName", a.groupName));
   }

   /**
    * Opens CreateGroupActivity with isChangeGroup=true for this group; showGroupInfo makes the row
    * visible to the owner only.
    */
   public static void onChangeGroupClick(GroupMessageActivity a, View it) {
      a.startActivityWithConfig(CreateGroupActivity.class, (new ParamMap()).put("type", "group").put("targetId", a.groupId).put("isChangeGroup", Boolean.TRUE));
   }

   /**
    * On success first finishes any ChatActivity held by ActivityStack, then finishes this screen.
    */
   public static Unit onQuitResult(GroupMessageActivity a, DataResult it) {
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         a.showToastMessage("\u9000\u51fa\u6210\u529f");
         ActivityStack.getInstance().finishActivity(ChatActivity.class);
         a.finishWithoutCallback();
      } else {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.handleError(((DataResult.Error)it).getException());
      }
      return Unit.INSTANCE;
   }

   /**
    * The whole row toggles manageBlockSwitch to the opposite of its current state.
    */
   public static void onManageBlockRowClick(GroupMessageActivity a, View it) {
      ((GroupMessageBinding)a.getBinding()).manageBlockSwitch.setChecked(!((GroupMessageBinding)a.getBinding()).manageBlockSwitch.isChecked(), true);
   }

   /**
    * Mirror of onCloseApplyResult: turns the switch on and reloads group detail on success, and
    * shows only a failure toast on error.
    */
   public static Unit onOpenApplyResult(GroupMessageActivity a, DataResult it) {
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         a.showToastMessage("\u5f00\u542f\u6210\u529f");
         ((GroupMessageBinding)a.getBinding()).allowApplySwitch.setChecked(true, true);
         a.fetchGroupDetail();
      } else {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.showToastMessage("\u5f00\u542f\u5931\u8d25");
      }
      return Unit.INSTANCE;
   }

   /**
    * Result of refreshGroup after a block or unblock succeeded. The Success payload is not used,
    * and only an Error produces a toast.
    */
   public static Unit onRefreshResult(GroupMessageActivity a, DataResult it) {
      a.dismissLoading();
      if (!(it instanceof DataResult.Success)) {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.handleError(((DataResult.Error)it).getException());
      }
      return Unit.INSTANCE;
   }

   /**
    * The whole row toggles groupBlockSwitch to the opposite of its current state.
    */
   public static void onGroupBlockRowClick(GroupMessageActivity a, View it) {
      ((GroupMessageBinding)a.getBinding()).groupBlockSwitch.setChecked(!((GroupMessageBinding)a.getBinding()).groupBlockSwitch.isChecked(), true);
   }

   /**
    * Opens an input dialog whose OK button passes the typed text to onAnnouncementInput.
    */
   public static void onAnnouncementClick(GroupMessageActivity a, View it) {
      InputDialog.show(a.getString(StringResources.groupNoticeTitle), "\u8bf7\u8f93\u5165\u7fa4\u516c\u544a", "\u4fee\u6539",
            a.getString(StringResources.cancel)).setOkButton((dialog, v, text) -> onAnnouncementInput(a, (InputDialog) dialog, v, text));
   }

   /**
    * Null or empty text shows a prompt toast and sends nothing. Whitespace-only text passes,
    * because only the length is checked. The label is updated before the request, and an error
    * result restores the last saved text. Both paths return false.
    */
   public static boolean onAnnouncementInput(GroupMessageActivity a, InputDialog inputDialog, View v, String text) {
      if (text != null && text.length() != 0) {
         ((GroupMessageBinding)a.getBinding()).announcementText.setText(text);
         BaseActivity.showLoading$default(a, null, null, false, 7, null);
         // The request body holds a single "announcement" entry.
         HashMap map = new HashMap<>();
         map.put("announcement", text);
         a.updateAnnouncement(a.groupId, map);
         return false;
      }
      a.showToastMessage("\u8bf7\u8f93\u5165\u7fa4\u516c\u544a");
      return false;
   }

   /**
    * Closes this screen through finishWithoutCallback, the same call used after quitting or
    * dissolving.
    */
   public static void onBackClick(GroupMessageActivity a, View it) {
      a.finishWithoutCallback();
   }

   /**
    * Group info is fetched again for each QR tap, so the dialog uses the current avatar, id and
    * name rather than the values passed in at launch.
    */
   public static Unit onQrInfoResult(GroupMessageActivity a, DataResult it) {
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         a.showQrCodeDialog((GroupInfoBean)((DataResult.Success)it).getResponse());
      } else {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.handleError(((DataResult.Error)it).getException());
      }
      return Unit.INSTANCE;
   }

   /**
    * On success reloads the ImEntity through refreshGroup and posts a MuteNoticeBean with true for
    * targetId, the id captured in setGroupMute. Subscribers on the default EventBus receive it.
    */
   public static Unit onSetMuteResult(GroupMessageActivity a, String targetId, DataResult it) {
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         a.refreshGroup();
         EventBus.getDefault().post(new MuteNoticeBean(a.groupName, targetId, true));
      } else {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.handleError(((DataResult.Error)it).getException());
      }
      return Unit.INSTANCE;
   }

   /**
    * Mirror of onSetMuteResult for unblocking: it posts false in the MuteNoticeBean and then calls
    * refreshGroup.
    */
   public static Unit onCancelMuteResult(GroupMessageActivity a, String targetId, DataResult it) {
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         EventBus.getDefault().post(new MuteNoticeBean(a.groupName, targetId, false));
         a.refreshGroup();
      } else {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.handleError(((DataResult.Error)it).getException());
      }
      return Unit.INSTANCE;
   }

   /**
    * On success finishes any ChatActivity held by ActivityStack, shows a toast and closes this
    * screen, as onQuitResult does.
    */
   public static Unit onDissolveResult(GroupMessageActivity a, DataResult it) {
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         ActivityStack.getInstance().finishActivity(ChatActivity.class);
         a.showToastMessage("\u89e3\u6563\u6210\u529f");
         a.finishWithoutCallback();
      } else {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.handleError(((DataResult.Error)it).getException());
      }
      return Unit.INSTANCE;
   }

   /**
    * The whole row toggles muteAllSwitch to the opposite of its current state.
    */
   public static void onMuteAllRowClick(GroupMessageActivity a, View it) {
      ((GroupMessageBinding)a.getBinding()).muteAllSwitch.setChecked(!((GroupMessageBinding)a.getBinding()).muteAllSwitch.isChecked(), true);
   }

   /**
    * Shows loading before the request; onQrInfoResult dismisses it and opens the QR dialog on
    * success.
    */
   public static void onQrCodeClick(GroupMessageActivity a, View it) {
      BaseActivity.showLoading$default(a, null, null, false, 7, null);
      MutableLiveData liveData = ((GroupRepository2)a.getViewModel()).fetchGroupQrInfo(a.groupId);
      Function1 callback = result -> onQrInfoResult(a, (DataResult) result);
      liveData.observe(a, new CallbackObserver(callback));
   }

   /**
    * Both the prompt and the later action depend on memberType. Until group detail has arrived it
    * is empty, so the non-owner prompt is shown and quitGroup is used.
    */
   public static void onQuitClick(GroupMessageActivity a, View it) {
      MessageDialog.show(a.getString(StringResources.dialogTitle),
            Intrinsics.areEqual(a.memberType, "OWNER") ? "\u786e\u5b9a\u8981\u89e3\u6563\u8be5\u7fa4\u7ec4\u5417\uff1f"
            : "\u786e\u5b9a\u8981\u9000\u51fa\u7fa4\u7ec4\u5417\uff1f", a.getString(StringResources.confirm),
            a.getString(StringResources.cancel)).setOkButton((dialog, v) -> onQuitConfirm(a, (MessageDialog) dialog, v));
   }

   /**
    * Like onMuteAllResult: a Success needs status "SUCCESS" for the success toast and otherwise
    * shows the failure toast.
    */
   public static Unit onCancelMuteAllResult(GroupMessageActivity a, DataResult it) {
      a.dismissLoading();
      if (it instanceof DataResult.Success) {
         if (Intrinsics.areEqual(((ResponseBean)((DataResult.Success)it).getResponse()).getStatus(), "SUCCESS")) {
            a.showToastMessage("\u89e3\u9664\u6210\u529f");
         } else {
            a.showToastMessage("\u89e3\u9664\u5931\u8d25");
         }
      } else {
         if (!(it instanceof DataResult.Error)) {
            Unreachable.fail();
            return null;
         }

         a.handleError(((DataResult.Error)it).getException());
      }
      return Unit.INSTANCE;
   }

   /**
    * Static entry point used by the dialog's bindView and by QrCodeCallback's retry button to
    * start, or restart, loading the QR code into the given views.
    */
   public static final void bindQrCodeLayout(GroupMessageActivity activity, ImageBackButton button, ImageView qrImage,
         ConstraintLayout layout, GroupInfoBean bean) {
      activity.loadQrCode(button, qrImage, layout, bean);
   }

   /**
    * The id comes in as a parameter, while callers pass groupId; the result goes to
    * onMembersResult.
    */
   private final void fetchMembers(String id) {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).fetchGroupMembers(id);
      Function1 callback = result -> onMembersResult(this, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * The count label is the localized title followed by the size in parentheses, so a 12-item list
    * gives title(12). A null list appends the text "null", because StringBuilder.append(Object)
    * writes null that way.
    */
   private final void showMembers(ArrayList list) {
      ((GroupMessageBinding)this.getBinding()).memberCountText
            .setText(new StringBuilder().append(getString(StringResources.groupMembers)).append('(')
            .append(list != null ? Integer.valueOf(list.size()) : null).append(')').toString());
      BaseQuickAdapter listAdapter = this.adapter;
      if (listAdapter != null) {
         listAdapter.setList(list);
      }
      // The same adapter is notified after setList. The mute-all row and switch listeners are set
      // here, so mute-all only responds once a members result has arrived.
      RecyclerView.Adapter recyclerAdapter = this.adapter;
      if (recyclerAdapter != null) {
         recyclerAdapter.notifyDataSetChanged();
      }
      ((GroupMessageBinding)this.getBinding()).muteAllLayout.setOnClickListener(v -> onMuteAllRowClick(this, v));
      ((GroupMessageBinding)this.getBinding()).muteAllSwitch.setOnCheckedChangeListener(checked -> onMuteAllChanged(this, (Boolean) checked));
   }

   /**
    * Shows a CustomDialog built from the dialogGroupQrCode layout. onBind forwards to bindView,
    * which looks up the child views, fills avatar, tip and name from bean, wires the close button
    * and starts the QR load.
    */
   public final void showQrCodeDialog(GroupInfoBean bean) {
      int layoutId = LayoutIds.dialogGroupQrCode;
      CustomDialog.show(new OnBindView(layoutId) {
         // Dismisses only when a dialog was passed in.
         public void dismissDialog(CustomDialog dialog, View view) {
            if (dialog != null) {
               dialog.dismiss();
            }
         }

         // Each lookup is skipped when the view is null, and any view not found stays null. The
         // nulls reach bindQrCodeLayout, and QrCodeCallback null-checks the button and image
         // before touching them.
         public void bindView(CustomDialog dialog, View view) {
            ConstraintLayout qrLayout = null;
            TextView tipText;
            if (view != null) {
               tipText = (TextView) view.findViewById(ViewIds.tipText);
            } else {
               tipText = null;
            }
            View closeButton;
            if (view != null) {
               closeButton = (ImageBackButton) view.findViewById(ViewIds.closeButton);
            } else {
               closeButton = null;
            }
            RoundedImageView avatarImage;
            if (view != null) {
               avatarImage = (RoundedImageView) view.findViewById(ViewIds.avatarImage);
            } else {
               avatarImage = null;
            }
            // The save button shows download or retry; QrCodeCallback sets its icon, visibility
            // and listener once the avatar load ends.
            ImageBackButton saveButton = view != null ? (ImageBackButton) view.findViewById(ViewIds.saveButton) : null;
            TextView nameText;
            if (view != null) {
               nameText = (TextView) view.findViewById(ViewIds.nameText);
            } else {
               nameText = null;
            }
            ImageView qrImage = view != null ? (ImageView) view.findViewById(ViewIds.qrImage) : null;
            if (view != null) {
               qrLayout = (ConstraintLayout) view.findViewById(ViewIds.qrLayout);
            }
            if (avatarImage != null) {
               UiHelper uiHelper = UiHelper.INSTANCE;
               GroupMessageActivity activity = GroupMessageActivity.this;
               String groupAvatar = bean.getGroupAvatar();
               UiHelper.loadImageDefaults(uiHelper, activity, avatarImage, groupAvatar, null, 8, null);
            }
            if (tipText != null) {
               tipText.setText("\u626b\u63cf\u4e0a\u65b9\u4e8c\u7ef4\u7801\u5373\u53ef\u7533\u8bf7\u52a0\u5165\u7fa4\u804a");
            }
            if (closeButton != null) {
               closeButton.setOnClickListener(v -> dismissDialog(dialog, v));
            }
            if (nameText != null) {
               nameText.setText(bean.getGroupName());
            }
            // saveButton, not closeButton, is the button that QrCodeCallback turns into download
            // or retry.
            GroupMessageActivity.bindQrCodeLayout(GroupMessageActivity.this, saveButton, qrImage, qrLayout, bean);
         }

         @Override
         public void onBind(Object o, View view) {
            // The dialog object arrives as Object and is cast to CustomDialog for bindView.
            bindView((CustomDialog) o, view);
         }
      });
   }

   /**
    * Names GroupRepository2, the type that every getViewModel call here is cast to.
    */
   @Override
   public Class getViewModelClass() {
      return GroupRepository2.class;
   }

   /**
    * Reloads the member grid for groupId; called from initPage and onRestart.
    */
   public final void refreshMembers(boolean silent) {
      this.fetchMembers(this.groupId);
   }

   /**
    * loadImEntity is also used by refreshGroup, but only this path updates the block switches.
    */
   public final void fetchImEntity() {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).loadImEntity();
      Function1 callback = result -> onImEntityResult(this, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * The owner gets the dissolve label and the mute-all and change-group rows; anyone else gets
    * the quit label and both rows are GONE. The join-request row listener is bound here, so it
    * only responds once group detail has loaded.
    */
   public final void showGroupInfo(GroupInfoBean bean) {
      this.memberType = bean.getMemberType();
      if (Intrinsics.areEqual(bean.getMemberType(), "OWNER")) {
         ((GroupMessageBinding)this.getBinding()).quitButton.setText("\u89e3\u6563");
         ((GroupMessageBinding)this.getBinding()).muteAllLayout.setVisibility(View.VISIBLE);
         ((GroupMessageBinding)this.getBinding()).changeGroupLayout.setVisibility(View.VISIBLE);
      } else {
         ((GroupMessageBinding)this.getBinding()).quitButton.setText("\u9000\u51fa");
         ((GroupMessageBinding)this.getBinding()).muteAllLayout.setVisibility(View.GONE);
         ((GroupMessageBinding)this.getBinding()).changeGroupLayout.setVisibility(View.GONE);
      }
      ((GroupMessageBinding)this.getBinding()).allowApplySwitch.setChecked(bean.isAllowApplyContact(), true);
      ((GroupMessageBinding)this.getBinding()).allowApplyLayout.setOnClickListener(v -> onAllowApplyClick(this, v));
   }

   /**
    * Called at start, on restart and after each join-request change, so the join-request switch
    * follows what the server returns.
    */
   public final void fetchGroupDetail() {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).fetchGroupInfo(this.groupId);
      Function1 callback = result -> onGroupInfoResult(this, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * With no stored value the flag reads as false, so the notice switch starts checked. The
    * announcement row listener is also bound here.
    */
   public final void bindSwitches() {
      // The stored flag is the inverse of the switch state
      ((GroupMessageBinding)this.getBinding()).showNoticeSwitch.setChecked(!SpHelper.getInstance().getBoolean("isShowNotice", false), true);
      ((GroupMessageBinding)this.getBinding()).showNoticeSwitch.setOnCheckedChangeListener(checked -> onNoticeSwitchChanged((Boolean) checked));
      ((GroupMessageBinding)this.getBinding()).announcementLayout.setOnClickListener(v -> onAnnouncementClick(this, v));
   }

   /**
    * Sends the mute-all request through muteGroupApi; onMuteAllResult reports the outcome.
    */
   public final void muteAllMembers(String id) {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).muteGroupApi(id);
      Function1 callback = result -> onMuteAllResult(this, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * type is "group" or "groupManage", as passed by the switch listeners. id is captured in the
    * callback so that onSetMuteResult can put it into the MuteNoticeBean.
    */
   public final void setGroupMute(String type, String id) {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).blockGroup(type, id);
      Function1 callback = result -> onSetMuteResult(this, id, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * Scans the group list for entries whose id equals groupId and sets both block switches from
    * each one. With no match the switches keep their state, and with several matches the last one
    * wins.
    */
   public final void showBlockState(ImEntity entity) {
      List<ImEntity.DataBean.GroupBean> group = entity.getData().getGroup();
      for (ImEntity.DataBean.GroupBean bean : group) {
         if (Intrinsics.areEqual(bean.getId(), this.groupId)) {
            ((GroupMessageBinding)this.getBinding()).groupBlockSwitch.setChecked(bean.isBlocking(), true);
            ((GroupMessageBinding)this.getBinding()).manageBlockSwitch.setChecked(bean.isManageBlocking(), true);
         }
      }
   }

   /**
    * Counterpart of setGroupMute using unblockGroup, with the result going to onCancelMuteResult.
    */
   public final void setGroupUnmute(String type, String id) {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).unblockGroup(type, id);
      Function1 callback = result -> onCancelMuteResult(this, id, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * The avatar is loaded first, because QrCodeCallback passes that bitmap to QrCodeUtil.encode.
    * The stored avatar path is expanded with resolveUrl before loading.
    */
   public final void loadQrCode(ImageBackButton button, ImageView qrImage, ConstraintLayout layout, GroupInfoBean bean) {
      BitmapLoader loader = BitmapLoader.INSTANCE;
      UiHelper uiHelper = UiHelper.INSTANCE;
      String groupAvatar = bean.getGroupAvatar();
      loader.load(this, uiHelper.resolveUrl(groupAvatar), new QrCodeCallback(button, bean, this, qrImage, layout));
   }

   /**
    * Lifts mute-all through unmuteGroupApi; onCancelMuteAllResult reports the outcome.
    */
   public final void cancelMuteAll(String id) {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).unmuteGroupApi(id);
      Function1 callback = result -> onCancelMuteAllResult(this, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * Re-requests the ImEntity after a block or unblock succeeds; onRefreshResult reports only
    * errors.
    */
   public final void refreshGroup() {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).loadImEntity();
      Function1 callback = result -> onRefreshResult(this, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * Sends the announcement map through fetchGroupTags; onUpdateResult either keeps the new label
    * text in notice or restores the old one.
    */
   public final void updateAnnouncement(String id, HashMap map) {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).fetchGroupTags(id, map);
      Function1 callback = result -> onUpdateResult(this, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * Coming back to this screen reloads members and group detail, so changes made in the launched
    * screens show up.
    */
   @Override
   public void onRestart() {
      super.onRestart();
      this.refreshMembers(false);
      this.fetchGroupDetail();
   }

   /**
    * Sends the open request through fetchUserProfile with the group id; onOpenApplyResult turns
    * the switch on if it succeeds.
    */
   public final void openApplyContact() {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).fetchUserProfile(this.groupId);
      Function1 callback = result -> onOpenApplyResult(this, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * Sends the close request through fetchUserSettings with the group id; onCloseApplyResult turns
    * the switch off if it succeeds.
    */
   public final void closeApplyContact() {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).fetchUserSettings(this.groupId);
      Function1 callback = result -> onCloseApplyResult(this, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * Binds the title bar and a 5-column member grid, then creates the adapter before the first
    * members request so that showMembers has a list to fill. It then starts the three loads, sets
    * the announcement label from notice and wires the row listeners.
    */
   @Override
   public void initPage(Bundle savedInstanceState) {
      FrameLayout top = ((GroupMessageBinding)this.getBinding()).titleBar.top;
      BaseActivity.initStatusBar$default(this, top, false, 2, null);
      ((GroupMessageBinding)this.getBinding()).titleBar.back.setOnClickListener(v -> onBackClick(this, v));
      ((GroupMessageBinding)this.getBinding()).titleBar.titleText.setText(this.getString(StringResources.groupInfoTitle));
      ((GroupMessageBinding)this.getBinding()).memberRecycler.setLayoutManager(new GridLayoutManager(this, 5));
      // The adapter starts with a null data list; showMembers supplies the items.
      this.adapter = new MemberListAdapter(LayoutIds.itemGroupMember, null);
      ((GroupMessageBinding)this.getBinding()).memberRecycler.setAdapter(this.adapter);
      // These three requests run on their own and their results can arrive in any order; the
      // members and detail handlers each hide the shimmer.
      this.refreshMembers(true);
      this.fetchImEntity();
      this.fetchGroupDetail();
      ((GroupMessageBinding)this.getBinding()).announcementText.setText(this.notice);
      ((GroupMessageBinding)this.getBinding()).memberCountText.setOnClickListener(v -> onMembersClick(this, v));
      ((GroupMessageBinding)this.getBinding()).quitButton.setOnClickListener(v -> onQuitClick(this, v));
      ((GroupMessageBinding)this.getBinding()).groupBlockLayout.setOnClickListener(v -> onGroupBlockRowClick(this, v));
      ((GroupMessageBinding)this.getBinding()).manageBlockLayout.setOnClickListener(v -> onManageBlockRowClick(this, v));
      ((GroupMessageBinding)this.getBinding()).groupBlockSwitch.setOnCheckedChangeListener(checked -> onGroupMuteChanged(this, (Boolean) checked));
      ((GroupMessageBinding)this.getBinding()).manageBlockSwitch.setOnCheckedChangeListener(checked -> onManageMuteChanged(this, (Boolean) checked));
      ((GroupMessageBinding)this.getBinding()).titleBar.rightButton.setImageResource(DrawableIds.icAddUser);
      ((GroupMessageBinding)this.getBinding()).titleBar.rightButton.setOnClickListener(v -> onAddUserClick(this, v));
      ((GroupMessageBinding)this.getBinding()).shareLayout.setOnClickListener(v -> onShareClick(this, v));
      ((GroupMessageBinding)this.getBinding()).qrCodeLayout.setOnClickListener(v -> onQrCodeClick(this, v));
      ((GroupMessageBinding)this.getBinding()).changeGroupLayout.setOnClickListener(v -> onChangeGroupClick(this, v));
      ((GroupMessageBinding)this.getBinding()).complaintLayout.setOnClickListener(v -> onComplaintClick(this, v));
      // Restores the notice switch and binds the announcement row.
      this.bindSwitches();
      // Adds over-scroll bounce to the content view.
      OverScrollDecoratorHelper.setUpStaticOverScroll(((GroupMessageBinding)this.getBinding()).content, 0);
   }

   /**
    * Dissolves the group; onDissolveResult closes the chat and this screen on success.
    */
   public final void dissolveGroup(String id) {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).dissolveGroup(id);
      Function1 callback = result -> onDissolveResult(this, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * Sends the quit request through the view model's fetchGroupAdmins; onQuitResult closes the
    * chat and this screen on success.
    */
   public final void quitGroup(String id) {
      MutableLiveData liveData = ((GroupRepository2)this.getViewModel()).fetchGroupAdmins(id);
      Function1 callback = result -> onQuitResult(this, (DataResult) result);
      liveData.observe(this, new CallbackObserver(callback));
   }

   /**
    * Inflates the view binding that getBinding returns throughout this class.
    */
   @Override
   public GroupMessageBinding createBinding() {
      GroupMessageBinding binding = GroupMessageBinding.inflate(this.getLayoutInflater());
      return binding;
   }
}
