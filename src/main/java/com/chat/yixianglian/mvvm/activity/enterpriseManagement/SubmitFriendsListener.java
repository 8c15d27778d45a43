/*
 * Handles the friend picker's OK button. It sends the IDs gathered by SelectedIdsListener to
 * addGroupMember for the captured department, and the result reaches handleAddMemberResult in the
 * activity.
 */
package com.chat.yixianglian.mvvm.activity.enterpriseManagement;

import android.view.View;

import com.chat.yixianglian.base.BaseActivity;
import com.kongzue.dialogx.interfaces.BaseDialog;

import java.util.ArrayList;
import java.util.Collection;

import com.kongzue.dialogx.dialogs.BottomMenu;
import unnamed.GroupViewModel;
import kotlin.collections.CollectionsKt;
import com.kongzue.dialogx.interfaces.OnBottomMenuButtonClickListener;

public final class SubmitFriendsListener implements OnBottomMenuButtonClickListener {
   public final ArrayList selectedIds;
   public final EnterpriseManagementActivity activity;
   public final String departmentId;

   public SubmitFriendsListener(ArrayList selectedIds, EnterpriseManagementActivity activity, String departmentId) {
      this.selectedIds = selectedIds;
      this.activity = activity;
      this.departmentId = departmentId;
   }

   public boolean submit(BottomMenu dialog, View v) {
      Collection collection = this.selectedIds;
      // An empty selection shows a prompt toast and returns true, which keeps the menu open.
      // Otherwise loading is shown and false lets the menu close.
      if (collection != null && !collection.isEmpty()) {
         BaseActivity.showLoading$default(this.activity, null, null, false, 7, null);
         ((GroupViewModel)this.activity.getViewModel()).addGroupMember(this.departmentId, CollectionsKt.joinToString(this.selectedIds, ",", "", "", -1, "...", null));
         return false;
      } else {
         this.activity.showToastMessage("请选择员工");
         return true;
      }
   }

   /**
    * Every dialog this listener receives is cast to BottomMenu.
    */
   @Override
   public boolean onClick(BaseDialog dialog, View v) {
      return submit((BottomMenu) dialog, v);
   }
}
