/*
 * Lets the user pick an avatar from the camera or gallery and enter a name, uploads the image, and
 * sends the name with the returned URL to one of three view-model calls: create a group, modify a
 * group, or update the user's nickname. The page parameters read in initPageConfig decide which
 * call is used. A chatType of "group" with changeGroupMode picks modify, "group" without it picks
 * create, and any other type picks user info. Submit needs a non-empty name and an avatarFilePath
 * set by a picker callback. AvatarUploadCallback then hops to the main thread and calls the
 * matching WithAvatar builder, whose LiveData result reaches a static handler through
 * FunctionObserver.
 */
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
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import unnamed.LoadException;
import unnamed.MediaPermissionHelper;
import unnamed.OssUploader;
import unnamed.ParamMap;
import unnamed.PermissionRequest;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.StringResources;
import unnamed.UiHelper;
import unnamed.UploadCallback;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionAdapter;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import org.greenrobot.eventbus.EventBus;

public final class CreateGroupActivity extends BaseActivity<ActivityCreateGroupBinding, ChatViewModel2> {

    /**
     * Local path of the chosen image: the compressed path when the picker compressed it, otherwise
     * the real path. It stays empty until a picker returns, and submit refuses to upload while it
     * is empty.
     */
    public String avatarFilePath = "";
    /**
     * The picker's own path for the same media, written beside avatarFilePath by both pickers.
     */
    public String avatarOriginalPath = "";
    /**
     * Read from "isFirst". When true, the back arrow is hidden, back presses are ignored, and a
     * successful profile save opens MainActivity.
     */
    public boolean isFirstSetup;
    /**
     * Read from "isChangeGroup"; it only matters when chatType is "group", where it selects modify
     * over create and the hard-coded title.
     */
    public boolean changeGroupMode;
    /**
     * Any value other than "group" makes the page edit the user's own nickname and avatar.
     */
    public String chatType = "";
    /**
     * Sent as "id" only by modifyGroupWithAvatar; the other two flows ignore it.
     */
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
        // Each value falls back to a default both when params is null and when the lookup yields
        // null. Example: with null params, chatType becomes "group", targetId becomes "", and both
        // flags are false, so the page runs the create-group flow.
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
        // Pads the top bar so its content sits below the status bar.
        BaseActivity.initStatusBar$default(this, flTop, false, 2, null);
        // The back arrow appears only outside first-time setup, matching the guard in
        // onBackPressed.
        if (!this.isFirstSetup) {
            ((ActivityCreateGroupBinding) getBinding()).ivBack.setVisibility(View.VISIBLE);
            ((ActivityCreateGroupBinding) getBinding()).ivBack.setOnClickListener(view -> finishWithoutCallback());
        } else {
            ((ActivityCreateGroupBinding) getBinding()).ivBack.setVisibility(View.GONE);
        }
        ((ActivityCreateGroupBinding) getBinding()).etName.setHint(getString(Intrinsics.areEqual(chatType, "group") ? StringResources.groupNameHint : StringResources.nicknameHint));
        ((ActivityCreateGroupBinding) getBinding()).tvNameLabel.setText(getString(Intrinsics.areEqual(chatType, "group") ? StringResources.groupNameLabel : StringResources.nicknameLabel));
        ((ActivityCreateGroupBinding) getBinding()).tvTitle.setText(Intrinsics.areEqual(chatType, "group") ? (changeGroupMode ? "修改群组资料" : getString(StringResources.createGroupTitle)) : getString(StringResources.editProfileTitle));
        ((ActivityCreateGroupBinding) getBinding()).tvTip.setText(getString(StringResources.tipText));
        ((ActivityCreateGroupBinding) getBinding()).ivAvatar.setOnClickListener(view -> showAvatarSourceDialog());
        ((ActivityCreateGroupBinding) getBinding()).btnSubmit.setOnClickListener(view -> {
            // Validation checks the name first and the avatar second, so only one toast shows. The
            // name check tests length zero only, so a name made only of spaces passes.
            if (((ActivityCreateGroupBinding) getBinding()).etName.getText().toString().length() == 0) {
                showToastMessage(getString(StringResources.nameEmptyTip));
            } else if (avatarFilePath.length() == 0) {
                showToastMessage(getString(StringResources.avatarEmptyTip));
            } else {
                // The loading dialog stays up until AvatarUploadCallback dismisses it in onError
                // or onSuccess.
                showLoading$default(this, true, "上传头像中...", false, 4, null);
                // The object key is the current millisecond count joined with UiHelper's random
                // code and ".png". Two submits in the same millisecond therefore differ only by
                // the random part.
                OssUploader.uploadDefaults(OssUploader.INSTANCE, this, "" + System.currentTimeMillis() + UiHelper.instance.randomCode() + ".png", avatarFilePath, new AvatarUploadCallback(this), null, 0, 16, null);
            }
        });
        OverScrollDecoratorHelper.setUpStaticOverScroll(((ActivityCreateGroupBinding) getBinding()).viewContent, 0);
    }

    private final void showAvatarSourceDialog() {
        // Index 0 opens the camera path and any other index opens the album path. The handler
        // passes on each check's boolean, which is true when a permission dialog was shown instead
        // of a picker.
        BottomMenu.show(new String[]{"相机", "相册"}).setOnMenuItemClickListener((dialog, text, index) -> {
            if (index == 0) {
                return checkCameraPermission();
            } else {
                return checkAlbumPermission();
            }
        });
    }

    // Returns true when a permission dialog was shown instead of opening the picker.
    private final boolean checkCameraPermission() {
        // With the permission already granted, the camera opens at once. Otherwise an explanation
        // dialog comes first, and only its OK button starts the system request.
        if (com.blankj.utilcode.util.PermissionUtils.isGranted("CAMERA")) {
            openPicker();
            return false;
        } else {
            new MessageDialog("需要访问相机", getString(StringResources.cameraPermissionDesc), getString(StringResources.confirmText), getString(StringResources.cancelText))
                    .setOkButton((dialog, view) -> {
                        // This overlay stays visible while the system request is pending. The
                        // callback dismisses it whatever the outcome.
                        PermissionRequest request = PermissionRequest.create(StringResources.cameraPermissionTitle, StringResources.cameraPermissionDesc).show();
                        com.blankj.utilcode.util.PermissionUtils.permission("CAMERA")
                                .callback((allGranted, granted, deniedForever, deniedExceptForever) -> {
                                    request.dismiss();
                                    if (allGranted) {
                                        openPicker();
                                    } else {
                                        showToastMessage("权限未开启，请开启权限");
                                    }
                                })
                                .request();
                        return false;
                    })
                    .show(getActivity());
            return true;
        }
    }

    // Returns true when a permission dialog was shown instead of opening the picker.
    private final boolean checkAlbumPermission() {
        MediaPermissionHelper helper = MediaPermissionHelper.INSTANCE;
        // With media access granted, the gallery opens directly. Otherwise the helper's rationale
        // dialog runs, and its confirm action calls requestStoragePermission.
        if (helper.hasMediaPermissions(this)) {
            openCropPicker();
            return false;
        }
        helper.showRationaleDialog(this, () -> {
            requestStoragePermission();
            return Unit.INSTANCE;
        });
        return true;
    }

    private final void requestStoragePermission() {
        // The permission list comes from MediaPermissionHelper, so the requested set matches what
        // hasMediaPermissions later tests.
        PermissionRequest request = PermissionRequest.create(StringResources.storagePermissionTitle, StringResources.storagePermissionDesc).show();
        com.blankj.utilcode.util.PermissionUtils.permission(MediaPermissionHelper.INSTANCE.getMediaPermissions())
                .callback((allGranted, granted, deniedForever, deniedExceptForever) -> {
                    request.dismiss();
                    // The callback ignores allGranted and re-tests with the helper, so whether the
                    // gallery opens follows the helper's own rule.
                    if (MediaPermissionHelper.INSTANCE.hasMediaPermissions(this)) {
                        this.openCropPicker();
                    } else {
                        MediaPermissionHelper.INSTANCE.showDeniedDialog(this);
                    }
                })
                .rationale((activity, shouldRequest) -> {
                    // When the library asks for a rationale, the overlay is closed and the request
                    // is repeated at once.
                    request.dismiss();
                    shouldRequest.again(true);
                })
                .request();
    }

    /**
     * Opens the camera for a single image. The first result item becomes the avatar and Glide
     * shows it in ivAvatar as a preview. Cancelling leaves any earlier avatar in place.
     */
    public final void openPicker() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(ArrayList result) {
                        avatarFilePath = ((LocalMedia) result.get(0)).isCompressed() ? ((LocalMedia) result.get(0)).getCompressPath() : ((LocalMedia) result.get(0)).getRealPath();
                        avatarOriginalPath = ((LocalMedia) result.get(0)).getPath();
                        com.bumptech.glide.Glide.with(CreateGroupActivity.this).load(avatarFilePath).into(((ActivityCreateGroupBinding) getBinding()).ivAvatar);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private final void openCropPicker() {
        // Limits the gallery to one image (max count 1, selection mode 1) in a four-column grid
        // with a camera tile and no GIFs.
        PictureSelectionModel config =
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(1)
                        .setImageSpanCount(4)
                        .setSelectionMode(1)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isDisplayCamera(true)
                        .isGif(false);
        config.forResult(new OnResultCallbackListener() {
            @Override
            public void onResult(ArrayList result) {
                // Uses the same path rule as the camera picker, so submit uploads the compressed
                // file whenever one exists.
                avatarFilePath = ((LocalMedia) result.get(0)).isCompressed() ? ((LocalMedia) result.get(0)).getCompressPath() : ((LocalMedia) result.get(0)).getRealPath();
                avatarOriginalPath = ((LocalMedia) result.get(0)).getPath();
                com.bumptech.glide.Glide.with(CreateGroupActivity.this).load(avatarFilePath).into(((ActivityCreateGroupBinding) getBinding()).ivAvatar);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // "UpdateUserInfo" is posted on every destruction, whether or not anything was saved.
        // After a non-first profile save it is therefore posted twice: once in onUserInfoUpdated
        // and once here.
        super.onDestroy();
        EventBus.getDefault().post("UpdateUserInfo");
    }

    // Leaving is blocked during the first-time setup.
    @Override
    public void onBackPressed() {
        if (isFirstSetup) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The three builders read the same name field. The user-info flow sends it as "nickname", and
     * only the modify flow adds "id".
     */
    public final void createGroupWithAvatar(String avatarUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", ((ActivityCreateGroupBinding) getBinding()).etName.getText().toString());
        params.put("avatar", avatarUrl);
        requestCreateGroup(params);
    }

    public final void modifyGroupWithAvatar(String avatarUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", ((ActivityCreateGroupBinding) getBinding()).etName.getText().toString());
        params.put("avatar", avatarUrl);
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
     * The create flow goes to loadPage, user info to loadDetail, and modify to loadList. Each is
     * observed with this activity as lifecycle owner, so results stop arriving once it is
     * destroyed.
     */
    public final void requestCreateGroup(HashMap params) {
        ((ChatViewModel2) getViewModel()).loadPage(params).observe(this, new FunctionObserver(result -> onCreateGroupResult(CreateGroupActivity.this, (DataResult) result)));
    }

    public final void requestUpdateUserInfo(HashMap params) {
        ((ChatViewModel2) getViewModel()).loadDetail(params).observe(this, new FunctionObserver(result -> onUpdateUserInfoResult(CreateGroupActivity.this, (DataResult) result)));
    }

    public final void requestModifyGroup(HashMap params) {
        ((ChatViewModel2) getViewModel()).loadList(params).observe(this, new FunctionObserver(result -> onModifyGroupResult(CreateGroupActivity.this, (DataResult) result)));
    }

    /**
     * Each result handler dismisses loading first, so the spinner always clears. A Success is
     * unwrapped into the matching on method, an Error toasts its message, and any other result
     * type does neither.
     */
    private static Unit onCreateGroupResult(CreateGroupActivity activity, DataResult result) {
        activity.dismissLoading();
        if (result instanceof DataResult.Success) {
            activity.onGroupCreated((BaseLiveBean) ((DataResult.Success) result).getResponse());
        } else if (result instanceof DataResult.Error) {
            activity.showError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    private static Unit onUpdateUserInfoResult(CreateGroupActivity activity, DataResult result) {
        activity.dismissLoading();
        if (result instanceof DataResult.Success) {
            activity.onUserInfoUpdated((BaseLiveBean) ((DataResult.Success) result).getResponse());
        } else if (result instanceof DataResult.Error) {
            activity.showError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    private static Unit onModifyGroupResult(CreateGroupActivity activity, DataResult result) {
        activity.dismissLoading();
        if (result instanceof DataResult.Success) {
            activity.onGroupModified((BaseLiveBean) ((DataResult.Success) result).getResponse());
        } else if (result instanceof DataResult.Error) {
            activity.showError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    public final void onGroupCreated(BaseLiveBean response) {
        // Only the status "SUCCESS" closes the page. Any other status leaves it open with loading
        // dismissed and no message.
        if (Intrinsics.areEqual(response.getStatus(), "SUCCESS")) {
            showToastMessage("创建成功");
            finishWithoutCallback();
        }
    }

    public final void onUserInfoUpdated(BaseLiveBean response) {
        if (Intrinsics.areEqual(response.getStatus(), "SUCCESS")) {
            // First setup finishes this page and then starts MainActivity without posting an event
            // here. onDestroy still posts "UpdateUserInfo" afterwards.
            if (isFirstSetup) {
                showToastMessage("设置成功");
                finishWithoutCallback();
                startTargetActivity(MainActivity.class);
                return;
            }
            showToastMessage("更新成功");
            EventBus.getDefault().post("UpdateUserInfo");
            finishWithoutCallback();
        }
    }

    public final void onGroupModified(BaseLiveBean response) {
        // Mirrors onGroupCreated; only the toast text differs.
        if (Intrinsics.areEqual(response.getStatus(), "SUCCESS")) {
            showToastMessage("修改成功");
            finishWithoutCallback();
        }
    }

    private void showError(LoadException exception) {
        showToastMessage(exception.getErrorMessage());
    }

    /**
     * Bridges the uploader to the activity's three submit flows. It holds a strong reference to
     * the activity until the upload reports back.
     */
    public static final class AvatarUploadCallback implements UploadCallback {

        public final CreateGroupActivity activity;

        public AvatarUploadCallback(CreateGroupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgress(int progress, long currentValue, long totalValue) {
        }

        @Override
        public void onError(String url) {
            // Shows the string the uploader reports and clears loading. Unlike onSuccess, it does
            // not post to the main looper.
            activity.showToastMessageWithCode(String.valueOf(url), 1);
            activity.dismissLoading();
        }

        @Override
        public void onSuccess(String requestKey, String result) {
            // The work is posted to the main looper because it touches views and starts LiveData
            // observation, which must run on the main thread. The upload spinner is swapped for an
            // update spinner, and result, the uploaded file's address, becomes the avatar value.
            new Handler(Looper.getMainLooper()).post(() -> {
                activity.dismissLoading();
                BaseActivity.showLoading$default(activity, true, "更新资料中...", false, 4, null);
                if (Intrinsics.areEqual(activity.chatType, "group")) {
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
     * Adapts a Kotlin Function1 to a LiveData Observer by forwarding each emitted value to the
     * callback.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 callback;

        public FunctionObserver(Function1 callback) {
            this.callback = callback;
        }

        @Override
        public final Function getFunctionDelegate() {
            return callback;
        }

        @Override
        public final void onChanged(Object obj) {
            callback.invoke(obj);
        }

        @Override
        public final boolean equals(Object other) {
            // Any object that is both an Observer and a FunctionAdapter can match, not only a
            // FunctionObserver.
            if (other instanceof Observer && other instanceof FunctionAdapter) {
                // Two adapters count as equal when they wrap the same function. This keeps
                // equality consistent with hashCode, which also uses the delegate.
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }
}
