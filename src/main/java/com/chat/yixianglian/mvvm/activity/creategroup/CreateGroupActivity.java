package com.chat.yixianglian.mvvm.activity.creategroup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseLiveBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.widget.GlideEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivityCreateGroupBinding;
import unnamed.ChatViewModel2;
import unnamed.ChoiceDialog;
import unnamed.ConfirmDialog;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.LoadException;
import unnamed.MediaPermissionHelper;
import unnamed.OssUploader;
import unnamed.ParamMap;
import unnamed.PermissionRequest;
import unnamed.PictureResultListener;
import unnamed.PictureResultStarter;
import unnamed.StringResources;
import unnamed.UiHelper;
import unnamed.UploadCallback;
import unnamed.ViewHelper;
import unnamed.av1;
import unnamed.bx5;
import unnamed.ch2;
import unnamed.hv1;
import unnamed.o25;
import unnamed.oy3;
import unnamed.py3;
import unnamed.se1;

/**
 * One screen serves three flows. It creates a group, or edits a group when changeGroupMode is set,
 * or edits the user's own profile when chatType is not "group". The avatar is always uploaded
 * first, and the upload's result is then sent with the typed name.
 */
public final class CreateGroupActivity extends BaseActivity<ActivityCreateGroupBinding, ChatViewModel2> {

    /**
     * An empty value means no avatar has been picked yet. Submit refuses to upload until one of
     * the pickers sets it.
     */
    public String avatarFilePath = "";
    public String avatarOriginalPath = "";
    public boolean isFirstSetup;
    public boolean changeGroupMode;
    public String chatType = "";
    public String targetId = "";

    @Override
    public Class<ChatViewModel2> getViewModelClass() {
        return ChatViewModel2.class;
    }

    @Override
    public ActivityCreateGroupBinding createBinding() {
        return ActivityCreateGroupBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initPageConfig(ParamMap params) {
        // A null params map, or a null value inside it, falls back to "group", "", false and
        // false.
        String type = params != null ? params.getString("type", "group") : null;
        chatType = type != null ? type : "group";
        String id = params != null ? params.getString("targetId", "") : null;
        targetId = id != null ? id : "";
        isFirstSetup = params != null ? params.getBoolean("isFirst", false) : false;
        changeGroupMode = params != null ? params.getBoolean("isChangeGroup", false) : false;
    }

    @Override
    public void initPage(Bundle bundle) {
        FrameLayout flTop = ((ActivityCreateGroupBinding) getBinding()).flTop;
        BaseActivity.fitStatusBar(this, flTop, false, 2, null);
        // During first-time setup the back arrow is hidden and onBackPressed returns early, so the
        // page can only close through a successful submit.
        if (!this.isFirstSetup) {
            ((ActivityCreateGroupBinding) getBinding()).ivBack.setVisibility(View.VISIBLE);
            ((ActivityCreateGroupBinding) getBinding()).ivBack.setOnClickListener(view -> finishPage());
        } else {
            ((ActivityCreateGroupBinding) getBinding()).ivBack.setVisibility(View.GONE);
        }
        ((ActivityCreateGroupBinding) getBinding()).etName.setHint(getString(ch2.b(chatType, "group") ? StringResources.groupNameHint : StringResources.nicknameHint));
        ((ActivityCreateGroupBinding) getBinding()).tvNameLabel.setText(getString(ch2.b(chatType, "group") ? StringResources.groupNameLabel : StringResources.nicknameLabel));
        ((ActivityCreateGroupBinding) getBinding()).tvTitle.setText(ch2.b(chatType, "group") ? (changeGroupMode ? "修改群组资料" : getString(StringResources.createGroupTitle)) : getString(StringResources.editProfileTitle));
        ((ActivityCreateGroupBinding) getBinding()).tvTip.setText(getString(StringResources.tipText));
        ((ActivityCreateGroupBinding) getBinding()).ivAvatar.setOnClickListener(view -> showAvatarSourceDialog());
        ((ActivityCreateGroupBinding) getBinding()).btnSubmit.setOnClickListener(view -> {
            // The name is checked before the avatar. Only a zero-length name is rejected.
            if (((ActivityCreateGroupBinding) getBinding()).etName.getText().toString().length() == 0) {
                showToastMessage(getString(StringResources.nameEmptyTip));
            } else if (avatarFilePath.length() == 0) {
                showToastMessage(getString(StringResources.avatarEmptyTip));
            } else {
                // The loading dialog stays up until AvatarUploadCallback dismisses it.
                showLoading(this, true, "上传头像中...", false, 4, null);
                // The object name is the current time in milliseconds plus a random code and
                // ".png". The timestamp prefix keeps successive uploads from sharing a name. The
                // ".png" suffix is used whatever the picked file's format.
                OssUploader.upload(OssUploader.INSTANCE, this, "" + System.currentTimeMillis() + UiHelper.instance.randomCode() + ".png", avatarFilePath, new AvatarUploadCallback(this), null, 0, 16, null);
            }
        });
        ViewHelper.apply(((ActivityCreateGroupBinding) getBinding()).viewContent, 0);
    }

    private final void showAvatarSourceDialog() {
        // Index 0 opens the camera, and every other index opens the album.
        ChoiceDialog.show("相机", "相册").setOnItemClickListener((dialog, text, index) -> {
            if (index == 0) {
                return checkCameraPermission();
            } else {
                return checkAlbumPermission();
            }
        });
    }

    // Returns true when a permission dialog was shown instead of opening the picker.
    private final boolean checkCameraPermission() {
        if (com.blankj.utilcode.util.c.q("CAMERA")) {
            // The camera path uses a plain picker config. The album path goes through the longer
            // config built in openCropPicker.
            openPicker();
            return false;
        } else {
            ConfirmDialog.build("需要访问相机", getString(StringResources.cameraPermissionDesc), getString(StringResources.confirmText), getString(StringResources.cancelText))
                    .setOnConfirmListener((dialog, view) -> {
                        // This overlay is shown while the system prompt is pending. The result
                        // callback dismisses it whatever the outcome.
                        PermissionRequest request = PermissionRequest.create(StringResources.cameraPermissionTitle, StringResources.cameraPermissionDesc).show();
                        com.blankj.utilcode.util.c.u("CAMERA")
                                .k((allGranted, granted, deniedForever, deniedExceptForever) -> {
                                    request.dismiss();
                                    if (allGranted) {
                                        openPicker();
                                    } else {
                                        showToastMessage("权限未开启，请开启权限");
                                    }
                                })
                                .x();
                        return false;
                    })
                    .show(getActivity());
            return true;
        }
    }

    // Returns true when a permission dialog was shown instead of opening the picker.
    private final boolean checkAlbumPermission() {
        MediaPermissionHelper helper = MediaPermissionHelper.INSTANCE;
        if (helper.hasMediaPermissions(this)) {
            openCropPicker();
            return false;
        }
        helper.showRationaleDialog(this, () -> {
            requestStoragePermission();
            return bx5.a;
        });
        return true;
    }

    private final void requestStoragePermission() {
        PermissionRequest request = PermissionRequest.create(StringResources.storagePermissionTitle, StringResources.storagePermissionDesc).show();
        // The permission set comes from the helper, so it matches what hasMediaPermissions checks
        // afterwards.
        com.blankj.utilcode.util.c.t(MediaPermissionHelper.INSTANCE.getMediaPermissions())
                .k((allGranted, granted, deniedForever, deniedExceptForever) -> {
                    request.dismiss();
                    // The picker opens based on a fresh helper check rather than on the callback's
                    // flags.
                    if (MediaPermissionHelper.INSTANCE.hasMediaPermissions(this)) {
                        this.openCropPicker();
                    } else {
                        MediaPermissionHelper.INSTANCE.showDeniedDialog(this);
                    }
                })
                .w((activity, shouldRequest) -> {
                    request.dismiss();
                    MediaPermissionHelper.INSTANCE.showDeniedDialog(this);
                })
                .x();
    }

    public final void openPicker() {
        py3.a(this)
                .d(o25.c())
                .a(new PictureResultListener() {
                    @Override
                    public void onResult(ArrayList result) {
                        // Only the first result is read. The list is assumed to hold at least one
                        // item.
                        avatarFilePath = ((LocalMedia) result.get(0)).F() ? ((LocalMedia) result.get(0)).m() : ((LocalMedia) result.get(0)).w();
                        avatarOriginalPath = ((LocalMedia) result.get(0)).q();
                        // The preview loads the same path that will be uploaded.
                        com.bumptech.glide.a.v(CreateGroupActivity.this).l(avatarFilePath).v0(((ActivityCreateGroupBinding) getBinding()).ivAvatar);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private final void openCropPicker() {
        oy3 config =
                py3.a(this)
                        .e(o25.c())
                        .i(1)
                        .h(4)
                        .m(1)
                        .g(GlideEngine.createGlideEngine())
                        .d(true)
                        .c(false);
        PictureResultStarter.from(config).forResult(new PictureResultListener() {
            @Override
            public void onResult(ArrayList result) {
                avatarFilePath = ((LocalMedia) result.get(0)).F() ? ((LocalMedia) result.get(0)).m() : ((LocalMedia) result.get(0)).w();
                avatarOriginalPath = ((LocalMedia) result.get(0)).q();
                com.bumptech.glide.a.v(CreateGroupActivity.this).l(avatarFilePath).v0(((ActivityCreateGroupBinding) getBinding()).ivAvatar);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        se1.c().l("UpdateUserInfo");
    }

    // Leaving is blocked during the first-time setup.
    @Override
    public void onBackPressed() {
        if (isFirstSetup) {
            return;
        }
        super.onBackPressed();
    }

    public final void createGroupWithAvatar(String avatarUrl) {
        HashMap<String, String> params = new HashMap<>();
        // Group requests send the name under "name", while the profile request uses "nickname".
        params.put("name", ((ActivityCreateGroupBinding) getBinding()).etName.getText().toString());
        params.put("avatar", avatarUrl);
        requestCreateGroup(params);
    }

    public final void modifyGroupWithAvatar(String avatarUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", ((ActivityCreateGroupBinding) getBinding()).etName.getText().toString());
        params.put("avatar", avatarUrl);
        // Editing a group identifies it by targetId. That value is "" when the page was opened
        // without one.
        params.put("id", targetId);
        requestModifyGroup(params);
    }

    public final void updateUserInfoWithAvatar(String avatarUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("nickname", ((ActivityCreateGroupBinding) getBinding()).etName.getText().toString());
        params.put("avatar", avatarUrl);
        requestUpdateUserInfo(params);
    }

    /**
     * The view-model method names do not follow the action. Create goes through loadPage, profile
     * update through loadDetail, and group edit through loadList.
     */
    public final void requestCreateGroup(HashMap params) {
        ((ChatViewModel2) getViewModel()).loadPage(params).h(this, new FunctionObserver(result -> onCreateGroupResult(CreateGroupActivity.this, (DataResult) result)));
    }

    public final void requestUpdateUserInfo(HashMap params) {
        ((ChatViewModel2) getViewModel()).loadDetail(params).h(this, new FunctionObserver(result -> onUpdateUserInfoResult(CreateGroupActivity.this, (DataResult) result)));
    }

    public final void requestModifyGroup(HashMap params) {
        ((ChatViewModel2) getViewModel()).loadList(params).h(this, new FunctionObserver(result -> onModifyGroupResult(CreateGroupActivity.this, (DataResult) result)));
    }

    /**
     * Every outcome dismisses the loading dialog first. A result that is neither Success nor Error
     * only dismisses it.
     */
    private static bx5 onCreateGroupResult(CreateGroupActivity activity, DataResult result) {
        activity.dismissLoading();
        if (result instanceof DataResult.Success) {
            activity.onGroupCreated((BaseLiveBean) ((DataResult.Success) result).getResponse());
        } else if (result instanceof DataResult.Error) {
            activity.showError(((DataResult.Error) result).getException());
        }
        return bx5.a;
    }

    private static bx5 onUpdateUserInfoResult(CreateGroupActivity activity, DataResult result) {
        activity.dismissLoading();
        if (result instanceof DataResult.Success) {
            activity.onUserInfoUpdated((BaseLiveBean) ((DataResult.Success) result).getResponse());
        } else if (result instanceof DataResult.Error) {
            activity.showError(((DataResult.Error) result).getException());
        }
        return bx5.a;
    }

    private static bx5 onModifyGroupResult(CreateGroupActivity activity, DataResult result) {
        activity.dismissLoading();
        if (result instanceof DataResult.Success) {
            activity.onGroupModified((BaseLiveBean) ((DataResult.Success) result).getResponse());
        } else if (result instanceof DataResult.Error) {
            activity.showError(((DataResult.Error) result).getException());
        }
        return bx5.a;
    }

    public final void onGroupCreated(BaseLiveBean response) {
        // The page closes only when the status is "SUCCESS". Any other status leaves the page open
        // with no message.
        if (ch2.b(response.getStatus(), "SUCCESS")) {
            showToastMessage("创建成功");
            finishPage();
        }
    }

    public final void onUserInfoUpdated(BaseLiveBean response) {
        if (ch2.b(response.getStatus(), "SUCCESS")) {
            // First-time setup also opens MainActivity after closing this page.
            if (isFirstSetup) {
                showToastMessage("设置成功");
                finishPage();
                startTargetActivity(MainActivity.class);
            }
            showToastMessage("更新成功");
            se1.c().l("UpdateUserInfo");
            finishPage();
        }
    }

    public final void onGroupModified(BaseLiveBean response) {
        if (ch2.b(response.getStatus(), "SUCCESS")) {
            showToastMessage("修改成功");
            finishPage();
        }
    }

    private void showError(LoadException exception) {
        showToastMessage(exception.getErrorMessage());
    }

    /**
     * Holds the activity until the upload finishes, because the callbacks read its mode fields and
     * start the next request.
     */
    public static final class AvatarUploadCallback implements UploadCallback {

        public final CreateGroupActivity activity;

        public AvatarUploadCallback(CreateGroupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onUploadProgress(int progress, long currentValue, long totalValue) {
        }

        @Override
        public void onUploadSuccess(String url) {
            // The code 1 passed with the message comes from this call only. Its meaning is not
            // shown here.
            activity.showToastMessageWithCode(String.valueOf(url), 1);
            activity.dismissLoading();
        }

        @Override
        public void onUploadComplete(String requestKey, String result) {
            // This work is posted to the main looper because it changes dialogs and views, which
            // Android allows only on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The upload spinner is replaced by a second one. That one stays up until an
                // on...Result handler dismisses it.
                activity.dismissLoading();
                BaseActivity.showLoading(activity, true, "更新资料中...", false, 4, null);
                // Dispatch rule: group with changeGroupMode modifies, group without it creates,
                // and any other chatType updates the profile. The upload result is passed on as
                // the avatar value.
                if (ch2.b(activity.chatType, "group")) {
                    if (activity.changeGroupMode) {
                        activity.modifyGroupWithAvatar(result);
                    } else {
                        activity.createGroupWithAvatar(result);
                    }
                } else {
                    activity.updateUserInfoWithAvatar(result);
                }
            });
        }
    }

    /**
     * Equality and hash follow the wrapped callback. Two observers built around the same callback
     * compare equal.
     */
    public static final class FunctionObserver implements LiveDataObserver, hv1 {
        public final IntCallback callback;

        public FunctionObserver(IntCallback callback) {
            this.callback = callback;
        }

        @Override
        public final av1 a() {
            return callback;
        }

        @Override
        public final void onChanged(Object obj) {
            callback.invoke(obj);
        }

        @Override
        public final boolean equals(Object other) {
            // Any object that is both a LiveDataObserver and an hv1 can match, not only a
            // FunctionObserver.
            if (other instanceof LiveDataObserver && other instanceof hv1) {
                return ch2.b(a(), ((hv1) other).a());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return a().hashCode();
        }
    }
}
