/*
 * Fills the bottom approval dialog for one list entry with its title and content, and wires its
 * cancel, refuse and agree buttons. On bind it hands the dialog to ApprovalListActivity, which
 * later closes it once a verdict succeeds. Refuse and agree show the activity's loading indicator
 * and submit the entry's group id, approval id, verdict and remark through its ApprovalViewModel.
 * The activity's remark-result observer then hides the loading and reports the outcome.
 */
package com.chat.yixianglian.mvvm.activity.approval;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ApprovalListEntity;

import unnamed.ApprovalViewModel;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.dialogs.CustomDialog;
import unnamed.ViewIds;

public final class ApprovalDialogBinder extends OnBindView {
    /**
     * Owner activity: it supplies the view model and receives the dialog reference in onBind.
     */
    public final ApprovalListActivity activity;
    public final ApprovalListEntity.Data data;

    public ApprovalDialogBinder(ApprovalListActivity activity, ApprovalListEntity.Data data, int layoutId) {
        super(layoutId);
        this.activity = activity;
        this.data = data;
    }

    /**
     * Sends a rejection (false) with the remark text, and the numeric approval id is sent as a
     * string. The dialog stays open here; onRemarkResult closes it only when the server returns
     * code 0.
     */
    public static void onRefuseClick(ApprovalListActivity activity, ApprovalListEntity.Data data, EditText remarkText, View view) {
        // Mask 7 selects the default for all three preceding arguments, so the null, null and
        // false values are only placeholders.
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        ((ApprovalViewModel) activity.getViewModel())
                .submitApproval(data.getGroupId(), String.valueOf(data.getApprovalId()), false,
                String.valueOf(remarkText != null ? remarkText.getText() : null));
    }

    /**
     * Same request as onRefuseClick, with true as the verdict.
     */
    public static void onAgreeClick(ApprovalListActivity activity, ApprovalListEntity.Data data, EditText remarkText, View view) {
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        ((ApprovalViewModel) activity.getViewModel())
                .submitApproval(data.getGroupId(), String.valueOf(data.getApprovalId()), true,
                String.valueOf(remarkText != null ? remarkText.getText() : null));
    }

    public static void onCancelClick(CustomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void onBind(CustomDialog dialog, View view) {
        // Stored before any wiring so onRemarkResult can dismiss this exact dialog after a
        // successful submit.
        ApprovalListActivity.setPopupDialog(activity, dialog);
        // Every lookup is guarded on view, so a null view leaves all controls null and nothing is
        // filled in or wired.
        EditText remarkText = null;
        TextView titleView;
        if (view != null) {
            titleView = (TextView) view.findViewById(ViewIds.tv_title);
        } else {
            titleView = null;
        }
        TextView contentView;
        if (view != null) {
            contentView = (TextView) view.findViewById(ViewIds.tv_content);
        } else {
            contentView = null;
        }
        View cancelButton;
        if (view != null) {
            cancelButton = (TextView) view.findViewById(ViewIds.cancel_button);
        } else {
            cancelButton = null;
        }
        View refuseButton;
        if (view != null) {
            refuseButton = (TextView) view.findViewById(ViewIds.refuse_button);
        } else {
            refuseButton = null;
        }
        View agreeButton;
        if (view != null) {
            agreeButton = (TextView) view.findViewById(ViewIds.agree_button);
        } else {
            agreeButton = null;
        }
        if (view != null) {
            remarkText = (EditText) view.findViewById(ViewIds.et_remark);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(clicked -> onCancelClick(dialog, clicked));
        }
        if (refuseButton != null) {
            // A local copy is needed because the lambda requires an effectively final variable and
            // remarkText is assigned twice.
            EditText remark = remarkText;
            refuseButton.setOnClickListener(clicked -> onRefuseClick(activity, data, remark, clicked));
        }
        if (agreeButton != null) {
            EditText remark = remarkText;
            agreeButton.setOnClickListener(clicked -> onAgreeClick(activity, data, remark, clicked));
        }
        if (titleView != null) {
            titleView.setText(data.getTitle());
        }
        if (contentView != null) {
            contentView.setText(data.getContent());
        }
    }

    /**
     * Typed bridge for the untyped DialogBinder callback. A dialog that is not a CustomDialog
     * throws ClassCastException here.
     */
    @Override
    public void onBind(Object dialog, View view) {
        onBind((CustomDialog) dialog, view);
    }
}
