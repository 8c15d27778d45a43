/*
 * Runs the feedback screen: a text field, a horizontal row of picked images followed by an "add
 * img" placeholder entry, and two submit buttons. Picking images goes through a media-permission
 * check and a gallery selector, and the chosen paths are put at the front of imagePaths.
 * Submitting either posts the text alone through UploadViewModel2, or first uploads each image
 * with OssUploader and lets UploadCallback collect the returned URLs and post them with the text.
 * A KeyboardWatcher is started in initPage and stopped in onDestroy. It shows a floating submit
 * bar above the keyboard whenever the keyboard would cover the normal submit button.
 */
package com.chat.yixianglian.mvvm.activity.complaint;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.widget.GlideEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ActivityOpinionBinding;
import unnamed.ActivityStack;
import unnamed.PreviewImageLoader;
import unnamed.KeyboardWatcher;
import unnamed.ImageCompressEngine;
import unnamed.LayoutIds;
import com.kongzue.dialogx.dialogs.WaitDialog;
import unnamed.MediaPermissionHelper;
import unnamed.OpinionImageAdapter;
import unnamed.OssUploader;
import unnamed.ParamMap;
import unnamed.PermissionRequest;
import unnamed.ResourceIds4;
import com.blankj.utilcode.util.ScreenUtils;
import unnamed.StringResources;
import unnamed.UploadViewModel2;
import kotlin.Unit;
import com.lxj.xpopup.XPopup;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Ref;
import kotlin.NoWhenBranchMatchedException;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.blankj.utilcode.util.PermissionUtils;
import kotlin.random.Random;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 意见反馈
 */
public final class OpinionActivity extends BaseActivity<ActivityOpinionBinding, UploadViewModel2> {

    /**
     * Image paths followed by the "add img" placeholder, which initPage adds first. Picked paths
     * are inserted at index 0, so the placeholder stays last and size() is the number of picked
     * images plus one.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public OpinionImageAdapter adapter;

    /**
     * Created and started in initPage, and stopped in onDestroy. It is null until initPage runs,
     * which is why onDestroy checks it.
     */
    public KeyboardWatcher keyboardHelper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (keyboardHelper != null) {
            keyboardHelper.stop();
        }
    }

    @Override
    public Class<UploadViewModel2> getViewModelClass() {
        return UploadViewModel2.class;
    }


    @Override
    public ActivityOpinionBinding createBinding() {
        return ActivityOpinionBinding.inflate(getLayoutInflater());
    }

    /**
     * No page parameters are read from the config.
     */
    @Override
    public void initPageConfig(ParamMap config) {

    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        initStatusBar(((ActivityOpinionBinding) getBinding()).includeTitle.flTitle, false);
        ((ActivityOpinionBinding) getBinding()).includeTitle.ivBack.setOnClickListener(view -> onBackPressedClick(this, view));
        ((ActivityOpinionBinding) getBinding()).includeTitle.tvTitle.setText("意见反馈");
        this.onStatusBarToggled(true);
        ((ActivityOpinionBinding) getBinding()).btnClear.setOnClickListener(view -> onClearClick(this, view));
        ((ActivityOpinionBinding) getBinding()).rvImages.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // Created without data; the list is supplied just below through setNewInstance.
        this.adapter = new OpinionImageAdapter(LayoutIds.item_opinion_image, null);
        ((ActivityOpinionBinding) getBinding()).rvImages.setAdapter(this.adapter);
        // The placeholder is matched by this exact string when it is removed before preview and
        // upload, so any change to the text must also be made in those removals.
        imagePaths.add("add img");
        OpinionImageAdapter imageAdapter = this.adapter;
        if (imageAdapter != null) {
            imageAdapter.setNewInstance(this.imagePaths);
        }
        OpinionImageAdapter imageAdapter2 = this.adapter;
        if (imageAdapter2 != null) {
            // Only taps on these three child views reach onImageItemClick, which tells them apart
            // by view id and receives the adapter position.
            imageAdapter2.addChildClickViewIds(ResourceIds4.iv_add, ResourceIds4.iv_image, ResourceIds4.iv_delete);
        }
        OpinionImageAdapter imageAdapter3 = this.adapter;
        if (imageAdapter3 != null) {
            imageAdapter3.setOnItemChildClickListener((adapterItem, view, position) -> onImageItemClick(this, adapterItem, view, position));
        }
        ((ActivityOpinionBinding) getBinding()).btnSubmit.setOnClickListener(view -> onSubmitClick(this, view));
        ((ActivityOpinionBinding) getBinding()).btnFloatSubmit.setOnClickListener(view -> onFeedbackSubmitClick(this, view));

        keyboardHelper = new KeyboardWatcher(this);
        keyboardHelper.addListener(new KeyboardWatcher.Listener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // Skips the work once the activity is finishing or destroyed. post defers reading
                // the button's rectangle to a later pass of the main thread's message queue.
                if (!isFinishing() && !isDestroyed()) {
                    ((ActivityOpinionBinding) getBinding()).btnSubmit.post(() -> {
                        Rect rect = new Rect();
                        ((ActivityOpinionBinding) getBinding()).btnSubmit.getGlobalVisibleRect(rect);

                        // 检查按钮是否被键盘遮挡
                        int visibleHeight = ScreenUtils.getScreenHeight() - rect.bottom;
                        // visibleHeight is the space between the button's bottom edge and the
                        // bottom of the screen. For example, with a 2000 px screen and the button
                        // ending at 1700, that space is 300; a 800 px keyboard exceeds it, so the
                        // floating bar is shown and slid up by 800.
                        if (keyboardHeight > visibleHeight) {
                            // 显示底部栏并计算偏移量
                            ((ActivityOpinionBinding) getBinding()).llFloatSubmit.setVisibility(View.VISIBLE);

                            // 使用动画平滑上移
                            animateTranslation(((ActivityOpinionBinding) getBinding()).llFloatSubmit, (long) 150, 0, -keyboardHeight);
                        }
                    });
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (!isFinishing() && !isDestroyed()) {
                    ((ActivityOpinionBinding) getBinding()).btnSubmit.post(() -> {
                        Rect rect = new Rect();
                        ((ActivityOpinionBinding) getBinding()).btnSubmit.getGlobalVisibleRect(rect);

                        // 只有当底部栏已显示时才需要动画恢复
                        if (((ActivityOpinionBinding) getBinding()).llFloatSubmit.getVisibility() == View.VISIBLE) {
                            // 使用动画平滑下移
                            ((ActivityOpinionBinding) getBinding()).llFloatSubmit.setVisibility(View.GONE);
                            // Returns translationY to 0, so the next onKeyboardShown animation
                            // starts from the bar's resting position.
                            animateTranslation(((ActivityOpinionBinding) getBinding()).llFloatSubmit, (long) 150, -keyboardHeight, 0);
                        }
                    });
                }
            }
        });

        keyboardHelper.start();
    }

    /**
     * Opens the gallery for multi-selection so that picked images never exceed three in total.
     * Because imagePaths includes the placeholder, size() > 3 means three images are already
     * picked. With one image already picked, size() is 2, so setMaxSelectNum(4 - 2) allows two
     * more.
     */
    public final void pickImages() {
        if (imagePaths.size() > 3) {
            showToastMessage("最多上传三张");
            return;
        }
        PictureSelectionModel selector = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(4 - imagePaths.size())
                .setMinSelectNum(1)
                .setCompressEngine(new ImageCompressEngine())
                .setImageSpanCount(4)
                .setSelectionMode(2)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(true)
                .isGif(false)
                .isPreviewImage(false);
        selector.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // A null or empty result leaves the list and the adapter unchanged.
                if (result == null || result.isEmpty()) return;
                for (LocalMedia item : (ArrayList<LocalMedia>) result) {
                    if (item.isCompressed()) {
                        // The compressed path is used when compression produced one, otherwise the
                        // real path. Each path is inserted at index 0, so picks A then B give [B,
                        // A, "add img"], with the placeholder staying last.
                        imagePaths.add(0, item.getCompressPath());
                    } else {
                        imagePaths.add(0, item.getRealPath());
                    }
                }
                if (null != adapter) {
                    // Refreshes the adapter with the updated list so the new thumbnails appear.
                    adapter.setList(imagePaths);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Shows a cancelable wait dialog, then takes one of two paths. If images were picked, it
     * starts one OssUploader upload per image; each upload gets its own UploadCallback, but all of
     * them share the same URL list, counter and source list, and the final post happens in
     * whichever callback completes the set. If there are no images, it posts the text alone and
     * handles the result here.
     */
    private void submitFeedback() {
        WaitDialog.show("提交中...").setCancelable(true);
        // Shared with every UploadCallback, which stores the number of finished uploads in it for
        // the progress text.
        final Ref.IntRef currentIndex = new Ref.IntRef();
        ArrayList<String> uploadImagePaths = new ArrayList<>();
        ArrayList<String> imageUrlPath = new ArrayList<>();
        imageUrlPath.addAll(imagePaths);
        // remove(Object) drops the placeholder entry, leaving only real file paths for upload and
        // for the completion count in UploadCallback.
        imageUrlPath.remove("add img");
        UploadViewModel2 viewModel = (UploadViewModel2) this.getViewModel();
        // 创建多个任务
        if (imagePaths.size() > 1) {
            for (String path : imageUrlPath) {
                // The object name is the current milliseconds followed by a random int and ".png".
                // The random part keeps the names apart for uploads started within the same
                // millisecond in this loop.
                OssUploader.INSTANCE.upload(ActivityStack.getInstance().currentActivity(), "" + System.currentTimeMillis() + Random.Default.nextInt() + ".png", path, new UploadCallback(uploadImagePaths, currentIndex, imageUrlPath, this), null, null);
            }
        } else {
            // Sends the JSON body {"content": text} with no images key.
            MutableLiveData e = viewModel.uploadFile(RequestBody.Companion.create(new Gson().toJson(MapsKt.hashMapOf(TuplesKt.to("content", ((ActivityOpinionBinding) this.getBinding()).etContent.getText().toString()))), MediaType.Companion.parse("application/json; charset=utf-8")));
            // Whatever the result, the dialog is dismissed and a toast is shown; the screen closes
            // only on Success.
            e.observe(this, new ObserverWrapper(value -> {
                DataResult e2 = (DataResult) value;
                WaitDialog.dismiss();
                if (e2 instanceof DataResult.Error) {
                    showToastMessage("提交失败");
                } else if (e2 instanceof DataResult.Success) {
                    showToastMessage("提交成功");
                    finishWithoutCallback();
                } else {
                    // Any DataResult other than Error or Success throws.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }));
        }


    }

    /**
     * Handler for the floating submit bar; it applies the same check as onSubmitClick, with null
     * text counting as length 0.
     */
    private static final void onFeedbackSubmitClick(OpinionActivity $this, View view) {
        CharSequence it = $this.getBinding().etContent.getText();
        if ((it != null ? it.length() : 0) != 0) {
            $this.submitFeedback();
        } else {
            $this.showToastMessage("反馈内容不可为空");
        }
    }

    /**
     * Dispatches on which child view was tapped: add starts the permission check and picking,
     * image opens a swipeable preview, and delete removes that entry.
     */
    private static final void onImageItemClick(OpinionActivity activity, BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == ResourceIds4.iv_add) {
            if (!MediaPermissionHelper.INSTANCE.hasMediaPermissions(activity)) {
                // Without media permission, the rationale dialog is shown and given
                // requestStoragePermission as its follow-up action instead of opening the gallery.
                MediaPermissionHelper.INSTANCE.showRationaleDialog(activity, (() -> requestStoragePermission(activity)));
                return;
            } else {
                activity.pickImages();
            }
        } else if (view.getId() == ResourceIds4.iv_image) {
            ArrayList<String> dataList = new ArrayList<>();
            dataList.addAll(activity.imagePaths);
            // The placeholder is last, so adapter positions of real images equal their indices in
            // this preview list.
            dataList.remove("add img");
            XPopup.Builder builder = new XPopup.Builder(activity);
            View findViewById = view.findViewById(ResourceIds4.iv_image);
            // bindImageViewer points the viewer at the thumbnail for the currently shown position,
            // using the adapter to find that row's image view.
            builder.asImageViewer((ImageView) findViewById, position, dataList, true, false, -1, -1, -1, false, -1, ((viewer, position2) -> bindImageViewer(adapter, viewer, position2)), new PreviewImageLoader(), OpinionActivity::onImageViewerChanged).show();
        } else if (view.getId() == ResourceIds4.iv_delete) {
            // The position indexes imagePaths directly because each adapter row corresponds to one
            // list entry. notifyItemRemoved then updates only that row.
            activity.imagePaths.remove(position);
            OpinionImageAdapter imageAdapter = activity.adapter;
            if (imageAdapter != null) {
                imageAdapter.notifyItemRemoved(position);
            }
        }
    }

    /**
     * Shows an explanatory PermissionRequest notice while the system permission request runs. The
     * notice is dismissed in either the result callback or the rationale callback. Returns Unit so
     * it can serve as the Kotlin function passed to showRationaleDialog.
     */
    private static final Unit requestStoragePermission(OpinionActivity activity) {
        final PermissionRequest permissionDialog = PermissionRequest.create(StringResources.permission_media_title, StringResources.permission_media_content).show();

        String[] permissions = MediaPermissionHelper.INSTANCE.getMediaPermissions();
        PermissionUtils.permission(Arrays.copyOf(permissions, permissions.length))
                .callback((allGranted, grantedList, deniedList, permanentlyDeniedList) -> onPermissionResult(permissionDialog, activity, allGranted, grantedList, deniedList, permanentlyDeniedList))
                .rationale((transActivity, callback) -> onPermissionRationale(permissionDialog, activity, transActivity, callback))
                .request();
        return Unit.INSTANCE;
    }

    private static final void bindImageViewer(BaseQuickAdapter adapter, ImageViewerPopupView viewer, int position2) {
        View findViewById = adapter.getViewByPosition(position2, ResourceIds4.iv_image);
        viewer.updateSrcView((ImageView) findViewById);
    }

    /**
     * Decides by rechecking hasMediaPermissions rather than reading allGranted: it opens the
     * gallery when access is present and shows the denied dialog otherwise.
     */
    private static final void onPermissionResult(PermissionRequest permissionDialog, OpinionActivity activity, boolean allGranted, List grantedList, List deniedList, List permanentlyDeniedList) {
        permissionDialog.dismiss();

        if (!MediaPermissionHelper.INSTANCE.hasMediaPermissions(activity)) {
            MediaPermissionHelper.INSTANCE.showDeniedDialog(activity);
        } else {
            activity.pickImages();
        }
    }

    private static final void onPermissionRationale(PermissionRequest permissionDialog, OpinionActivity activity, UtilsTransActivity transActivity, PermissionUtils.OnRationaleListener.ShouldRequest callback) {
        permissionDialog.dismiss();
        // Asks again, as the app's own notice was accepted; the result callback shows the denied
        // dialog if access is still refused.
        callback.again(true);
    }

    /**
     * Clears only the text; the picked images stay in place.
     */
    private static final void onClearClick(OpinionActivity $this, View view) {
        $this.getBinding().etContent.setText("");
    }

    /**
     * Handler for the main submit button; empty or null text is rejected with a toast before
     * anything is uploaded.
     */
    private static final void onSubmitClick(OpinionActivity $this, View view) {
        CharSequence it = $this.getBinding().etContent.getText();
        if ((it != null ? it.length() : 0) != 0) {
            $this.submitFeedback();
        } else {
            $this.showToastMessage("反馈内容不可为空");
        }
    }

    /**
     * Empty, so the viewer's callback has no effect.
     */
    private static final void onImageViewerChanged(BasePopupView basePopupView, int position) {

    }

    /**
     * Closes the screen without submitting anything.
     */
    private static final void onBackPressedClick(OpinionActivity $this, View view) {
        $this.finishWithoutCallback();
    }

    // 纵向平移动画
    private void animateTranslation(final View view, long duration, float from, float to) {
        // The explicit from value overrides any current offset. For example, from 0 to -800 over
        // 150 ms slides the view 800 px up.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
