/*
 * Shows the group confirmation dialog in two modes, and the constructor used picks the mode.
 * Forward mode holds a MessageShareActivity and an index into its groups. Share mode holds a
 * ShareGroupActivity and the group bean. onBind sends a non-null bean to onBindShare and every
 * other case to the forward binding. In forward mode, confirm parses the activity's share JSON,
 * hands the messages to MessageForwarder for that group, then dismisses the dialog and finishes
 * the page. In share mode, confirm only dismisses, shows a toast and finishes. Cancel only
 * dismisses in both modes.
 */
package com.chat.yixianglian.mvvm.activity.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.TransmitSendBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.makeramen.roundedimageview.RoundedImageView;
import unnamed.DrawableRes;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ResourceIds4;
import unnamed.StringResources;

import com.kongzue.dialogx.interfaces.OnBindView;
import unnamed.IdRes;
import unnamed.UiHelper;
import unnamed.MessageForwarder;
import com.kongzue.dialogx.dialogs.CustomDialog;
import android.text.TextUtils;

public final class GroupItemBinder extends OnBindView {
    public final MessageShareActivity activity;
    /**
     * Index into MessageShareActivity's groups list. It is -1 in share mode, where no code reads
     * it.
     */
    public final int position;
    /**
     * The group share page and the group of its confirmation dialog; both are null in the forward
     * dialog of MessageShareActivity.
     */
    public final ShareGroupActivity shareActivity;
    public final ImEntity.DataBean.GroupBean bean;

    public GroupItemBinder(MessageShareActivity activity, int position, int layoutId) {
        super(layoutId);
        this.activity = activity;
        this.position = position;
        this.shareActivity = null;
        this.bean = null;
    }

    /**
     * Share-mode constructor. It leaves activity null, so the forward binding must never run on an
     * instance built here.
     */
    public GroupItemBinder(
            @NonNull ShareGroupActivity activity,
            @NonNull ImEntity.DataBean.GroupBean bean,
            int dialogId
    ) {
        super(dialogId);
        this.activity = null;
        this.position = -1;
        this.shareActivity = activity;
        this.bean = bean;
    }

    // Forwards the shared messages to the chosen group, then closes the dialog and the page.
    public static void onConfirmClick(MessageShareActivity activity, int position, CustomDialog dialogController, View view) {
        // With empty share JSON the click does nothing: the dialog and the page both stay open,
        // because dismiss and finish sit inside this check.
        if (!TextUtils.isEmpty(MessageShareActivity.getShareJson(activity))) {
            MessageForwarder forwarder = MessageForwarder.INSTANCE;
            // Gson returns null for a JSON null value; an empty list is then forwarded instead.
            ArrayList parsed = new Gson().fromJson(MessageShareActivity.getShareJson(activity), TransmitSendBean.class);
            ArrayList messages = parsed == null ? new ArrayList() : parsed;
            // The group is read by position at click time, so the groups list must still hold that
            // index or get throws IndexOutOfBoundsException.
            Object group = MessageShareActivity.getGroups(activity).get(position);
            forwarder.forwardGroupMessages(activity, messages, (ImEntity.DataBean.GroupBean) group);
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

    /**
     * Forward-mode binding. Name and avatar come from the activity's groups by position, so
     * activity must be non-null.
     */
    public void onBind(CustomDialog dialogController, View view) {
        ImageView avatarView = view != null ? (ImageView) view.findViewById(IdRes.avatar) : null;
        TextView nameText = view != null ? (TextView) view.findViewById(IdRes.name) : null;
        TextView cancelButton = view != null ? (TextView) view.findViewById(IdRes.cancelButton) : null;
        TextView confirmButton = view != null ? (TextView) view.findViewById(IdRes.confirmButton) : null;
        if (nameText != null) {
            nameText.setText(MessageShareActivity.getGroups(activity).get(position).getGroupname());
        }

        if (avatarView != null) {
            UiHelper imageLoader = UiHelper.instance;
            MessageShareActivity owner = activity;
            String avatar = MessageShareActivity.getGroups(owner).get(position).getAvatar();
            // This uses UiHelper's avatar helper rather than the custom Glide options of the share
            // binding.
            imageLoader.setAvatarImage(owner, avatarView, avatar);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener((v) -> onCancelClick(dialogController, v));
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener((v) -> onConfirmClick(activity, position, dialogController, v));
        }

    }

    // 群组分享确认弹窗 (ShareGroupActivity)
    public void onBindShare(
            @Nullable CustomDialog dialog,
            @Nullable View view
    ) {
        // The share dialog's views are looked up by ResourceIds4 ids, not IdRes, and each one is
        // skipped when absent.
        RoundedImageView avatarView = view != null ? view.findViewById(ResourceIds4.avatar) : null;
        TextView titleView = view != null ? view.findViewById(ResourceIds4.title) : null;
        TextView nameView = view != null ? view.findViewById(ResourceIds4.name) : null;
        TextView cancelButton = view != null ? view.findViewById(ResourceIds4.cancelButton) : null;
        TextView shareButton = view != null ? view.findViewById(ResourceIds4.shareButton) : null;
        if (avatarView != null) {
            UiHelper helper = UiHelper.instance;
            ShareGroupActivity context = shareActivity;
            String avatarUrl = bean.getAvatar();
            RequestOptions options = new RequestOptions()
                    .placeholder(DrawableRes.defaultAvatar)
                    .error(DrawableRes.defaultAvatar);
            // Integer.MIN_VALUE is Glide's original-size value, so the avatar is not resized to
            // the view.
            options = options.override(Integer.MIN_VALUE);
            helper.loadImage(context, avatarView, avatarUrl, options);
        }
        if (titleView != null) {
            // The title is a fixed string; the name comes from the bean given to the constructor.
            titleView.setText(shareActivity.getString(StringResources.shareTitle));
        }
        if (nameView != null) {
            nameView.setText(bean.getGroupname());
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> onCancelClick(dialog, v));
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(v -> onShareClick(dialog, shareActivity, v));
        }
    }

    @Override
    public void onBind(Object dialog, View view) {
        // Routes the untyped callback to the typed onBind. Any dialog other than a PopupDialog
        // raises ClassCastException. The group share page's dialog has its own binding.
        if (bean != null) { onBindShare((CustomDialog) dialog, view); return; }
        // Reached only when bean is null, which means the forward-mode constructor was used.
        onBind((CustomDialog) dialog, view);
    }

    /**
     * Share confirm issues no request. It dismisses the dialog, shows the success toast and
     * finishes ShareGroupActivity without a callback.
     */
    public static void onShareClick(CustomDialog dialog, ShareGroupActivity activity, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        String message = activity.getString(StringResources.shareSuccessMessage);
        activity.showToastMessage(message);
        activity.finishWithoutCallback();
    }
}
