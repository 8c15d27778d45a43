package com.chat.yixianglian.mvvm.activity.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.yixianglian.entity.ImEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import com.kongzue.dialogx.interfaces.OnBindView;
import unnamed.DrawableRes;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialogx.dialogs.CustomDialog;
import unnamed.ResourceIds4;
import unnamed.StringResources;
import unnamed.UiHelper;

/**
 * 群组分享确认弹窗
 */
public final class GroupItemBinder extends OnBindView {

    /**
     * The activity supplies strings and the image-loading context, and it is the page closed after
     * sharing.
     */
    public final ShareGroupActivity activity;
    public final ImEntity.DataBean.GroupBean bean;

    public GroupItemBinder(
            @NonNull ShareGroupActivity activity,
            @NonNull ImEntity.DataBean.GroupBean bean,
            int dialogId
    ) {
        super(dialogId);
        this.activity = activity;
        this.bean = bean;
    }

    public void onBind(
            @Nullable CustomDialog dialog,
            @Nullable View view
    ) {
        // If the dialog has no view, every lookup is skipped. Each child view is also optional and
        // is bound only when it is found.
        RoundedImageView avatarView = view != null ? view.findViewById(ResourceIds4.avatar) : null;
        TextView titleView = view != null ? view.findViewById(ResourceIds4.title) : null;
        TextView nameView = view != null ? view.findViewById(ResourceIds4.name) : null;
        TextView cancelButton = view != null ? view.findViewById(ResourceIds4.cancelButton) : null;
        TextView shareButton = view != null ? view.findViewById(ResourceIds4.shareButton) : null;
        if (avatarView != null) {
            UiHelper helper = UiHelper.instance;
            ShareGroupActivity context = activity;
            String avatarUrl = bean.getAvatar();
            // The default avatar is both placeholder and error image, so a missing or failing
            // avatar URL still shows a picture.
            RequestOptions options = new RequestOptions()
                    .placeholder(DrawableRes.defaultAvatar)
                    .error(DrawableRes.defaultAvatar);
            options = options.override(Integer.MIN_VALUE);
            helper.loadImage(context, avatarView, avatarUrl, options);
        }
        if (titleView != null) {
            titleView.setText(activity.getString(StringResources.shareTitle));
        }
        if (nameView != null) {
            nameView.setText(bean.getGroupname());
        }
        if (cancelButton != null) {
            // The dialog may be null, so both click handlers check it before dismissing.
            cancelButton.setOnClickListener(v -> onCancelClick(dialog, v));
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(v -> onShareClick(dialog, activity, v));
        }
    }

    /**
     * This generic entry point casts to PopupDialog. Any other dialog type fails here with
     * ClassCastException.
     */
    @Override
    public void onBind(Object dialog, View view) {
        onBind((CustomDialog) dialog, view);
    }

    public static void onCancelClick(CustomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The dialog is dismissed first. Then the success toast is shown and the share page is closed.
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
