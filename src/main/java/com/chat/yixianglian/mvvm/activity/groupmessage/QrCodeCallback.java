/*
 * Receives the result of loading the group avatar and fills in the QR dialog's views. When the
 * avatar loads, the group's avatar, id and name go into a QRcodeMessageEntity, and its JSON is
 * drawn as a 200dp QR image with the avatar as a 35dp logo. The button then becomes a download
 * button that saves a snapshot of the whole layout. When the load fails, the button becomes a
 * refresh button that runs bindQrCodeLayout again, and that starts a new load with a new callback.
 */
package com.chat.yixianglian.mvvm.activity.groupmessage;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseApp;
import com.chat.yixianglian.entity.GroupInfoBean;
import com.chat.yixianglian.entity.QRcodeMessageEntity;
import com.chat.yixianglian.widget.ImageBackButton;
import com.google.gson.Gson;

import java.util.Objects;

import unnamed.BitmapCallback;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import unnamed.DrawableIds;
import unnamed.MediaSaver;
import unnamed.QrCodeUtil;
import unnamed.StringResources;
import kotlin.Unit;

public final class QrCodeCallback implements BitmapCallback {
    public final ImageBackButton button;
    public final GroupInfoBean bean;
    public final GroupMessageActivity activity;
    public final ImageView qrImage;
    public final ConstraintLayout layout;

    public QrCodeCallback(ImageBackButton button, GroupInfoBean bean, GroupMessageActivity activity, ImageView qrImage, ConstraintLayout layout) {
        super();
        this.button = button;
        this.bean = bean;
        this.activity = activity;
        this.qrImage = qrImage;
        this.layout = layout;
    }

    /**
     * Only the success flag picks the toast; the message passed by MediaSaver is not shown.
     */
    public static Unit onSaveResult(GroupMessageActivity activity, boolean success, String message) {
        if (success) {
            activity.showToastMessage("\u4fdd\u5b58\u6210\u529f");
        } else {
            activity.showToastMessage("\u4fdd\u5b58\u5931\u8d25");
        }
        return Unit.INSTANCE;
    }

    public static void reloadQrCode(GroupMessageActivity activity, ImageBackButton button, ImageView qrImage, ConstraintLayout layout, GroupInfoBean bean, View v) {
        GroupMessageActivity.bindQrCodeLayout(activity, button, qrImage, layout, bean);
    }

    /**
     * Renders the whole layout view, not just the QR image, to a bitmap, so the saved picture
     * holds everything inside that layout. The file name comes from the app's string resources.
     */
    public static void saveQrImage(GroupMessageActivity activity, ConstraintLayout layout, View v) {
        MediaSaver instance = MediaSaver.INSTANCE;
        Bitmap bitmap = ImageUtils.view2Bitmap(layout);
        String name = BaseApp.Companion.getInstance().getString(StringResources.saveImageName);
        instance.saveImageWithPermission(activity, bitmap, name, (success, message) -> onSaveResult(activity, (Boolean) success, (String) message));
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        ImageBackButton imageButton = this.button;
        if (imageButton != null) {
            imageButton.setImageResource(DrawableIds.icDownload);
        }

        imageButton = this.button;
        if (imageButton != null) {
            imageButton.setVisibility(View.VISIBLE);
        }

        // requireNonNull throws NullPointerException if the bean has no avatar, id or name, which
        // stops the QR code from being drawn.
        QRcodeMessageEntity entity = new QRcodeMessageEntity(Objects.requireNonNull(this.bean.getGroupAvatar()), Objects.requireNonNull(this.bean.getGroupId()), Objects.requireNonNull(this.bean.getGroupName()), "group", "");
        // The dp sizes are turned into pixels for the current screen density, and the loaded
        // avatar bitmap is replaced by the finished QR bitmap.
        bitmap = QrCodeUtil.createWithLogo(new Gson().toJson(entity), SizeUtils.dp2px(200.0F), bitmap, SizeUtils.dp2px(35.0F), SizeUtils.dp2px(35.0F), SizeUtils.dp2px(3.0F), SizeUtils.dp2px(3.0F), SizeUtils.dp2px(2.0F), -1);
        ImageView image = this.qrImage;
        if (image != null) {
            image.setImageBitmap(bitmap);
        }

        View buttonView = this.button;
        if (buttonView != null) {
            // The save listener is bound only after the QR image is set, so saving becomes
            // possible once a code is shown.
            buttonView.setOnClickListener(v -> saveQrImage(this.activity, this.layout, v));
        }

    }

    @Override
    public void onBitmapFailed() {
        ImageBackButton imageButton = this.button;
        if (imageButton != null) {
            imageButton.setImageResource(DrawableIds.icRefresh);
        }

        imageButton = this.button;
        if (imageButton != null) {
            imageButton.setVisibility(View.VISIBLE);
        }

        ImageBackButton backButton = this.button;
        if (backButton != null) {
            // The retry reuses the same bean, so only the avatar load is tried again while the QR
            // content stays the same.
            backButton.setOnClickListener(v -> reloadQrCode(this.activity, backButton, this.qrImage, this.layout, this.bean, v));
        }

    }
}
