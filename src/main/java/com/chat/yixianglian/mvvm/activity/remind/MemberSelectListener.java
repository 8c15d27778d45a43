/*
 * Handles multi-selection in the member picker. Each time the selection changes, it writes the
 * selected names, joined by commas, into the shared holder that the dialog's OK button later
 * shows. It then rebuilds the view model's target lists from scratch, adding the user id of each
 * selected member and the selected positions themselves. Finally the dialog title reports whether
 * every member or only some of them are selected.
 */
package com.chat.yixianglian.mvvm.activity.remind;

import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.GroupInfoBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import unnamed.MessageReminderViewModel;
import unnamed.StringResources;

public final class MemberSelectListener extends OnMenuItemSelectListener<BottomMenu> {
    public final Ref.ObjectRef holder;
    public final MessageRemindActivity activity;
    public final DataResult result;

    public MemberSelectListener(Ref.ObjectRef holder, MessageRemindActivity activity, DataResult result) {
        super();
        this.holder = holder;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onMultiItemSelect(BottomMenu dialog, CharSequence[] selected, int[] index) {
        onMembersSelected((BottomMenu) dialog, selected, index);
    }

    public void onMembersSelected(BottomMenu dialog, CharSequence[] selected, int[] index) {
        // With separator "," and no prefix, postfix or limit, names A and B become "A,B".
        holder.element = ArraysKt.joinToString(selected, ",", "", "", -1, "...", null);
        ((MessageReminderViewModel)activity.getViewModel()).getTargetUserIds().clear();
        ((MessageReminderViewModel)activity.getViewModel()).getTargetDeptIds().clear();
        if (index != null) {
            for (int i : index
            ) {
                ArrayList userIds = ((MessageReminderViewModel) activity.getViewModel()).getTargetUserIds();
                List<GroupInfoBean.MembersBean> membersBeans = ((GroupInfoBean) ((DataResult.Success) result).getResponse()).getMembers();
                // The id list of all members is rebuilt for each selected position and then
                // indexed by it. For positions [0, 2], the ids of members 0 and 2 are added, and 0
                // and 2 go into getTargetDeptIds.
                ArrayList memberIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(membersBeans, 10));
                for (GroupInfoBean.MembersBean member : membersBeans) {
                    memberIds.add(member.getUserId());
                }

                userIds.add(memberIds.get(i));
                ((MessageReminderViewModel) activity.getViewModel()).getTargetDeptIds().add(Integer.valueOf(i));
            }
        }

        // A null index counts as zero selected, so an empty member list still reads as all
        // selected.
        if ((index != null ? index.length : 0) == ((GroupInfoBean) ((DataResult.Success) result).getResponse()).getMembers().size()) {
            if (dialog != null) {
                dialog.setTitle(activity.getString(StringResources.allSelected));
            }
        } else if (dialog != null) {
            dialog.setTitle(activity.getString(StringResources.partSelected));
        }
    }
}
