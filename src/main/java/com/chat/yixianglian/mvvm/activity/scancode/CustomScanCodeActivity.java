/*
 * Builds a scanning screen on the yxing scanner activity, adding a back button, a flashlight
 * toggle and decoding of a code from a gallery image. A tap on the album button checks media
 * permissions first. Without them, a rationale dialog leads to requestScanPermissions, whose
 * granted path calls openImagePicker. The picked image's path becomes a Uri through parsePathToUri
 * and is decoded. Text that parses into a complete entity of type friend or group opens
 * UserInfoActivity one second later. The flashlightOn field holds the toggle state, and the flash
 * is switched off when the screen is destroyed.
 */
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
import unnamed.PermissionRequest;
import unnamed.DrawableIds;
import unnamed.MediaPermissionHelper;
import kotlin.text.StringsKt;
import com.yxing.ScanCodeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.UiHelper;
import unnamed.ResourceIds4;
import unnamed.LayoutIds;

/**
 * 自定义扫码界面（基于 yxing 库）
 */
public final class CustomScanCodeActivity extends ScanCodeActivity {
    /**
     * Starts false, so the first tap turns the flash on. Only the flash button handler flips it,
     * and onDestroy does not reset it.
     */
    public boolean flashlightOn;

    @Override
    public int getLayoutId() {
        // The layout must contain topBar, flashButton, albumButton and backButton, because
        // initData looks each up by id and uses it without a null check.
        return LayoutIds.activityCustomScanCode;
    }

    @Override
    public void initData() {
        // Base scanner setup runs before this screen attaches its own buttons and status bar
        // handling.
        super.initData();
        UiHelper.setupImmersiveLayoutDefaults(UiHelper.instance, this, findViewById(android.R.id.content), null, null, 12, null);
        UiHelper.instance.applyStatusBar(this, false, (FrameLayout) findViewById(ResourceIds4.topBar));

        ImageButton flashlightButton = findViewById(ResourceIds4.flashButton);
        View albumButton = findViewById(ResourceIds4.albumButton);
        ImageButton backButton = findViewById(ResourceIds4.backButton);

        backButton.setOnClickListener(view -> finish());

        // Permissions are checked on every tap. If present, the picker opens at once; otherwise
        // the rationale dialog is handed requestScanPermissions to run.
        albumButton.setOnClickListener(view -> {
            if (MediaPermissionHelper.INSTANCE.hasMediaPermissions(this)) {
                openImagePicker();
            } else {
                MediaPermissionHelper.INSTANCE.showRationaleDialog(this, this::requestScanPermissions);
            }
        });

        flashlightButton.setOnClickListener(view -> {
            // The state is flipped before calling setFlashStatus, so the new value is what gets
            // applied. The icon is then swapped to match, e.g. false becomes true, the flash turns
            // on and the flashOn drawable is shown.
            flashlightOn = !flashlightOn;
            setFlashStatus(flashlightOn);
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
        final PermissionRequest request = PermissionRequest.of(StringResources.permissionTitle, StringResources.permissionMessage).show();
        String[] permissions = MediaPermissionHelper.INSTANCE.getMediaPermissions();
        // Arrays.copyOf hands the helper's permission array to the varargs call as a separate
        // copy.
        PermissionUtils.permission((String[]) Arrays.copyOf(permissions, permissions.length))
                .callback((allGranted, grantedList, deniedForeverList, deniedList) -> {
                    request.dismiss();
                    MediaPermissionHelper helper = MediaPermissionHelper.INSTANCE;
                    // Success is decided by asking the helper again rather than by allGranted, so
                    // the picker opens only when the helper reports every media permission
                    // present.
                    if (helper.hasMediaPermissions(this)) {
                        openImagePicker();
                    } else {
                        helper.showDeniedDialog(this);
                    }
                })
                .rationale((transActivity, shouldRequest) -> {
                    // The rationale step always asks the system again, without showing any
                    // explanation of its own.
                    shouldRequest.again(true);
                })
                .request();
        return Unit.INSTANCE;
    }

    public final void openImagePicker() {
        // Picks exactly one image from a four-column grid with no camera tile. Cancelling does
        // nothing, and the result is decoded in onResult.
        PictureSelectionModel options = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false);
        options
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> medias) {
                        medias.getClass();
                        // A compressed result is read from its compress path and any other result
                        // from its real path. Both branches read the first list element.
                        boolean useSandboxPath = ((LocalMedia) medias.get(0)).isCompressed();
                        LocalMedia media = (LocalMedia) medias.get(0);
                        String path = useSandboxPath ? media.getCompressPath() : media.getRealPath();
                        // This can be null for a blank path or a missing file, and the value is
                        // passed straight to the decoder.
                        Uri uri = parsePathToUri(path);

                        String qrText = ScanCodeConfig.scanningImage(CustomScanCodeActivity.this, uri);

                        // Null or empty decoder output shows a short toast and ends handling.
                        if (qrText == null || qrText.length() == 0) {
                            Toast.makeText(CustomScanCodeActivity.this, "暂无扫描结果", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // A case-sensitive substring pre-check for all four keys runs before any
                        // JSON parsing. Text missing one of them, such as a plain URL, goes
                        // straight to the toast in the else branch.
                        if (StringsKt.contains(qrText, "avatar", false) &&
                                StringsKt.contains(qrText, "id", false) &&
                                StringsKt.contains(qrText, "name", false) &&
                                StringsKt.contains(qrText, "type", false)) {

                            Gson gson = new Gson();
                            QRcodeMessageEntity entity = null;
                            try {
                                // A parse failure leaves entity null, which the next check turns
                                // into the same toast.
                                entity = (QRcodeMessageEntity) gson.fromJson(qrText, QRcodeMessageEntity.class);
                            } catch (Exception ignored) {
                            }

                            // Type, avatar, name and id must all be non-empty. The snowflake id is
                            // passed on below without being checked.
                            if (entity == null || entity.getType() == null || entity.getType().length() == 0 ||
                                    entity.getAvatar() == null || entity.getAvatar().length() == 0 ||
                                    entity.getName() == null || entity.getName().length() == 0 ||
                                    entity.getId() == null || entity.getId().length() == 0) {
                                Toast.makeText(CustomScanCodeActivity.this, "暂无扫描结果", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Friend and group intents differ only in isView versus isGroup. Any
                            // other type falls through with neither navigation nor a toast.
                            if (Intrinsics.areEqual(entity.getType(), "friend")) {
                                Intent intent = new Intent(CustomScanCodeActivity.this, UserInfoActivity.class)
                                        .putExtra("targetId", entity.getId())
                                        .putExtra("userName", entity.getName())
                                        .putExtra("portraitUri", entity.getAvatar())
                                        .putExtra("snowflakeId", entity.getSnowflakeId())
                                        .putExtra("isView", true)
                                        .putExtra("isIntent", true)
                                        .putExtra("isCard", true);
                                // Navigation is posted to the main looper after 1000 ms, and this
                                // activity is not finished, so it stays on the back stack.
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

    public final Uri parsePathToUri(String path) {
        if (path == null || StringsKt.isBlank(path)) {
            return null;
        }

        if (StringsKt.startsWith(path, "content://", false)) {
            Uri parsed = Uri.parse(path);
            parsed.getClass();
            return parsed;
        }

        if (StringsKt.startsWith(path, "file://", false)) {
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
            // If FileProvider rejects the file with IllegalArgumentException, a plain file Uri is
            // returned instead.
            return Uri.fromFile(file);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and switches the flash off whatever flashlightOn holds.
        setFlashStatus(false);
    }
}
