/*
 * Receives the outcome of loading a group's avatar and fills the QR card dialog with a QR code and
 * a save button. Both outcomes show the save button with its save icon and encode the same JSON
 * payload: a QRcodeMessageEntity holding the group avatar, id and name, the type "group" and an
 * empty last field. A loaded avatar is drawn into the code as a logo; a failed load yields a plain
 * code. The save button renders the whole card to a bitmap and hands it to MediaSaver, whose
 * result ends in a toast.
 */
package com.chat.yixianglian.mvvm.activity.groupmessage;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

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

public final class GroupNewMessageActivity$QrCodeCallback implements BitmapCallback {
    public final ImageBackButton button;
    public final GroupInfoBean bean;
    public final GroupNewMessageActivity activity;
    public final ImageView imageView;
    public final ConstraintLayout layout;

    // Builds the QR code with the group avatar as logo
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (this.button != null) {
            this.button.setImageResource(DrawableIds.saveIcon);
        }

        if (this.button != null) {
            this.button.setVisibility(0);
        }

        // requireNonNull throws a NullPointerException here if the avatar, id or name is null,
        // before any QR image is set.
        QRcodeMessageEntity entity = new QRcodeMessageEntity(Objects.requireNonNull(this.bean.getGroupAvatar()), Objects.requireNonNull(this.bean.getGroupId()), Objects.requireNonNull(this.bean.getGroupName()), "group", "");
        // Every size is given in dp and converted to pixels for the current screen; 200dp follows
        // the payload, and the avatar bitmap comes after it.
        Bitmap qrBitmap = QrCodeUtil.createWithLogo(new Gson().toJson(entity), SizeUtils.dp2px(200.0F), bitmap, SizeUtils.dp2px(35.0F), SizeUtils.dp2px(35.0F), SizeUtils.dp2px(3.0F), SizeUtils.dp2px(3.0F), SizeUtils.dp2px(2.0F), -1);
        if (this.imageView != null) {
            this.imageView.setImageBitmap(qrBitmap);
        }

        if (this.button != null) {
            this.button.setOnClickListener((v) -> {
                // The save captures the card layout rather than the QR view alone, so the avatar,
                // name and tip text end up in the saved picture.
                saveQrImage(activity, layout, v);
            });
        }

    }

    // Falls back to a plain QR code when the avatar could not be loaded
    @Override
    public void onBitmapFailed() {
        if (this.button != null) {
            this.button.setImageResource(DrawableIds.saveIcon);
        }

        if (this.button != null) {
            this.button.setVisibility(0);
        }

        QRcodeMessageEntity entity = new QRcodeMessageEntity(Objects.requireNonNull(this.bean.getGroupAvatar()), Objects.requireNonNull(this.bean.getGroupId()), Objects.requireNonNull(this.bean.getGroupName()), "group", "");
        // create is given only the payload string, with no logo or size arguments.
        Bitmap qrBitmap = QrCodeUtil.create(new Gson().toJson(entity));
        if (this.imageView != null) {
            this.imageView.setImageBitmap(qrBitmap);
        }

        if (this.button != null) {
            this.button.setOnClickListener((v) -> {
                saveQrImageAlt(activity, layout, v);
            });
        }

    }

    public GroupNewMessageActivity$QrCodeCallback(ImageBackButton button, GroupInfoBean b, GroupNewMessageActivity activity, ImageView imageView, ConstraintLayout layout) {
        this.button = button;
        this.bean = b;
        this.activity = activity;
        this.imageView = imageView;
        this.layout = layout;
    }

    /**
     * Shows a fixed success or failure text chosen by the flag and ignores the saver's message
     * string. It returns Unit because the saver's callback is a Kotlin function.
     */
    public static Unit showSaveResult(GroupNewMessageActivity a, boolean aBoolean, String string) {
        if (aBoolean) {
            a.showToastMessage("保存成功");
        } else {
            a.showToastMessage("保存失败");
        }

        return Unit.INSTANCE;
    }

    /**
     * Behaves like showSaveResult; each save handler is paired with one of the two.
     */
    public static Unit showSaveResultAlt(GroupNewMessageActivity a, boolean success, String string) {
        if (success) {
            a.showToastMessage("保存成功");
        } else {
            a.showToastMessage("保存失败");
        }

        return Unit.INSTANCE;
    }

    /**
     * The picture is stored under the name from StringResources.savedImageName, and the saver
     * reports back through showSaveResultAlt.
     */
    public static void saveQrImage(GroupNewMessageActivity activity, ConstraintLayout cardLayout, View v) {
        Bitmap bitmap = ImageUtils.view2Bitmap(cardLayout);
        String name = BaseApp.Companion.getInstance().getString(StringResources.savedImageName);
        MediaSaver.INSTANCE.saveImageWithPermission(activity, bitmap, name, (success, message) -> showSaveResultAlt(activity, (Boolean) success, (String) message));
    }

    public static void saveQrImageAlt(GroupNewMessageActivity activity, ConstraintLayout cardLayout, View v) {
        Bitmap bitmap = ImageUtils.view2Bitmap(cardLayout);
        String name = BaseApp.Companion.getInstance().getString(StringResources.savedImageName);
        MediaSaver.INSTANCE.saveImageWithPermission(activity, bitmap, name, (success, message) -> showSaveResult(activity, (Boolean) success, (String) message));
    }
}
