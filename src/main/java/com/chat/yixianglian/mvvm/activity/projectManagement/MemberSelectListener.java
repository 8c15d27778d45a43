/*
 * Handles confirmation of the members multi-select menu opened by AddProjectManagementActivity. It
 * replaces the view model's member id list with the ids at the chosen positions and shows the
 * chosen names in the members field.
 */
package com.chat.yixianglian.mvvm.activity.projectManagement;

import com.chat.yixianglian.entity.ImEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityAddProjectManagementBinding;
import unnamed.AppConfig;
import kotlin.collections.ArraysKt;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import kotlin.collections.CollectionsKt;
import unnamed.ProjectViewModel;

// Stores the ids of the selected members and shows their names.
public final class MemberSelectListener extends OnMenuItemSelectListener<BottomMenu> {
    public final AddProjectManagementActivity activity;

    public MemberSelectListener(AddProjectManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiItemSelect(BottomMenu dialog, CharSequence[] items, int[] indices) {
        applySelection(dialog, items, indices);
    }

    /**
     * The id list is cleared first, so each confirm replaces the previous selection instead of
     * adding to it. The items passed in are then joined with commas and no truncation limit, so
     * items A and B give the text "A,B".
     */
    public void applySelection(BottomMenu choiceDialog, CharSequence[] items, int[] indices) {
        ((ProjectViewModel) activity.getViewModel()).getMemberUserIds().clear();
        // With null indices the id list stays empty after the clear.
        if (indices != null) {
            for (int index : indices) {
                // The flattened friend list is rebuilt in the same order as the menu's name list,
                // so an index maps to the member whose name sat at that position.
                List<ImEntity.DataBean.FriendBean.ListBean> members = new ArrayList<>();
                for (ImEntity.DataBean.FriendBean friendBean : AppConfig.INSTANCE.getImEntity().getData().getFriend()) {
                    CollectionsKt.addAll(members, friendBean.getList());
                }
                ((ProjectViewModel) activity.getViewModel()).getMemberUserIds().add(members.get(index).getId());
            }
        }
        ((ActivityAddProjectManagementBinding) activity.getBinding()).membersInput.setText(items != null ? ArraysKt.joinToString(items, ",", "", "", -1, "...", null) : null);
    }
}
