/*
 * Receives the outcome of the avatar bitmap load started by bindQrCodeViews. In both outcomes it
 * reveals the save button and serializes the user's avatar, id and username, with type "friend"
 * and an empty snowflakeId, to JSON with Gson. It renders that JSON as a QR code into qrImage and
 * wires the save button to snapshot qrLayout and store it through MediaSaver. On success the
 * loaded avatar becomes the code's logo; on failure a plain code is generated.
 */
package com.chat.yixianglian.mvvm.activity.newuser;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.base.BaseApp;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.QRcodeMessageEntity;
import com.chat.yixianglian.widget.ImageBackButton;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;

import kotlin.Unit;
import unnamed.BitmapCallback;
import unnamed.DrawableIds;
import unnamed.MediaSaver;
import unnamed.QrCodeUtil;
import unnamed.StringResources;

    public final class QrCodeCallback implements BitmapCallback {

        private static final String QR_CODE_TYPE_FRIEND = "friend";
        /**
         * These sizes are in dp and are converted with SizeUtils.dp2px where they are used; at a
         * density of 3.0, for example, 200 dp becomes 600 px.
         */
        private static final int QR_CODE_LOGO_SIZE = 35;
        private static final int QR_CODE_PADDING = 3;
        private static final int QR_CODE_BORDER = 2;
        private static final int QR_CODE_MARGIN = 200;

        /**
         * The views may be null when the dialog layout lacks them; saveButton and qrImage are
         * null-checked before each use.
         */
        public final ImageBackButton saveButton;
        public final ImEntity entity;
        public final MineActivity activity;
        public final ImageView qrImage;
        public final ConstraintLayout qrLayout;

        public QrCodeCallback(ImageBackButton saveButton, ImEntity entity, MineActivity activity, ImageView qrImage, ConstraintLayout qrLayout) {
            this.saveButton = saveButton;
            this.entity = entity;
            this.activity = activity;
            this.qrImage = qrImage;
            this.qrLayout = qrLayout;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            if (saveButton != null) {
                // The button gets its default icon and is made visible (0 is View.VISIBLE) before
                // the code is drawn.
                saveButton.setImageResource(DrawableIds.DEFAULT_ICON);
            }
            if (saveButton != null) {
                saveButton.setVisibility(0);
            }
            // Each field falls back to "" when any link in the entity chain is null, so the
            // payload never carries a null value.
            String avatar = entity != null && entity.getData() != null && entity.getData().getMine() != null
                    && entity.getData().getMine().getAvatar() != null
                    ? entity.getData().getMine().getAvatar()
                    : "";
            String userId = entity != null && entity.getData() != null && entity.getData().getMine() != null
                    && entity.getData().getMine().getId() != null
                    ? entity.getData().getMine().getId()
                    : "";
            String userName = entity != null && entity.getData() != null && entity.getData().getMine() != null
                    && entity.getData().getMine().getUsername() != null
                    ? entity.getData().getMine().getUsername()
                    : "";
            // The type is always "friend". snowflakeId is a non-null Kotlin parameter, so it is
            // sent empty.
            QRcodeMessageEntity qrcodeMessage = new QRcodeMessageEntity(
                    avatar,
                    userId,
                    userName,
                    QR_CODE_TYPE_FRIEND,
                    ""
            );
            // The JSON text is encoded with the loaded avatar as its logo; all dimensions pass
            // through dp2px, so the code scales with screen density.
            Bitmap qrCodeBitmap = QrCodeUtil.createWithLogo(
                new Gson().toJson(qrcodeMessage),
                SizeUtils.dp2px(QR_CODE_MARGIN),
                bitmap,
                SizeUtils.dp2px(QR_CODE_LOGO_SIZE),
                SizeUtils.dp2px(QR_CODE_LOGO_SIZE),
                SizeUtils.dp2px(QR_CODE_PADDING),
                SizeUtils.dp2px(QR_CODE_PADDING),
                SizeUtils.dp2px(QR_CODE_BORDER),
                Color.WHITE
            );
            if (qrImage != null) {
                qrImage.setImageBitmap(qrCodeBitmap);
            }
            if (saveButton != null) {
                // The snapshot of qrLayout is taken at click time, so the saved image contains
                // whatever the layout shows then, not only the QR bitmap.
                saveButton.setOnClickListener(v -> {
                    BaseActivity basePhotoActivity = activity.getActivity();
                    if (basePhotoActivity != null) {
                        MediaSaver.INSTANCE.saveImageWithPermission(basePhotoActivity,
                                ImageUtils.view2Bitmap(qrLayout),
                                BaseApp.Companion.getAppContext().getString(StringResources.SAVE_TITLE),
                                (success, error) -> {
                            // The callback's success flag is cast to Boolean and picks the success
                            // or failure toast.
                            if ((Boolean) success) {
                                activity.showToastMessage("保存成功");
                            } else {
                                activity.showToastMessage("保存失败");
                            }
                            return Unit.INSTANCE;
                        });
                    }
                });
            }
        }

        @Override
        public void onBitmapFailed() {
            if (saveButton != null) {
                saveButton.setImageResource(DrawableIds.DEFAULT_ICON);
            }
            if (saveButton != null) {
                saveButton.setVisibility(0);
            }
            String avatar = entity != null && entity.getData() != null && entity.getData().getMine() != null
                    && entity.getData().getMine().getAvatar() != null
                    ? entity.getData().getMine().getAvatar()
                    : "";
            String userId = entity != null && entity.getData() != null && entity.getData().getMine() != null
                    && entity.getData().getMine().getId() != null
                    ? entity.getData().getMine().getId()
                    : "";
            String userName = entity != null && entity.getData() != null && entity.getData().getMine() != null
                    && entity.getData().getMine().getUsername() != null
                    ? entity.getData().getMine().getUsername()
                    : "";
            QRcodeMessageEntity qrcodeMessage = new QRcodeMessageEntity(
                    avatar,
                    userId,
                    userName,
                    QR_CODE_TYPE_FRIEND,
                    ""
            );
            Bitmap qrCodeBitmap = QrCodeUtil.create(
                    new Gson().toJson(qrcodeMessage)
            );
            if (qrImage != null) {
                qrImage.setImageBitmap(qrCodeBitmap);
            }
            if (saveButton != null) {
                // The save behaviour matches onBitmapLoaded: it snapshots qrLayout and reports the
                // result by toast.
                saveButton.setOnClickListener(v -> {
                    BaseActivity basePhotoActivity = activity.getActivity();
                    if (basePhotoActivity != null) {
                        MediaSaver.INSTANCE.saveImageWithPermission(basePhotoActivity,
                                ImageUtils.view2Bitmap(qrLayout),
                                BaseApp.Companion.getAppContext().getString(StringResources.SAVE_TITLE),
                                (success, error) -> {
                            if ((Boolean) success) {
                                activity.showToastMessage("保存成功");
                            } else {
                                activity.showToastMessage("保存失败");
                            }
                            return Unit.INSTANCE;
                        });
                    }
                });
            }
        }
    }
