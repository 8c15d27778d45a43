/*
 * Turns the friend picker's checked positions into user IDs and writes them into a list shared
 * with SubmitFriendsListener. On each multi-select callback the list is cleared and rebuilt, so it
 * matches the latest check state reported by the menu.
 */
package com.chat.yixianglian.mvvm.activity.enterpriseManagement;

import com.chat.yixianglian.entity.ImEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import kotlin.collections.CollectionsKt;

public final class SelectedIdsListener extends OnMenuItemSelectListener {
   public final ArrayList selectedIds;

   public SelectedIdsListener(ArrayList selectedIds) {
      super();
      this.selectedIds = selectedIds;
   }

   @Override
   public void onMultiItemSelect(Object dialog, CharSequence[] menu, int[] checkItems) {
      updateSelectedIds((BottomMenu) dialog, menu, checkItems);
   }

   public void updateSelectedIds(BottomMenu dialog, CharSequence[] menu, int[] checkItems) {
      this.selectedIds.clear();
      // When checkItems is null, the list stays empty after the clear.
      if (checkItems != null) {
         ArrayList list = this.selectedIds;

         // Checked positions index into all friends flattened in the same order as the dialog items.
         for (int index : checkItems) {
            List<ImEntity.DataBean.FriendBean> friend = AppConfig.instance.getImEntity().getData().getFriend();
            List allMembers = new ArrayList<>();

            for (ImEntity.DataBean.FriendBean bean : friend) {
               List<ImEntity.DataBean.FriendBean.ListBean> list2 = bean.getList();
               CollectionsKt.addAll(allMembers, (Iterable) list2);
            }

            // For example, with groups of 2 and 3 members and checked positions {0, 3}, the list
            // gets the first member of group one and the second member of group two.
            list.add(((ImEntity.DataBean.FriendBean.ListBean) allMembers.get(index)).getId());
         }
      }

   }
}
