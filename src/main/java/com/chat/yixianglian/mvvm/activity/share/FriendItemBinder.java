/*
 * Shows the confirmation dialog for a friend picked on the share-to-friend page. It fills the
 * avatar, a fixed label, the friend's username and friend name, and wires the two buttons.
 * CustomDialog calls the untyped onBind, which casts and forwards to the typed one. Cancel only
 * dismisses the dialog. Confirm also shows the invite-sent toast and closes the page.
 */
package com.chat.yixianglian.mvvm.activity.share;

import android.view.View;
import android.widget.TextView;

import com.chat.yixianglian.entity.ImEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import com.kongzue.dialogx.interfaces.OnBindView;
import unnamed.DrawableRes;
import unnamed.IdRes;
import unnamed.UiHelper;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialogx.dialogs.CustomDialog;
import unnamed.StringRes;

public final class FriendItemBinder extends OnBindView {
    public final ShareFriendActivity activity;
    /**
     * The row tapped in ShareFriendActivity's adapter; it supplies the avatar URL and both names.
     */
    public final ImEntity.DataBean.FriendBean.ListBean bean;

    public FriendItemBinder(ShareFriendActivity activity, ImEntity.DataBean.FriendBean.ListBean bean, int layoutId) {
        super(layoutId);
        this.activity = activity;
        this.bean = bean;
    }

    public static void onCancelClick(CustomDialog dialogController, View view) {
        if (dialogController != null) {
            dialogController.dismiss();
        }

    }

    /**
     * Nothing is sent here. Confirm dismisses the dialog, shows the toast and then finishes the
     * page, in that order.
     */
    public static void onConfirmClick(CustomDialog dialogController, ShareFriendActivity activity, View view) {
        if (dialogController != null) {
            dialogController.dismiss();
        }

        String message = activity.getString(StringRes.inviteSentMessage);
        activity.showToastMessage(message);
        activity.finishWithoutCallback();
    }

    public void onBind(CustomDialog dialogController, View view) {
        // Each lookup is guarded against a null view. An id missing from the layout gives null,
        // and that widget's step below is skipped.
        RoundedImageView icon = view != null ? (RoundedImageView) view.findViewById(IdRes.avatar) : null;
        TextView labelText = view != null ? (TextView) view.findViewById(IdRes.label) : null;
        TextView nameText = view != null ? (TextView) view.findViewById(IdRes.name) : null;
        TextView subtitleText = view != null ? (TextView) view.findViewById(IdRes.subtitle) : null;
        TextView cancelButton = view != null ? (TextView) view.findViewById(IdRes.cancelButton) : null;
        TextView confirmButton = view != null ? (TextView) view.findViewById(IdRes.confirmButton) : null;
        if (icon != null) {
            UiHelper imageLoader = UiHelper.instance;
            String avatar = bean.getAvatar();
            // The placeholder is also the error image, so a failed or empty avatar URL still shows
            // it. Integer.MIN_VALUE is Glide's original-size value.
            RequestOptions imageOptions = (RequestOptions) (new RequestOptions()).placeholder(DrawableRes.placeholder);
            imageOptions = (RequestOptions) imageOptions.error(DrawableRes.placeholder);
            imageOptions = (RequestOptions) imageOptions.override(Integer.MIN_VALUE);
            imageLoader.loadImage(activity, icon, avatar, imageOptions);
        }

        if (labelText != null) {
            labelText.setText(activity.getString(StringRes.friendLabel));
        }

        if (nameText != null) {
            nameText.setText(bean.getUsername());
        }

        if (subtitleText != null) {
            subtitleText.setText(bean.getFriendname());
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener((v) -> onCancelClick(dialogController, v));
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener((v) -> onConfirmClick(dialogController, activity, v));
        }

    }

    @Override
    public void onBind(Object dialog, View view) {
        // A dialog that is not a CustomDialog raises ClassCastException.
        onBind((CustomDialog) dialog, view);
    }
}
