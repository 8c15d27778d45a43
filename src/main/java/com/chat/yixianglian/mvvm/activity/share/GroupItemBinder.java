package com.chat.yixianglian.mvvm.activity.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.TransmitSendBean;
import com.google.gson.Gson;

import java.util.ArrayList;

import com.kongzue.dialogx.interfaces.OnBindView;
import unnamed.IdRes;
import unnamed.UiHelper;
import unnamed.MessageForwarder;
import com.kongzue.dialogx.dialogs.CustomDialog;
import unnamed.StringExt;

/**
 * Confirmation dialog for sending the shared messages to the group at position in the activity's
 * groups list.
 */
public final class GroupItemBinder extends OnBindView {
    public final MessageShareActivity activity;
    public final int position;

    public GroupItemBinder(MessageShareActivity activity, int position, int layoutId) {
        super(layoutId);
        this.activity = activity;
        this.position = position;
    }

    // Forwards the shared messages to the chosen group, then closes the dialog and the page.
    public static void onConfirmClick(MessageShareActivity activity, int position, CustomDialog dialogController, View view) {
        // With an empty shareJson, confirm does nothing: the dialog and the page both stay open.
        if (!StringExt.isEmpty(MessageShareActivity.getShareJson(activity))) {
            MessageForwarder forwarder = MessageForwarder.INSTANCE;
            // Parsed from the JSON again rather than taken from an adapter. A null result becomes
            // an empty list.
            ArrayList parsed = new Gson().fromJson(MessageShareActivity.getShareJson(activity), TransmitSendBean.class);
            ArrayList messages = parsed == null ? new ArrayList() : parsed;
            // position must still be a valid index into groups. A refill of groups between bind
            // and confirm changes which group is targeted.
            Object group = MessageShareActivity.getGroups(activity).get(position);
            forwarder.forwardGroupMessages(activity, messages, (ImEntity.DataBean.GroupBean) group);
            // The dialog is dismissed before the page finishes.
            if (dialogController != null) {
                dialogController.dismiss();
            }

            activity.finishWithoutCallback();
        }

    }

    public static void onCancelClick(CustomDialog dialogController, View view) {
        if (dialogController != null) {
            dialogController.dismiss();
        }

    }

    public void onBind(CustomDialog dialogController, View view) {
        // A null view leaves every field unbound and no click handler attached.
        ImageView avatarView = view != null ? (ImageView) view.findViewById(IdRes.avatar) : null;
        TextView nameText = view != null ? (TextView) view.findViewById(IdRes.name) : null;
        TextView cancelButton = view != null ? (TextView) view.findViewById(IdRes.cancelButton) : null;
        TextView confirmButton = view != null ? (TextView) view.findViewById(IdRes.confirmButton) : null;
        if (nameText != null) {
            // Name, avatar and forward target all come from the same position.
            nameText.setText(MessageShareActivity.getGroups(activity).get(position).getGroupname());
        }

        if (avatarView != null) {
            UiHelper imageLoader = UiHelper.instance;
            MessageShareActivity owner = activity;
            String avatar = MessageShareActivity.getGroups(owner).get(position).getAvatar();
            UiHelper.setAvatarImage$default(imageLoader, owner, avatarView, avatar, null, 8, null);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener((v) -> onCancelClick(dialogController, v));
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener((v) -> onConfirmClick(activity, position, dialogController, v));
        }

    }

    @Override
    public void onBind(Object dialog, View view) {
        // Routes the untyped callback to the typed onBind. Any dialog other than a PopupDialog
        // raises ClassCastException.
        onBind((CustomDialog) dialog, view);
    }
}
