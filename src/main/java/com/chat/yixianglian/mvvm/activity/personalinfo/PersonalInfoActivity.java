/*
 * Shows and edits the signed-in user's profile: avatar, nickname and account name are read from
 * the first stored IM record in initPage and again in onResume. The avatar dialog lets the user
 * pick a built-in icon, take a photo or choose a gallery image, and records the choice in the
 * public avatar fields. On confirm, a built-in icon's name is sent to updateUserInfo directly,
 * while a photo is first uploaded by uploadAvatarFile and the returned URL is sent instead. A
 * SUCCESS status from the profile update triggers updateImInfo, and onChangeSuccess then clears
 * the overlay and re-runs initPage to show the new data.
 */
package com.chat.yixianglian.mvvm.activity.personalinfo;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseLiveBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.IconsBean;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.widget.GlideEngine;
import com.chat.yixianglian.widget.greendao.IMBean;
import com.chat.yixianglian.widget.greendao.IMBeanDataDaoTool;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PreviewImageLoader;
import com.blankj.utilcode.util.ImageUtils;
import unnamed.ChatUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import unnamed.DrawableRes;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.bumptech.glide.request.RequestOptions;
import unnamed.IconAdapter;
import com.lxj.xpopup.XPopup;
import kotlin.jvm.functions.Function1;
import unnamed.LayoutIds;
import unnamed.LoadException;
import unnamed.MediaPermissionHelper;
import com.luck.picture.lib.basic.PictureSelector;
import kotlin.jvm.internal.Intrinsics;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.OssUploader;
import unnamed.ParamMap;
import unnamed.PermissionRequest;
import unnamed.PersonalInfoBinding;
import unnamed.PersonalInfoViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ResourceIds4;
import com.luck.picture.lib.config.SelectMimeType;
import com.kongzue.dialogx.dialogs.BottomDialog;
import unnamed.StringResources;
import kotlin.Unit;
import unnamed.UiHelper;
import unnamed.UploadCallback;
import unnamed.ViewInsetHelper;

/**
 * 个人资料页面
 */
public final class PersonalInfoActivity extends BaseActivity<PersonalInfoBinding, PersonalInfoViewModel> {

    /**
     * Local file path of the chosen avatar; with avatarName it must be non-empty before confirm
     * proceeds, and both keep their values across dialog openings.
     */
    public String avatarPath = "";
    public String avatarName = "";
    /**
     * True when a built-in icon was chosen, so its name is sent without an upload; each photo or
     * gallery pick resets it to false so the file is uploaded instead.
     */
    public boolean avatarChanged;
    /**
     * Preview image inside the avatar dialog, null until the dialog has bound its view; the pick
     * callbacks load the chosen file into it.
     */
    public RoundedImageView avatarView;
    /**
     * Set from the stored username in initPage and sent unchanged with every avatar update, so the
     * nickname is kept while the avatar changes.
     */
    public String nickname = "";

    @Override
    public Class<PersonalInfoViewModel> getViewModelClass() {
        return PersonalInfoViewModel.class;
    }

    @Override
    public PersonalInfoBinding createBinding() {
        PersonalInfoBinding binding = PersonalInfoBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initPageConfig(ParamMap config) {

    }

    /**
     * Refreshes the visible avatar and texts each time the page returns, for example after
     * UpdateNameActivity, but leaves the nickname field and click listeners as initPage set them.
     */
    @Override
    public void onResume() {
        super.onResume();

        List<IMBean> imBeans = new IMBeanDataDaoTool().queryAll();
        if (imBeans != null && !imBeans.isEmpty()) {
            IMBean bean = imBeans.get(0);
            // Integer.MIN_VALUE is Glide's original-size value, so the avatar is decoded at full
            // size; the placeholder is shown while loading and on error.
            UiHelper.instance.loadImage(this, getBinding().avatarImage, bean.getData().getMine().getAvatar(), (RequestOptions) new RequestOptions().placeholder(DrawableRes.PLACEHOLDER).error(DrawableRes.PLACEHOLDER).override(Integer.MIN_VALUE));
            getBinding().nicknameText.setText(bean.getData().getMine().getUsername());
            getBinding().accountNameText.setText(bean.getData().getMine().getAccountName());
        }
    }

    /**
     * All click handlers except back are attached only when at least one IM record exists; with an
     * empty table the page shows titles but nickname, avatar and picker rows do nothing.
     */
    @Override
    public void initPage(Bundle savedInstanceState) {
        final FrameLayout statusBarContainer = getBinding().statusBarContainer;
        BaseActivity.initStatusBar$default(this, statusBarContainer, false, 2, null);
        getBinding().titleText.setText(getString(StringResources.PERSONAL_INFO_TITLE));
        getBinding().backButton.setOnClickListener(view -> finishWithoutCallback());

        List<IMBean> imBeans = new IMBeanDataDaoTool().queryAll();
        if (imBeans != null && !imBeans.isEmpty()) {
            IMBean bean = imBeans.get(0);
            UiHelper.instance.loadImage(this, getBinding().avatarImage, bean.getData().getMine().getAvatar(), (RequestOptions) new RequestOptions().placeholder(DrawableRes.PLACEHOLDER).error(DrawableRes.PLACEHOLDER).override(Integer.MIN_VALUE));
            getBinding().nicknameText.setText(bean.getData().getMine().getUsername());
            nickname = bean.getData().getMine().getUsername();
            getBinding().accountNameText.setText(bean.getData().getMine().getAccountName());

            getBinding().nicknameRow.setOnClickListener(view -> {
                // Passes the current on-screen nickname and the stored avatar value to the rename
                // page.
                startActivityWithConfig(UpdateNameActivity.class, new ParamMap().put("name", getBinding().nicknameText.getText()).put("fileName", bean.getData().getMine().getAvatar()));
            });


            getBinding().avatarImage.setOnClickListener(view -> {
                // The preview URL is built from the avatar directory plus the avatar name, not
                // from the avatar value used for the thumbnail, and saving is disabled.
                new XPopup.Builder(getActivity())
                        .asImageViewer(getBinding().avatarImage, UiHelper.instance.resolveUrl(bean.getData().getMine().getAvatarDir() + bean.getData().getMine().getAvatarName()), new PreviewImageLoader())
                        .isShowSaveButton(false)
                        .show();
            });

            getBinding().avatarPickerButton.setOnClickListener(view -> onAvatarPickerClick());
        }

        ViewInsetHelper.applyStatusBarInset(getBinding().contentRoot);
    }

    /**
     * Builds the avatar bottom sheet; every view lookup is guarded against a null content view,
     * and each listener is attached only when its view was found.
     */
    public final void onAvatarPickerClick() {
        BottomDialog.show("修改头像", new OnBindView<BottomDialog>(LayoutIds.AVATAR_PICKER) {
            @Override
            public void onBind(BottomDialog dialog, View contentView) {
                LinearLayoutCompat cameraOption = contentView == null ? null : (LinearLayoutCompat) contentView.findViewById(ResourceIds4.CAMERA_OPTION);
                LinearLayoutCompat albumOption = contentView == null ? null : (LinearLayoutCompat) contentView.findViewById(ResourceIds4.ALBUM_OPTION);
                FloatingActionButton confirmButton = contentView == null ? null : (FloatingActionButton) contentView.findViewById(ResourceIds4.CONFIRM_BUTTON);
                RecyclerView iconList = contentView == null ? null : (RecyclerView) contentView.findViewById(ResourceIds4.ICON_LIST);
                BaseQuickAdapter iconAdapter = new IconAdapter(LayoutIds.ICON_ITEM, ChatUtils.buildIconList());
                if (iconList != null) {
                    iconList.setAdapter(iconAdapter);
                }
                // Single-choice selection: the loop remembers the last item that was selected and
                // sets only the tapped item as selected. Example: with item 2 selected and item 5
                // tapped, items 2 and 5 are redrawn; if nothing was selected, item 0 and the
                // tapped item are redrawn.
                iconAdapter.setOnItemClickListener((adapter, view, position) -> {
                    List data = adapter.getData();
                    int oldPosition = 0;
                    int index = 0;
                    for (Object item : data) {
                        IconsBean bean = (IconsBean) item;
                        if (bean.isSelect()) {
                            oldPosition = index;
                        }
                        bean.setSelect(index == position);
                        index++;
                    }
                    adapter.notifyItemChanged(oldPosition);
                    adapter.notifyItemChanged(position);

                    // The icon is stored as a drawable resource id in string form; it is parsed,
                    // turned into a bitmap and written to a JPEG file so the same path fields
                    // serve icons and photos.
                    Bitmap bitmap = ImageUtils.drawable2Bitmap(getResources().getDrawable(Integer.parseInt(((IconsBean) data.get(position)).getIcon().toString())));
                    File compressedFile = compressBitmapToFile(bitmap);
                    // The name sent to the server is the resource entry name plus ".png", e.g. an
                    // entry named "icon_a" gives "icon_a.png".
                    avatarName = getResources().getResourceEntryName(Integer.parseInt(((IconsBean) data.get(position)).getIcon().toString())) + ".png";
                    avatarPath = String.valueOf(compressedFile == null ? null : compressedFile.getAbsolutePath());
                    avatarChanged = true;
                });
                avatarView = contentView == null ? null : (RoundedImageView) contentView.findViewById(ResourceIds4.AVATAR_IMAGE);

                if (cameraOption != null) {
                    cameraOption.setOnClickListener(view -> {
                        // Without the permission, a message dialog asks first and its OK button
                        // starts the request; the camera opens only when every requested
                        // permission is granted, otherwise a toast is shown.
                        if (!PermissionUtils.isGranted("CAMERA")) {
                            new MessageDialog("需要访问相机", getString(StringResources.CAMERA_DIALOG_TITLE), getString(StringResources.CONFIRM), getString(StringResources.CANCEL))
                                    .setOkButton((bindingDialog, v) -> {
                                        PermissionRequest request = PermissionRequest.of(StringResources.CAMERA_PERMISSION_TITLE, StringResources.CAMERA_DIALOG_TITLE).build();
                                        PermissionUtils.permission("CAMERA")
                                                .callback((allGranted, granted, denied, deniedForever) -> {
                                                    request.dismiss();
                                                    if (!allGranted) {
                                                        showToastMessage("权限未开启，请开启权限");
                                                    } else {
                                                        pickFromAlbum();
                                                    }
                                                })
                                                .request();
                                        return false;
                                    })
                                    .show(getActivity());
                            return;
                        }

                        pickFromAlbum();
                    });
                }
                if (albumOption != null) {
                    albumOption.setOnClickListener(view -> {
                        // Without media access, a rationale dialog runs first; after the request
                        // the permission is checked again, and the gallery opens only if access is
                        // now present, otherwise the denied dialog is shown.
                        if (!MediaPermissionHelper.INSTANCE.hasMediaPermissions(PersonalInfoActivity.this)) {
                            MediaPermissionHelper.INSTANCE.showRationaleDialog(PersonalInfoActivity.this, () -> {
                                PermissionRequest request = PermissionRequest.of(StringResources.STORAGE_PERMISSION_TITLE, StringResources.STORAGE_PERMISSION_MESSAGE).build();
                                PermissionUtils.permission(MediaPermissionHelper.INSTANCE.getMediaPermissions())
                                        .callback((allGranted, granted, denied, deniedForever) -> {
                                            request.dismiss();
                                            if (!MediaPermissionHelper.INSTANCE.hasMediaPermissions(PersonalInfoActivity.this)) {
                                                MediaPermissionHelper.INSTANCE.showDeniedDialog(PersonalInfoActivity.this);
                                            } else {
                                                pickWithCrop();
                                            }
                                        })
                                        .rationale((activity1, shouldRequest) -> {
                                            request.dismiss();
                                            shouldRequest.again(true);
                                        })
                                        .request();
                                return Unit.INSTANCE;
                            });
                            return;
                        }

                        pickWithCrop();
                    });
                }
                if (confirmButton != null) {
                    confirmButton.setOnClickListener(view -> {
                        // Guards against confirming before any icon, photo or gallery image has
                        // been chosen.
                        if (avatarPath.length() <= 0 || avatarName.length() <= 0) {
                            showToastMessage("未选择头像");
                            return;
                        }

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Icons need no upload, so their name goes straight to the profile update
                        // behind the loading dialog; photos show the upload overlay instead.
                        if (avatarChanged) {
                            BaseActivity.showLoading$default(PersonalInfoActivity.this, null, null, false, 7, null);
                            updateUserInfo(avatarName);
                        } else {
                            // Posting defers the upload to a later main-thread message, after this
                            // click handler and the dialog dismissal have finished.
                            new Handler(Looper.getMainLooper()).post(() -> uploadAvatarFile());
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the camera; the first result becomes the avatar, using the compressed path when the
     * picker compressed it and the real path otherwise.
     */
    private void pickFromAlbum() {

        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        avatarPath = ((LocalMedia) result.get(0)).isCompressed() ? ((LocalMedia) result.get(0)).getCompressPath() : ((LocalMedia) result.get(0)).getRealPath();
                        String objectName = ((LocalMedia) result.get(0)).getFileName();
                        avatarName = objectName;
                        // A photo always needs an upload, so this clears any earlier icon choice.
                        avatarChanged = false;
                        if (avatarView != null) {
                            Glide.with(PersonalInfoActivity.this).load(avatarPath).into(avatarView);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Opens the gallery for one image in a four-column grid with a camera tile and no preview; the
     * result is handled exactly as a camera shot.
     */
    private void pickWithCrop() {
        PictureSelectionModel selectionModel = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setImageSpanCount(4)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(true)
                .isPreviewImage(false);
        selectionModel
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        avatarPath = ((LocalMedia) result.get(0)).isCompressed() ? ((LocalMedia) result.get(0)).getCompressPath() : ((LocalMedia) result.get(0)).getRealPath();
                        String objectName = ((LocalMedia) result.get(0)).getFileName();
                        avatarName = objectName;
                        avatarChanged = false;
                        if (avatarView != null) {
                            Glide.with(PersonalInfoActivity.this).load(avatarPath).into(avatarView);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Sends the kept nickname with the given avatar value, which is an icon file name or an
     * uploaded URL. The observer is bound to this activity's lifecycle, dismisses the loading
     * dialog on either outcome, and passes success on to handleUpdateResponse; an error hides the
     * overlay and toasts the exception message.
     */
    private void updateUserInfo(String fileName) {
        HashMap map = new HashMap<>();
        map.put("nickname", nickname);
        map.put("avatar", fileName);
        Function1 callback = given -> {
            DataResult result = (DataResult) given;
            dismissLoading();
            if (result instanceof DataResult.Success) {
                DataResult.Success data = (DataResult.Success) result;
                handleUpdateResponse((BaseLiveBean) data.getResponse());
            } else if (result instanceof DataResult.Error) {
                DataResult.Error data = (DataResult.Error) result;
                getBinding().uploadLoading.setVisibility(View.GONE);
                showError(data.getException());
            }
            return Unit.INSTANCE;
        };
        getViewModel().updateProfile(map).observe(this, new UpdateCallbackAdapter(callback));
    }

    /**
     * The remote object name is the current time in milliseconds, a random code and ".png", so
     * repeated uploads get distinct names.
     */
    public final void uploadAvatarFile() {
        getBinding().uploadLoading.setVisibility(View.VISIBLE);
        OssUploader.uploadDefaults(OssUploader.INSTANCE, this,
                "" + System.currentTimeMillis() + UiHelper.INSTANCE.randomCode() + ".png",
                avatarPath,
                new UploadCallback() {
                    @Override
                    public void onProgress(int progress, long uploadedBytes, long totalBytes) {
                        // Upload callbacks may arrive off the main thread, so progress, the ring
                        // and the percentage text are updated on the UI thread.
                        runOnUiThread(() -> {
                            getBinding().uploadProgress.setCap(Paint.Cap.ROUND);
                            getBinding().uploadProgress.setProgress(progress, false);
                            getBinding().progressText.setText(progress + "%");
                        });
                    }

                    @Override
                    public void onSuccess(String localPath, String ossUrl) {
                        // The returned remote URL, not the local path, is stored as the new
                        // avatar.
                        new Handler(Looper.getMainLooper()).post(() -> updateUserInfo(ossUrl));
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the overlay and loading dialog are cleared and the message is
                        // toasted; the profile is left unchanged.
                        runOnUiThread(() -> {
                            getBinding().uploadLoading.setVisibility(View.GONE);
                            showToastMessageWithCode(String.valueOf(msg), 1);
                            dismissLoading();
                        });
                    }
                }, null, 0, 16, null);
    }

    public final void showError(LoadException exception) {
        showToastMessage(exception.getMessage());
    }

    public final void handleUpdateResponse(BaseLiveBean data) {
        // Only a "SUCCESS" status triggers the IM profile refresh; any other status hides the
        // upload overlay and ends here with no message.
        if (Intrinsics.areEqual(data.getStatus(), "SUCCESS")) {
            Function1 callback = given -> {
                DataResult result = (DataResult) given;
                if (result instanceof DataResult.Success) {
                    DataResult.Success data2 = (DataResult.Success) result;
                    onChangeSuccess((ImEntity) data2.getResponse());
                } else if (result instanceof DataResult.Error) {
                    DataResult.Error data2 = (DataResult.Error) result;
                    getBinding().uploadLoading.setVisibility(View.GONE);
                    showError(data2.getException());
                }
                return Unit.INSTANCE;
            };
            getViewModel().updateImInfo().observe(this, new UpdateCallbackAdapter(callback));
        } else {
            getBinding().uploadLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Final step of the chain: resets the progress ring to zero for the next upload, then re-runs
     * initPage to re-read the stored IM record and redraw the page.
     */
    private void onChangeSuccess(ImEntity response) {
        getBinding().uploadLoading.setVisibility(View.GONE);
        getBinding().uploadProgress.setProgress(0.0F, false);
        dismissLoading();
        showToastMessage("修改成功");

        initPage(null);
    }

    public final File compressBitmapToFile(Bitmap bitmap) {
        // 将Bitmap压缩到ByteArrayOutputStream中
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // JPEG at quality 50; any failure, including a null bitmap, is printed and leaves the
            // buffer empty, so an empty file is written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        File file;
        // From Android 10 the file goes to the app-specific "img" directory; older versions use
        // the root of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(PersonalInfoActivity.this.getExternalFilesDir("img") + "/user.jpg");
        } else {
            file = new File(Environment.getExternalStorageDirectory() + "/user.jpg");
        }
        try {
            // Every call writes to the same user.jpg; the output stream truncates any earlier
            // content, so only the latest icon is kept.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream inputStream = new ByteArrayInputStream(bos.toByteArray());
            byte[] buf = new byte[1024 * 100];
            int len=0;
            // Copies the buffered JPEG to disk in 100 KB chunks until the stream reports end of
            // data.
            while((len = inputStream.read(buf))!=-1){
                fos.write(buf, 0, len);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file is returned even if writing failed, so callers never get null here.
        return file;
    }
}
