/*
 * Lists the enterprise's departments and their members, and lets the user create, rename and
 * delete departments, add friends to a department and remove members. initPage connects the
 * adapter's per-row callbacks to input, confirm and multi-select dialogs. Each confirmed action
 * shows a loading indicator and calls one GroupViewModel method. observeViewModel sends each
 * result stream to a handler that dismisses loading and shows a toast; on code 0 the handler calls
 * getGroupData again, so handleGroupListResult refills the adapter. The friend picker shares one
 * ArrayList between SelectedIdsListener, which fills it with IDs, and SubmitFriendsListener, which
 * submits it.
 */
package com.chat.yixianglian.mvvm.activity.enterpriseManagement;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseResponseEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.widget.LoadingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityEnterpriseManagementBinding;
import unnamed.AppConfig;
import unnamed.ChatUtils;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import unnamed.EnterpriseAdapter;
import unnamed.GroupViewModel;
import com.kongzue.dialogx.dialogs.InputDialog;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ParamMap;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.text.StringsKt;
import unnamed.StringResources;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import unnamed.Unreachable;

public final class EnterpriseManagementActivity extends BaseActivity<ActivityEnterpriseManagementBinding, GroupViewModel> {
   /**
    * The adapter is created once, on the first getAdapter call, and starts with an empty list. The
    * RecyclerView and every callback setter in initPage use this same instance.
    */
   public final Lazy adapter$delegate = LazyKt.lazy(() -> adapter_delegate$lambda$0(this));

   public final EnterpriseAdapter getAdapter() {
      return (EnterpriseAdapter) this.adapter$delegate.getValue();
   }

   @Override
   public Class getViewModelClass() {
      return GroupViewModel.class;
   }

   @Override
   public ActivityEnterpriseManagementBinding createBinding() {
      ActivityEnterpriseManagementBinding inflate = ActivityEnterpriseManagementBinding.inflate(this.getLayoutInflater());
      return inflate;
   }

   @Override
   public void initPageConfig(ParamMap config) {
   }

   @Override
   public void initPage(Bundle savedInstanceState) {
      FrameLayout statusBarContainer = ((ActivityEnterpriseManagementBinding)this.getBinding()).statusBarContainer;
      this.initStatusBar(statusBarContainer, true);
      ((ActivityEnterpriseManagementBinding)this.getBinding()).backButton.setOnClickListener(v -> initPage$lambda$1(this, v));
      ((ActivityEnterpriseManagementBinding)this.getBinding()).addButton.setOnClickListener(v -> onAddDepartmentClick(this, v));
      ((ActivityEnterpriseManagementBinding)this.getBinding()).recyclerView.setAdapter(this.getAdapter());
      // Each callback receives row IDs as untyped values and casts them to String before opening
      // the matching dialog or chat screen. The department ID given here is carried through the
      // dialog to the view-model call.
      this.getAdapter().setOnAddMemberClick(departmentId -> showFriendPicker$lambda$21(this, (String) departmentId));
      this.getAdapter().setOnRenameClick(departmentId -> showRenameDepartmentDialog$lambda$11(this, (String) departmentId));
      this.getAdapter().setOnDeleteClick(departmentId -> showDeleteDepartmentDialog$lambda$15(this, (String) departmentId));
      this.getAdapter().setOnRemoveMemberClick((departmentId, memberId) -> showRemoveMemberDialog$lambda$23(this, (String) departmentId, (String) memberId));
      this.getAdapter().setOnChatClick((targetId, userName, photoUrl) -> openChat$lambda$3(this, (String) targetId, (String) userName, (String) photoUrl));
      ((GroupViewModel)this.getViewModel()).getGroupData();
      ((ActivityEnterpriseManagementBinding)this.getBinding()).refreshLayout.setOnRefreshListener(refreshLayout -> initPage$lambda$5(this, refreshLayout));
      // The observers are attached after the first getGroupData call. All of them are bound to
      // this activity's lifecycle through FunctionObserver wrappers.
      this.observeViewModel();
   }

   private final void observeViewModel() {
      ((GroupViewModel)this.getViewModel()).getAddResult().observe(this, new FunctionObserver(result -> handleAddMemberResult$lambda$25(this, (DataResult) result)));
      ((GroupViewModel)this.getViewModel()).getGroupData().observe(this, new FunctionObserver(result -> handleGroupListResult$lambda$7(this, (DataResult) result)));
      ((GroupViewModel)this.getViewModel()).getCreateResult().observe(this, new FunctionObserver(result -> handleCreateDepartmentResult$lambda$19(this, (DataResult) result)));
      ((GroupViewModel)this.getViewModel()).getUpdateResult().observe(this, new FunctionObserver(result -> handleUpdateDepartmentResult$lambda$13(this, (DataResult) result)));
      ((GroupViewModel)this.getViewModel()).getDeleteResult().observe(this, new FunctionObserver(result -> handleDeleteDepartmentResult$lambda$17(this, (DataResult) result)));
      ((GroupViewModel)this.getViewModel()).getRemoveResult().observe(this, new FunctionObserver(result -> handleRemoveMemberResult$lambda$27(this, (DataResult) result)));
   }

   public static EnterpriseAdapter adapter_delegate$lambda$0(EnterpriseManagementActivity activity) {
      return new EnterpriseAdapter(activity, new ArrayList<>());
   }

   public static void initPage$lambda$1(EnterpriseManagementActivity activity, View view) {
      activity.finishWithoutCallback();
   }

   /**
    * Opens a one-to-one chat. The row's values are passed under the keys targetId, userName and
    * photo, and type is fixed to friend.
    */
   public static Unit openChat$lambda$3(EnterpriseManagementActivity activity, String targetId, String userName, String photoUrl) {
      activity.startActivityWithConfig(ChatActivity.class, (new ParamMap()).put("targetId", targetId).put("userName", userName).put("photo", photoUrl).put("type", "friend"));
      return Unit.INSTANCE;
   }

   /**
    * Pull-to-refresh swaps the content layout for the loading view before calling getGroupData
    * again. handleGroupListResult hides the loading view and ends the refresh on both the error
    * and the success path.
    */
   public static void initPage$lambda$5(EnterpriseManagementActivity activity, RefreshLayout refreshLayout) {
      LoadingView loadingView = ((ActivityEnterpriseManagementBinding)activity.getBinding()).loadingView;
      // The $default helper takes a bit mask of the parameters left at their defaults. Mask 1
      // marks the long argument as defaulted, so the 0L passed here is not used.
      ChatUtils.showView$default(loadingView, 0L, 1, null);
      ConstraintLayout contentLayout = ((ActivityEnterpriseManagementBinding)activity.getBinding()).contentLayout;
      ChatUtils.hideView$default(contentLayout, 0L, 1, null);
      ((GroupViewModel)activity.getViewModel()).getGroupData();
   }

   public static void onAddDepartmentClick(EnterpriseManagementActivity activity, View v) {
      InputDialog.show("添加部门", "请输入部门名称", "确定", "取消").setOkButton((dialog, view, inputText) -> onAddDepartmentClick$lambda$9$lambda$8(activity, (InputDialog) dialog, view, inputText));
   }

   /**
    * Null or blank input shows a hint toast and returns true, which keeps the DialogX input dialog
    * open. Any other input shows loading, calls createGroup and returns false so the dialog can
    * close.
    */
   public static boolean onAddDepartmentClick$lambda$9$lambda$8(EnterpriseManagementActivity activity, InputDialog dialog, View view, String inputText) {
      if (inputText != null && !StringsKt.isBlank(inputText)) {
         // Mask 7 (binary 111) sets the first three parameters to their defaults, so the null,
         // null and false passed here are ignored.
         BaseActivity.showLoading$default(activity, null, null, false, 7, null);
         ((GroupViewModel)activity.getViewModel()).createGroup(inputText);
         return false;
      } else {
         activity.showToastMessage("请输入部门名称");
         return true;
      }
   }

   /**
    * The loading view is hidden first on every path. An Error ends the refresh as failed and
    * leaves contentLayout as it was. A Success ends the refresh normally; with a non-empty list it
    * then hides contentLayout and hands the list to the adapter, so contentLayout is shown only
    * when the list is empty.
    */
   public static Unit handleGroupListResult$lambda$7(EnterpriseManagementActivity activity, DataResult result) {
      LoadingView loadingView = ((ActivityEnterpriseManagementBinding)activity.getBinding()).loadingView;
      ChatUtils.hideView$default(loadingView, 0L, 1, null);
      if (result instanceof DataResult.Error) {
         String string = activity.getString(StringResources.requestFailed);
         activity.showToastMessage(string);
         ((ActivityEnterpriseManagementBinding)activity.getBinding()).refreshLayout.finishRefresh(false);
      } else {
         if (!(result instanceof DataResult.Success)) {
            // DataResult is handled here as either Error or Success; any other subclass throws
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
         }

         ((ActivityEnterpriseManagementBinding)activity.getBinding()).refreshLayout.finishRefresh();
         List listGroup2 = ((ImEntity)((DataResult.Success)result).getResponse()).getData().getListGroup();
         // A null or empty list clears the adapter's data, shows contentLayout and returns.
         if (listGroup2 == null || listGroup2.isEmpty()) {
            activity.getAdapter().setData(new ArrayList<>());
            ConstraintLayout contentLayout = ((ActivityEnterpriseManagementBinding)activity.getBinding()).contentLayout;
            ChatUtils.showView$default(contentLayout, 0L, 1, null);
            return Unit.INSTANCE;
         }

         ConstraintLayout contentLayout = ((ActivityEnterpriseManagementBinding)activity.getBinding()).contentLayout;
         ChatUtils.hideView$default(contentLayout, 0L, 1, null);
         EnterpriseAdapter adapter = activity.getAdapter();
         List listGroup = ((ImEntity)((DataResult.Success)result).getResponse()).getData().getListGroup();
         adapter.setData(listGroup);
      }

      return Unit.INSTANCE;
   }

   /**
    * The OK-button lambda captures departmentId, so the ID of the row that was tapped is the one
    * that reaches updateGroup.
    */
   public static Unit showRenameDepartmentDialog$lambda$11(EnterpriseManagementActivity activity, String departmentId) {
      InputDialog.show("修改部门名称", "请输入部门名称", "确定", "取消").setOkButton((dialog, v, inputText) -> showRenameDepartmentDialog$lambda$11$lambda$10(activity, departmentId, (InputDialog) dialog, v, inputText));
      return Unit.INSTANCE;
   }

   /**
    * Uses the same blank-input check as department creation. A valid name goes to updateGroup
    * together with the captured department ID.
    */
   public static boolean showRenameDepartmentDialog$lambda$11$lambda$10(EnterpriseManagementActivity activity, String departmentId, InputDialog dialog, View v, String inputText) {
      if (inputText != null && !StringsKt.isBlank(inputText)) {
         BaseActivity.showLoading$default(activity, null, null, false, 7, null);
         ((GroupViewModel)activity.getViewModel()).updateGroup(departmentId, inputText);
         return false;
      } else {
         activity.showToastMessage("请输入部门名称");
         return true;
      }
   }

   /**
    * The create, update, delete, add-member and remove-member results share one flow. Loading is
    * dismissed and an Error shows the requestFailed toast. A Success checks the response code:
    * code 0 shows a success toast and reloads through getGroupData, and any other code shows the
    * server's msg text.
    */
   public static Unit handleUpdateDepartmentResult$lambda$13(EnterpriseManagementActivity activity, DataResult result) {
      activity.dismissLoading();
      if (result instanceof DataResult.Error) {
         String string = activity.getString(StringResources.requestFailed);
         activity.showToastMessage(string);
      } else {
         if (!(result instanceof DataResult.Success)) {
            // A DataResult that is neither Error nor Success goes to
            // Unreachable.noWhenBranchMatched, and the handler then returns null instead of Unit.
            Unreachable.noWhenBranchMatched();
            return null;
         }

         if (((BaseResponseEntity)((DataResult.Success)result).getResponse()).getCode() == 0) {
            activity.showToastMessage("修改成功");
            ((GroupViewModel)activity.getViewModel()).getGroupData();
         } else {
            activity.showToastMessage(((BaseResponseEntity)((DataResult.Success)result).getResponse()).getMsg());
         }
      }

      return Unit.INSTANCE;
   }

   public static Unit showDeleteDepartmentDialog$lambda$15(EnterpriseManagementActivity activity, String departmentId) {
      MessageDialog.show("提示", "是否删除该部门？", "确定", "取消").setOkButton((dialog, v) -> showDeleteDepartmentDialog$lambda$15$lambda$14(activity, departmentId, (MessageDialog) dialog, v));
      return Unit.INSTANCE;
   }

   /**
    * Confirming the dialog calls deleteGroup with the captured ID and no further checks. It
    * returns false, the same value the input dialogs return after a completed submission.
    */
   public static boolean showDeleteDepartmentDialog$lambda$15$lambda$14(EnterpriseManagementActivity activity, String departmentId, MessageDialog dialog, View v) {
      BaseActivity.showLoading$default(activity, null, null, false, 7, null);
      ((GroupViewModel)activity.getViewModel()).deleteGroup(departmentId);
      return false;
   }

   /**
    * Follows the same flow as the update handler, with its own success toast.
    */
   public static Unit handleDeleteDepartmentResult$lambda$17(EnterpriseManagementActivity activity, DataResult result) {
      activity.dismissLoading();
      if (result instanceof DataResult.Error) {
         String string = activity.getString(StringResources.requestFailed);
         activity.showToastMessage(string);
      } else {
         if (!(result instanceof DataResult.Success)) {
            Unreachable.noWhenBranchMatched();
            return null;
         }

         if (((BaseResponseEntity)((DataResult.Success)result).getResponse()).getCode() == 0) {
            activity.showToastMessage("删除成功");
            ((GroupViewModel)activity.getViewModel()).getGroupData();
         } else {
            activity.showToastMessage(((BaseResponseEntity)((DataResult.Success)result).getResponse()).getMsg());
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Reached after the add-department dialog calls createGroup, and follows the same flow as the
    * update handler.
    */
   public static Unit handleCreateDepartmentResult$lambda$19(EnterpriseManagementActivity activity, DataResult result) {
      activity.dismissLoading();
      if (result instanceof DataResult.Error) {
         String string = activity.getString(StringResources.requestFailed);
         activity.showToastMessage(string);
      } else {
         if (!(result instanceof DataResult.Success)) {
            Unreachable.noWhenBranchMatched();
            return null;
         }

         if (((BaseResponseEntity)((DataResult.Success)result).getResponse()).getCode() == 0) {
            activity.showToastMessage("创建成功");
            ((GroupViewModel)activity.getViewModel()).getGroupData();
         } else {
            activity.showToastMessage(((BaseResponseEntity)((DataResult.Success)result).getResponse()).getMsg());
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Builds the multi-select list from the cached friend data in AppConfig. Every group's members
    * are flattened in group order and shown by username, so menu position i is the i-th flattened
    * member. SelectedIdsListener repeats this flattening to turn checked positions back into IDs,
    * so both must walk the groups in the same order. selectedIds starts empty each time the picker
    * opens and is the one list both listeners share.
    */
   public static Unit showFriendPicker$lambda$21(EnterpriseManagementActivity activity, String departmentId) {
      ArrayList selectedIds = new ArrayList<>();
      List<ImEntity.DataBean.FriendBean> friend = AppConfig.instance.getImEntity().getData().getFriend();
      ArrayList allMembers = new ArrayList<>();

      for (ImEntity.DataBean.FriendBean bean : friend) {
         List<ImEntity.DataBean.FriendBean.ListBean> list = bean.getList();
         CollectionsKt.addAll(allMembers, (Iterable) list);
      }

      // collectionSizeOrDefault returns the size of allMembers here because allMembers is a
      // Collection; the default of 10 applies only to iterables that are not collections.
      ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allMembers, 10));
      Iterator iterator = allMembers.iterator();

      while (iterator.hasNext()) {
         items.add(((ImEntity.DataBean.FriendBean.ListBean) iterator.next()).getUsername());
      }

      BottomMenu.build().setMenuStringList(items).setMultiSelection().setOnMenuItemClickListener(new SelectedIdsListener(selectedIds)).setOkButton("添加", new SubmitFriendsListener(selectedIds, activity, departmentId)).show();
      return Unit.INSTANCE;
   }

   public static Unit showRemoveMemberDialog$lambda$23(EnterpriseManagementActivity activity, String departmentId, String memberId) {
      MessageDialog.show("提示", "是否将该员工移除本部门？", "确定", "取消").setOkButton((dialog, v) -> showRemoveMemberDialog$lambda$23$lambda$22(activity, departmentId, memberId, (MessageDialog) dialog, v));
      return Unit.INSTANCE;
   }

   /**
    * The member and department IDs come straight from the adapter row. Loading stays visible until
    * handleRemoveMemberResult dismisses it.
    */
   public static boolean showRemoveMemberDialog$lambda$23$lambda$22(EnterpriseManagementActivity activity, String departmentId, String memberId, MessageDialog dialog, View v) {
      BaseActivity.showLoading$default(activity, null, null, false, 7, null);
      ((GroupViewModel)activity.getViewModel()).removeGroupMember(departmentId, memberId);
      return false;
   }

   /**
    * Receives the result of the addGroupMember call made by SubmitFriendsListener and follows the
    * same flow as the update handler.
    */
   public static Unit handleAddMemberResult$lambda$25(EnterpriseManagementActivity activity, DataResult result) {
      activity.dismissLoading();
      if (result instanceof DataResult.Error) {
         String string = activity.getString(StringResources.requestFailed);
         activity.showToastMessage(string);
      } else {
         if (!(result instanceof DataResult.Success)) {
            Unreachable.noWhenBranchMatched();
            return null;
         }

         if (((BaseResponseEntity)((DataResult.Success)result).getResponse()).getCode() == 0) {
            activity.showToastMessage("添加成功");
            ((GroupViewModel)activity.getViewModel()).getGroupData();
         } else {
            activity.showToastMessage(((BaseResponseEntity)((DataResult.Success)result).getResponse()).getMsg());
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Receives the result of removeGroupMember and shows the same success text as department
    * deletion.
    */
   public static Unit handleRemoveMemberResult$lambda$27(EnterpriseManagementActivity activity, DataResult result) {
      activity.dismissLoading();
      if (result instanceof DataResult.Error) {
         String string = activity.getString(StringResources.requestFailed);
         activity.showToastMessage(string);
      } else {
         if (!(result instanceof DataResult.Success)) {
            Unreachable.noWhenBranchMatched();
            return null;
         }

         if (((BaseResponseEntity)((DataResult.Success)result).getResponse()).getCode() == 0) {
            activity.showToastMessage("删除成功");
            ((GroupViewModel)activity.getViewModel()).getGroupData();
         } else {
            activity.showToastMessage(((BaseResponseEntity)((DataResult.Success)result).getResponse()).getMsg());
         }
      }

      return Unit.INSTANCE;
   }
}
