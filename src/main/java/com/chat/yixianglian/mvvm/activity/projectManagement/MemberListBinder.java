/*
 * Fills the member dialog that showMembers opens. When DialogX binds the dialog, onBind first
 * stores it on the activity, so the notify and remind handlers can dismiss it later. It then
 * attaches the activity's single member adapter to the dialog's RecyclerView. Finally it loads the
 * members from the successful result into that adapter.
 */
package com.chat.yixianglian.mvvm.activity.projectManagement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.NoticeMemberEntity;

import unnamed.IdRes;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import kotlin.collections.CollectionsKt;

/**
 * Binds the member list dialog: remembers the dialog on the activity and fills its list with the loaded members.
 */
public final class MemberListBinder extends OnBindView {
    public final ProjectManagementDetailsActivity activity;
    /**
     * Cast to DataResult.Success without a check in onBind. showMembers builds this binder only
     * inside its Success branch.
     */
    public final DataResult result;

    public MemberListBinder(ProjectManagementDetailsActivity activity, DataResult result, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
        this.result = result;
    }

    public void onBind(CustomDialog dialog, View view) {
        // Must run before the list is filled, so a later code 0 response can dismiss this exact
        // dialog.
        ProjectManagementDetailsActivity.setDialog(activity, dialog);
        RecyclerView recyclerView;
        if (view != null) {
            recyclerView = (RecyclerView) view.findViewById(IdRes.recyclerView);
        } else {
            recyclerView = null;
        }
        // recyclerView is null when view is null or has no view with that id. In that case the
        // adapter is not attached, but its list is still replaced below.
        if (recyclerView != null) {
            recyclerView.setAdapter(ProjectManagementDetailsActivity.getMemberAdapterOf(activity));
        }
        // toMutableList builds a new mutable list from the response data, so the adapter does not
        // hold the response's own list.
        ProjectManagementDetailsActivity.getMemberAdapterOf(activity)
                .setList(CollectionsKt.toMutableList(((NoticeMemberEntity) ((DataResult.Success) result).getResponse()).getData()));
    }

    @Override
    public void onBind(Object dialog, View view) {
        // Generic entry point: casts the dialog to CustomDialog and forwards to the typed
        // overload.
        onBind((CustomDialog) dialog, view);
    }
}
