/*
 * Collects a complaint about one target, whose type, id and name come from the page parameters,
 * lets the user attach gallery pictures and submits the text and pictures as JSON through the view
 * model. The images list drives the horizontal picture strip and keeps the "add img" placeholder
 * after the pictures, because new picks are inserted in front of it; every step that needs real
 * paths copies the list and drops that entry. With no pictures the complaint is posted at once.
 * Otherwise each picture goes to OssUploader first, and the UploadListener instances of one
 * submission share a URL list and a counter; the upload whose success completes the set posts the
 * complaint. A KeyboardWatcher started in initPage and stopped in onDestroy lifts a bottom bar
 * above the keyboard.
 */
package com.chat.yixianglian.mvvm.activity.complaint;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.R;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ComplaintEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.widget.GlideEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ActivityStack;
import unnamed.PreviewImageLoader;
import unnamed.ComplaintBinding;
import unnamed.ImageAdapter;
import unnamed.ImageCompressEngine;
import com.lxj.xpopup.XPopup;
import unnamed.KeyboardWatcher;
import com.kongzue.dialogx.dialogs.WaitDialog;
import unnamed.OssUploader;
import unnamed.ParamMap;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.blankj.utilcode.util.ScreenUtils;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.config.SelectMimeType;
import unnamed.UiHelper;
import kotlin.Unit;
import unnamed.UploadCallback;
import kotlin.jvm.internal.Ref;
import unnamed.UploadViewModel2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.Unreachable;

public final class ComplaintActivity extends BaseActivity<ComplaintBinding, UploadViewModel2> {

    @Nullable
    public ImageAdapter adapter;

    @NonNull
    public ArrayList<String> images = new ArrayList<>();

    @NonNull
    public String type = "";

    @NonNull
    public String targetId = "";

    @NonNull
    public String targetName = "";

    @Nullable
    public KeyboardWatcher keyboardWatcher;

    @NonNull
    @Override
    public Class<UploadViewModel2> getViewModelClass() {
        return UploadViewModel2.class;
    }

    @NonNull
    @Override
    public ComplaintBinding createBinding() {
        ComplaintBinding binding = ComplaintBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initPageConfig(@Nullable ParamMap parameters) {
        // Each key falls back to an empty value both when parameters is null and when getString
        // yields null, so none of the three fields ends up null.
        String value;
        value = parameters == null ? null : parameters.getString("type", "");
        if (value == null) {
            value = "";
        }

        type = value;

        value = parameters == null ? null : parameters.getString("targetId", "");
        if (value == null) {
            value = "";
        }

        targetId = value;

        value = parameters == null ? null : parameters.getString("targetName", "");
        if (value == null) {
            value = "";
        }

        targetName = value;
    }

    @Override
    public void initPage(@Nullable Bundle bundle) {
        FrameLayout statusBarView =  getBinding().titleBar.statusBar;
        BaseActivity.initStatusBar$default(this, statusBarView, false, 2, null);
        getBinding().titleBar.backButton.setOnClickListener(
                view -> finishOnClick(view)
        );

        getBinding().titleBar.titleText.setText("投诉");
        onStatusBarToggled(true);
        getBinding().clearButton.setOnClickListener(
                view -> clearContent(view)
        );

        // The strip is seeded with only the placeholder entry; ImageSelectListener later inserts
        // picks at index 0, ahead of it.
        getBinding().imageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new ImageAdapter(R.layout.item_complaint, null);
        getBinding().imageList.setAdapter(adapter);
        images.add("add img");
        if (adapter != null)
            adapter.setNewInstance(images);

        // Clicks on these three child views reach the listener below, which dispatches on the
        // clicked view's id.
        if (adapter != null)
            adapter.addChildClickViewIds(R.id.add_img, R.id.img, R.id.img_del);
        if (adapter != null)
            adapter.setOnItemChildClickListener(
                    (adapter, view, i) -> {
                        int id = view.getId();
                        if (id == R.id.add_img) {
                            // Opens the gallery for images only, with one to nine per pick,
                            // compression through ImageCompressEngine, four columns, preview on
                            // and no camera tile; the picks arrive in ImageSelectListener.
                            PictureSelectionModel selectionModel = PictureSelector.create(this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setMaxSelectNum(9)
                                    .setMinSelectNum(1)
                                    .setCompressEngine(new ImageCompressEngine())
                                    .setImageSpanCount(4)
                                    .setSelectionMode(2)
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .isPreviewImage(true)
                                    .isDisplayCamera(false);

                            selectionModel
                                    .forResult(new ImageSelectListener(this));
                            return;
                        }

                        if (id == R.id.img) {
                            // The viewer gets the list without the placeholder, so the clicked row
                            // index i matches the same picture there as long as the placeholder
                            // sits after all pictures.
                            ArrayList<String> newImages = new ArrayList<>();
                            newImages.addAll(images);
                            newImages.remove("add img");
                            // The viewer opens at picture i. As it pages, updateImageSource points
                            // its source view at the img view of the matching adapter row, so the
                            // source view follows the picture on screen.
                            new XPopup.Builder(this)
                                    .asImageViewer(
                                            view.findViewById(R.id.img),
                                            i,
                                            newImages,
                                            true,
                                            false,
                                            -1,
                                            -1,
                                            -1,
                                            false,
                                            -1,
                                            (popupView, position) ->
                                                    updateImageSource(adapter, popupView, position),
                                            new PreviewImageLoader(),
                                            (popupView, position) -> onImageViewerDismiss(popupView, position)
                                    )
                                    .show();
                            return;
                        }

                        if (id == R.id.img_del) {
                            // Removes by position from the backing list and animates only that row
                            // out; no other refresh is made.
                            images.remove(i);
                            if (this.adapter != null)
                                this.adapter.notifyItemRemoved(i);
                        }
                    });


        getBinding().submitButton.setOnClickListener(
                view -> submitFromButton(view)
        );

        getBinding().confirmButton.setOnClickListener(
                view -> submitOnClick(view)
        );


        // Keyboard events are handled later on the UI thread through submitButton's message queue.
        // They are skipped once the activity is finishing or destroyed, so views of a closing page
        // are not touched.
        keyboardWatcher = new KeyboardWatcher(this);
        keyboardWatcher.addListener(new KeyboardWatcher.Listener() {

            @Override
            public void onKeyboardShown(final int height) {
                if (!ComplaintActivity.this.isFinishing() && !ComplaintActivity.this.isDestroyed())
                    getBinding().submitButton.post(() -> showBottomBar(height));
            }

            @Override
            public void onKeyboardHidden(final int height) {
                if (!ComplaintActivity.this.isFinishing() && !ComplaintActivity.this.isDestroyed())
                    getBinding().submitButton.post(() -> hideBottomBar(height));
            }

            private void showBottomBar(int keyboardHeight) {
                Rect location = new Rect();
                getBinding().submitButton.getGlobalVisibleRect(location);
                // The bar is shown only when the keyboard is taller than the space below
                // submitButton's visible bottom, that is, when it would cover the button. Example:
                // a screen of 2000 and a button bottom of 1700 leave 300; a keyboard of 900
                // exceeds that, so the bar appears and slides from 0 to -900.
                if (keyboardHeight > ScreenUtils.getScreenHeight() - location.bottom) {
                    getBinding().bottomBar.setVisibility(View.VISIBLE);
                    animateBottomBar(getBinding().bottomBar, 150, 0, -keyboardHeight);
                }
            }

            private void hideBottomBar(int keyboardHeight) {
                Rect location = new Rect();
                getBinding().submitButton.getGlobalVisibleRect(location);
                // Only a visible bar is hidden, so a hide event without an earlier show does
                // nothing; the bar's translation is then run back to 0.
                if (getBinding().bottomBar.getVisibility() == View.VISIBLE) {
                    getBinding().bottomBar.setVisibility(View.GONE);
                    animateBottomBar(getBinding().bottomBar, 150, -keyboardHeight, 0);
                }
            }

        });
        keyboardWatcher.start();
    }

    /**
     * Wraps one translationY animator, running from value to value2, in an AnimatorSet and plays
     * it over duration milliseconds; both keyboard handlers pass 150.
     */
    public final void animateBottomBar(@NonNull View view, long duration, float value, float value2) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", value, value2);
        //组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    private void clearContent(View view) {
        getBinding().contentInput.setText("");
    }

    private static void onImageViewerDismiss(BasePopupView popupView, int position) {
    }

    /**
     * This has the same guard as submitFromButton: empty text shows a toast and nothing is sent.
     * Both confirmButton and submitButton end in submitComplaint.
     */
    private void submitOnClick(View view) {
        if (getBinding().contentInput.getText() == null || getBinding().contentInput.getText().length() == 0) {
            showToastMessage("投诉内容不可为空");
            return;
        }
        submitComplaint();
    }

    /**
     * position indexes the adapter rows, which line up with the viewer's list while the
     * placeholder stays last.
     */
    private static void updateImageSource(BaseQuickAdapter adapter, ImageViewerPopupView popupView, int position) {
        popupView.updateSrcView((ImageView) adapter.getViewByPosition(position, R.id.img));
    }

    private void submitFromButton(View view) {
        if (getBinding().contentInput.getText() == null || getBinding().contentInput.getText().length() == 0) {
            showToastMessage("投诉内容不可为空");
            return;
        }
        submitComplaint();
    }

    public final void submitComplaint() {
        // The wait dialog stays up until a result handler or an upload error dismisses it.
        // progress and paths are created fresh here and shared by every UploadListener of this
        // submission.
        WaitDialog.show("提交中...").setCancelable(true);
        Ref.IntRef progress = new Ref.IntRef();
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> imagePaths = new ArrayList<>();
        imagePaths.addAll(images);
        imagePaths.remove("add img");
        // A size of one or less means no picture is left besides the placeholder, so the complaint
        // goes out immediately without any upload.
        if (images.size() <= 1) {
            ComplaintEntity entity = new ComplaintEntity(targetId, targetName, getBinding().contentInput.getText().toString(), TextUtils.join("|", imagePaths), type);
            getViewModel().uploadImage(RequestBody.create(
                            new Gson().toJson(entity),
                            MediaType.parse("application/json; charset=utf-8")))
                    .observe(this,
                            new ResultCallback(result -> ComplaintActivity.handleSubmitResult(this, (DataResult) result)));
        } else {
            // Starts one upload per picture without waiting for the others. Each upload is named
            // from the current milliseconds, a random code and a .png suffix, and the top activity
            // of ActivityStack is passed in.
            for (String source : imagePaths) {
                OssUploader.uploadDefaults(
                        OssUploader.INSTANCE,
                        ActivityStack.getInstance().getTopActivity(),
                        "" + System.currentTimeMillis() + UiHelper.INSTANCE.randomCode() + ".png",
                        source,
                        new UploadListener(paths, progress, imagePaths, this),
                        null,
                        null,
                        48,
                        null);
            }
        }
    }

    private void finishOnClick(View view) {
        finishWithoutCallback();
    }

    /**
     * Result path for the post without pictures: it dismisses the dialog, then either toasts a
     * failure or toasts success and closes the page. Any other DataResult subtype goes to
     * Unreachable.fail.
     */
    private static Unit handleSubmitResult(ComplaintActivity activity, DataResult result) {
        WaitDialog.dismiss();
        if (result instanceof DataResult.Error) {
            activity.showToastMessage("提交失败");
        } else if (result instanceof DataResult.Success) {
            activity.showToastMessage("提交成功");
            activity.finishWithoutCallback();
        } else {
            Unreachable.fail();
            return null;
        }

        return Unit.INSTANCE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the watcher here ends keyboard callbacks for this page.
        if (keyboardWatcher != null)
            keyboardWatcher.stop();
    }

    /**
     * Inserts each picked path at index 0, so the placeholder stays last. A batch A, B, C picked
     * while X is attached turns [X, placeholder] into [C, B, A, X, placeholder].
     */
    public static final class ImageSelectListener implements OnResultCallbackListener<LocalMedia> {
        private final ComplaintActivity activity;

        public ImageSelectListener(ComplaintActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (!result.isEmpty()) {
                for (Object o : (ArrayList) result) {
                    LocalMedia media = (LocalMedia) o;
                    // A compressed pick contributes its compressed file, otherwise its original
                    // path.
                    if (media.isCompressed())
                        activity.images.add(0, media.getCompressPath());
                    else {
                        activity.images.add(0, media.getRealPath());
                    }
                }

                if (activity.adapter != null)
                    activity.adapter.setList(activity.images);
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * One instance is created per picture in a submission, and all of them share the same
     * uploadedUrls, progress and imagePaths objects.
     */
    public static final class UploadListener implements UploadCallback {

        @NonNull
        private final ArrayList<String> uploadedUrls;
        @NonNull
        private final Ref.IntRef progress;
        @NonNull
        private final ArrayList<String> imagePaths;
        @NonNull
        private final ComplaintActivity activity;

        public UploadListener(@NonNull ArrayList<String> uploadedUrls, @NonNull Ref.IntRef progress, @NonNull ArrayList<String> imagePaths, @NonNull ComplaintActivity activity) {
            this.uploadedUrls = uploadedUrls;
            this.progress = progress;
            this.imagePaths = imagePaths;
            this.activity = activity;
        }

        public void onStart(@NonNull String filePath) {
        }

        @Override
        public void onProgress(int index, long current, long total) {
            // Re-shows the dialog with done and total counts, for example 1/3 once the first of
            // three uploads has been recorded; progress.element changes only in
            // addUploadedAndSubmit.
            WaitDialog.show("提交中(" + progress.element + "/" + imagePaths.size() +  ")...").setCancelable(true);
        }

        @Override
        public void onSuccess(@NonNull String url, @NonNull String objectKey) {
            // The success callback may arrive off the main thread. Posting to the main looper
            // serializes the appends and the size check, and the later LiveData observe call must
            // run on the main thread.
            new Handler(Looper.getMainLooper()).post(
                    () -> addUploadedAndSubmit(uploadedUrls, url, progress, imagePaths, activity));
        }

        @Override
        public void onError(@NonNull String message) {
            // A failed picture stops the submission: the counts never meet, so nothing is sent.
            WaitDialog.dismiss();
            activity.showToastMessage("提交失败");
        }

        private static void addUploadedAndSubmit(ArrayList<String> uploadedUrls, String url, Ref.IntRef progress, ArrayList<String> imagePaths, ComplaintActivity activity) {
            uploadedUrls.add(url);
            progress.element = uploadedUrls.size();
            // URLs are joined with "|" in completion order, not pick order. Example: three
            // pictures finish second, third, first; the third append makes the size 3, equal to
            // imagePaths.size(), so the complaint is posted exactly once.
            if (uploadedUrls.size() == imagePaths.size()) {
                ComplaintEntity entity = new ComplaintEntity(activity.targetId, activity.targetName, activity.getBinding().contentInput.getText().toString(), TextUtils.join("|", uploadedUrls), activity.type);
                activity.getViewModel().uploadImage(RequestBody.create(
                                new Gson().toJson(entity),
                                MediaType.parse("application/json; charset=utf-8")))
                        .observe(activity,
                                new ResultCallback(result -> handleUploadResult(progress, imagePaths, activity, (DataResult) result)));
            }
        }

        /**
         * Handles the outcome of the post with pictures the same way handleSubmitResult handles
         * the post without them.
         */
        private static Unit handleUploadResult(Ref.IntRef progress, ArrayList<String> imagePaths, ComplaintActivity activity, DataResult result) {
            WaitDialog.show("提交中(" + progress.element + "/" + imagePaths.size() +  ")...").setCancelable(true);
            WaitDialog.dismiss();

            if (result instanceof DataResult.Error) {
                activity.showToastMessage("提交失败");
            } else if (result instanceof DataResult.Success) {
                activity.showToastMessage("提交成功");
                activity.finishWithoutCallback();
            } else {
                Unreachable.fail();
                return null;
            }
            return Unit.INSTANCE;
        }
    }
}
