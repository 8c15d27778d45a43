package com.chat.yixianglian.mvvm.activity.projectManagement;

import com.chat.yixianglian.entity.ImEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityAddProjectManagementBinding;
import unnamed.AppConfig;
import unnamed.ArrayUtils;
import unnamed.ChoiceDialog;
import unnamed.ChoiceDialogListener;
import unnamed.CollectionUtils;
import unnamed.ProjectViewModel;

// Stores the ids of the selected members and shows their names.
public final class MemberSelectListener extends ChoiceDialogListener {
    public final AddProjectManagementActivity activity;

    public MemberSelectListener(AddProjectManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMembersSelected(Object dialog, CharSequence[] items, int[] indices) {
        applySelection((ChoiceDialog) dialog, items, indices);
    }

    /**
     * Previous ids are cleared first, so the stored ids reflect only the latest selection. Null
     * indices leave the list empty.
     */
    public void applySelection(ChoiceDialog choiceDialog, CharSequence[] items, int[] indices) {
        ((ProjectViewModel) activity.getViewModel()).getMemberUserIds().clear();
        if (indices != null) {
            for (int index : indices) {
                // Indices refer to the flattened friend list, built in the same order as the
                // dialog items in onPickMembersClick.
                List<ImEntity.DataBean.FriendBean.ListBean> members = new ArrayList<>();
                for (ImEntity.DataBean.FriendBean friendBean : AppConfig.INSTANCE.getImEntity().getData().getFriend()) {
                    CollectionUtils.addAll(members, friendBean.getList());
                }
                ((ProjectViewModel) activity.getViewModel()).getMemberUserIds().add(members.get(index).getId());
            }
        }
        ((ActivityAddProjectManagementBinding) activity.getBinding()).membersInput.setText(items != null ? ArrayUtils.join(items, ",", null, null, 0, null, null, 62, null) : null);
    }
}
