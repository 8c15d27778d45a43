package com.chat.yixianglian.mvvm.activity.scancode;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PermissionUtils;
import com.chat.yixianglian.base.BaseApp;
import com.chat.yixianglian.entity.QRcodeMessageEntity;
import com.chat.yixianglian.mvvm.activity.userinfo.UserInfoActivity;
import com.chat.yixianglian.widget.GlideEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.yxing.ScanCodeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.StringResources;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PermissionTipDialog;
import unnamed.DrawableIds;
import unnamed.StringExt;
import unnamed.MediaPermissionHelper;
import kotlin.text.StringsKt;
import unnamed.QrCodeUtil;
import unnamed.MimeTypes;
import unnamed.MediaPickerOptions;
import unnamed.MediaPicker;
import unnamed.MediaResultListener;
import unnamed.PickerResultHelper;
import unnamed.UiHelper;
import unnamed.ResourceIds4;
import unnamed.LayoutIds;

/**
 * 自定义扫码界面（基于 yxing 库）
 */
public final class CustomScanCodeActivity extends ScanCodeActivity {
    /**
     * Starts false and flips on every tap of the flash button; the button icon is chosen from it,
     * so the two stay in step.
     */
    public boolean flashlightOn;

    @Override
    public int c1() {
        return LayoutIds.activityCustomScanCode;
    }

    @Override
    public void d1() {
        super.d1();
        UiHelper.applyWindowInsets(UiHelper.INSTANCE, this, findViewById(android.R.id.content), null, null, 12, null);
        UiHelper.INSTANCE.setStatusBar(this, false, (FrameLayout) findViewById(ResourceIds4.topBar));

        ImageButton flashlightButton = findViewById(ResourceIds4.flashButton);
        View albumButton = findViewById(ResourceIds4.albumButton);
        ImageButton backButton = findViewById(ResourceIds4.backButton);

        backButton.setOnClickListener(view -> finish());

        // With media permissions already held the picker opens at once; otherwise a notice is
        // shown first and requestScanPermissions runs through it.
        albumButton.setOnClickListener(view -> {
            if (MediaPermissionHelper.INSTANCE.hasPermissions(this)) {
                openImagePicker();
            } else {
                MediaPermissionHelper.INSTANCE.requestWithNotice(this, this::requestScanPermissions);
            }
        });

        flashlightButton.setOnClickListener(view -> {
            flashlightOn = !flashlightOn;
            // G1 gets the new state before the icon is swapped.
            G1(flashlightOn);
            if (flashlightOn) {
                flashlightButton.setImageResource(DrawableIds.flashOn);
            } else {
                flashlightButton.setImageResource(DrawableIds.flashOff);
            }
        });
    }

    /**
     * Returns Unit.INSTANCE so it can be passed as this::requestScanPermissions. The tip
     * dialog stays up only while the system request runs; both result paths dismiss it.
     */
    private Unit requestScanPermissions() {
        final PermissionTipDialog request = PermissionTipDialog.newInstance(StringResources.permissionTitle, StringResources.permissionMessage).showTip();
        String[] permissions = MediaPermissionHelper.INSTANCE.getPermissions();
        PermissionUtils.permission((String[]) Arrays.copyOf(permissions, permissions.length))
                .callback((allGranted, grantedList, deniedForeverList, deniedList) -> {
                    request.dismissTip();
                    MediaPermissionHelper helper = MediaPermissionHelper.INSTANCE;
                    // Re-checks hasPermissions instead of trusting allGranted, so the picker opens
                    // whenever the helper's own check passes.
                    if (helper.hasPermissions(this)) {
                        openImagePicker();
                    } else {
                        helper.onPermissionDenied(this);
                    }
                })
                .rationale((transActivity, shouldRequest) -> {
                    request.dismissTip();
                    MediaPermissionHelper.INSTANCE.onPermissionDenied(this);
                })
                .request();
        return Unit.INSTANCE;
    }

    public final void openImagePicker() {
        // At most one image, with no camera tile, so onResult only ever reads index 0.
        MediaPickerOptions options = MediaPicker.create(this)
                .openGallery(MimeTypes.ofImage())
                .setMaxSelectNum(1)
                .setSpanCount(4)
                .setSelectionMode(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setDisplayCamera(false);
        PickerResultHelper.wrap(options)
                .forResult(new MediaResultListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(ArrayList medias) {
                        // Throws NullPointerException at once on a null list.
                        medias.getClass();
                        // Uses m() when F() is true, otherwise w().
                        boolean useSandboxPath = ((LocalMedia) medias.get(0)).F();
                        LocalMedia media = (LocalMedia) medias.get(0);
                        String path = useSandboxPath ? media.m() : media.w();
                        Uri uri = parsePathToUri(path);

                        String qrText = QrCodeUtil.decode(CustomScanCodeActivity.this, uri);

                        // A null or empty decode shows the "no scan result" toast and stops.
                        if (qrText == null || qrText.length() == 0) {
                            Toast.makeText(CustomScanCodeActivity.this, "暂无扫描结果", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Cheap, case-sensitive substring check for all four keys before Gson
                        // runs. Plain-text codes missing any key go straight to the toast.
                        if (StringsKt.contains(qrText, "avatar", false, 2, null) &&
                                StringsKt.contains(qrText, "id", false, 2, null) &&
                                StringsKt.contains(qrText, "name", false, 2, null) &&
                                StringsKt.contains(qrText, "type", false, 2, null)) {

                            Gson gson = new Gson();
                            QRcodeMessageEntity entity = (QRcodeMessageEntity) gson.fromJson(qrText, QRcodeMessageEntity.class);

                            // All four fields must be non-empty; snowflakeId is not checked and is
                            // passed on as it is.
                            if (entity.getType() == null || entity.getType().length() == 0 ||
                                    entity.getAvatar() == null || entity.getAvatar().length() == 0 ||
                                    entity.getName() == null || entity.getName().length() == 0 ||
                                    entity.getId() == null || entity.getId().length() == 0) {
                                Toast.makeText(CustomScanCodeActivity.this, "暂无扫描结果", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The friend and group intents differ only in isView versus isGroup.
                            // Any other type does nothing and shows no toast.
                            if (Intrinsics.areEqual(entity.getType(), "friend")) {
                                Intent intent = new Intent(CustomScanCodeActivity.this, UserInfoActivity.class)
                                        .putExtra("targetId", entity.getId())
                                        .putExtra("userName", entity.getName())
                                        .putExtra("portraitUri", entity.getAvatar())
                                        .putExtra("snowflakeId", entity.getSnowflakeId())
                                        .putExtra("isView", true)
                                        .putExtra("isIntent", true)
                                        .putExtra("isCard", true);
                                // The launch is delayed by 1000 ms on the main looper, and this
                                // screen is left open.
                                new Handler(Looper.getMainLooper()).postDelayed(() -> startActivity(intent), 1000);
                            } else if (Intrinsics.areEqual(entity.getType(), "group")) {
                                Intent intent = new Intent(CustomScanCodeActivity.this, UserInfoActivity.class)
                                        .putExtra("targetId", entity.getId())
                                        .putExtra("userName", entity.getName())
                                        .putExtra("portraitUri", entity.getAvatar())
                                        .putExtra("snowflakeId", entity.getSnowflakeId())
                                        .putExtra("isGroup", true)
                                        .putExtra("isIntent", true)
                                        .putExtra("isCard", true);
                                new Handler(Looper.getMainLooper()).postDelayed(() -> startActivity(intent), 1000);
                            }
                        } else {
                            Toast.makeText(CustomScanCodeActivity.this, "暂无扫描结果", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Returns null for a null or blank path, or for a plain path whose file does not exist.
     * Prefixes are matched case-sensitively.
     */
    public final Uri parsePathToUri(String path) {
        if (path == null || StringsKt.isBlank(path)) {
            return null;
        }

        if (StringExt.startsWith(path, "content://", false, 2, null)) {
            Uri parsed = Uri.parse(path);
            parsed.getClass();
            return parsed;
        }

        if (StringExt.startsWith(path, "file://", false, 2, null)) {
            Uri parsed = Uri.parse(path);
            parsed.getClass();
            return parsed;
        }

        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        try {
            BaseApp.Companion companion = BaseApp.Companion;
            return FileProvider.getUriForFile(companion.getAppContext(),
                    companion.getAppContext().getPackageName() + ".fileprovider",
                    file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super and always passes false, whatever flashlightOn holds.
        G1(false);
    }
}
