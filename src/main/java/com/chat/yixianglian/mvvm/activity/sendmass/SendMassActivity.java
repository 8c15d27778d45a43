/*
 * Screen for sending one message to several friends at once: it lists the recipient names passed
 * in the intent, takes typed text and optionally one picked image, and posts them to the server.
 * Text-only sends go straight to sendMessageRequest, which turns a map into a JSON body and
 * observes the view model's upload result. With an image selected, FileUploader first uploads the
 * file, and UploadListener then sends the follow-up messages through dispatchMessage.
 * MediaPickListener and UploadListener read and write the image state (imagePath, imagePicked)
 * through the static accessors. A KeyboardWatcher started in initPage and stopped in onDestroy
 * moves the bottom input area above the soft keyboard.
 */
package com.chat.yixianglian.mvvm.activity.sendmass;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ResponseBean;
import com.chat.yixianglian.widget.GlideEngine;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AppConfig;
import com.blankj.utilcode.util.SizeUtils;
import unnamed.DrawableIds;
import unnamed.FileUploader;
import kotlin.jvm.functions.Function1;
import unnamed.KeyboardWatcher;
import unnamed.ImageCompressEngine;
import unnamed.LayoutIds;
import kotlin.collections.CollectionsKt;
import com.luck.picture.lib.config.SelectMimeType;
import unnamed.NameAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamMap;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.SendMassBinding;
import kotlin.text.StringsKt;
import unnamed.StringResources;
import kotlin.Unit;
import unnamed.UploadViewModel;
import unnamed.Unreachable;

public final class SendMassActivity extends BaseActivity<SendMassBinding, UploadViewModel> {
    @Override
    public Class<UploadViewModel> getViewModelClass() {
        return UploadViewModel.class;
    }

    public ArrayList dataList = new ArrayList<>();

    /**
     * Returns null when the file does not exist or decoding throws; UploadListener reaches this
     * through loadBitmap to build the image message.
     */
    public final Bitmap loadLocalBitmap(String str) {
        try {
            File f = new File(str);
            if (f.exists()) {
                return BitmapFactory.decodeFile(str);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Real path of the picked image, set by MediaPickListener; it starts empty rather than null.
     */
    public String imagePath = "";

    /**
     * Decides in onSendClicked whether to upload an image or send text only, and in UploadListener
     * whether a text message is sent alongside the image.
     */
    public boolean imagePicked;

    public KeyboardWatcher keyboardHelper;

    /**
     * Time in milliseconds of the last success toast, so that results arriving close together show
     * at most one success toast every two seconds.
     */
    public long lastToastTime;

    /**
     * These static helpers let the listener classes reach this activity's image state and its
     * request method.
     */
    public static final Bitmap loadBitmap(SendMassActivity activity, String path) {
        return activity.loadLocalBitmap(path);
    }

    public static final String getImagePath(SendMassActivity activity) {
        return activity.imagePath;
    }

    public static final boolean isImageSelected(SendMassActivity activity) {
        return activity.imagePicked;
    }

    public static final void setImageSelected(SendMassActivity activity, boolean selected) {
        activity.imagePicked = selected;
    }

    public static final void setImagePath(SendMassActivity activity, String path) {
        activity.imagePath = path;
    }

    @Override
    public void initPageConfig(ParamMap config) {
    }

    public static final void dispatchMessage(SendMassActivity activity, HashMap<String, Object> map) {
        activity.sendMessageRequest(map);
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // The recipient ids arrive as a serializable list; the send button's lambda below captures
        // them, and they become the userIds of every request.
        Object i = this.getIntent().getSerializableExtra("idList");
        ArrayList<String> idList = (ArrayList<String>) i;

        ((SendMassBinding)this.getBinding()).titleBar.backButton.setOnClickListener(this::onBackClicked);
        ((SendMassBinding)this.getBinding()).titleBar.titleText.setText("群发");
        ((SendMassBinding)this.getBinding()).nameRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.dataList.clear();
        // Names arrive as one comma-separated string; for example "Ann,Bob,Cy" splits into three
        // entries, so the count text says three friends and the adapter gets three rows. A missing
        // extra leaves the count text and list untouched.
        String name = this.getIntent().getStringExtra("nameList");
        
         List<String> list = null;
        if (name != null) {
             list = StringsKt.split(name, new String[]{","}, false, 0);
            }
         Collection <String>data = (Collection)list;
         if (data != null && !data.isEmpty()) {
            ((SendMassBinding)this.getBinding()).countText.setText("您将发送消息到" + list.size() + "个好友");
            NameAdapter adapter = new NameAdapter(LayoutIds.ITEM_LAYOUT, (ArrayList)CollectionsKt.toMutableList(data));
            ((SendMassBinding)this.getBinding()).nameRecycler.setAdapter(adapter);
         }

        this.keyboardHelper = new KeyboardWatcher(this);
        this.keyboardHelper.addListener(new KeyboardWatcher.Listener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // The finishing and destroyed check keeps a late keyboard callback from changing
                // views of a closing activity.
                if (!SendMassActivity.this.isFinishing() && !SendMassActivity.this.isDestroyed()) {
                    ViewGroup.LayoutParams layoutParams = ((SendMassBinding)SendMassActivity.this.getBinding()).bottomLayout.getLayoutParams();
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)layoutParams;
                    // A bottom margin equal to the keyboard height lifts the bottom layout just
                    // above the keyboard; the cast requires the layout to sit in a
                    // ConstraintLayout.
                    params.bottomMargin = keyboardHeight;
                    ((SendMassBinding)SendMassActivity.this.getBinding()).bottomLayout.setLayoutParams(params);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                if (!SendMassActivity.this.isFinishing() && !SendMassActivity.this.isDestroyed()) {
                    ViewGroup.LayoutParams layoutParams = ((SendMassBinding)SendMassActivity.this.getBinding()).bottomLayout.getLayoutParams();
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)layoutParams;
                    params.bottomMargin = 0;
                    ((SendMassBinding)SendMassActivity.this.getBinding()).bottomLayout.setLayoutParams(params);
                }
            }
        });

        if (this.keyboardHelper != null) {
            this.keyboardHelper.start();
        }

        ((SendMassBinding)this.getBinding()).removeImageButton.setOnClickListener(this::onRemoveImageClicked);
        ((SendMassBinding)this.getBinding()).pickImageButton.setOnClickListener(this::onPickImageClicked);
        ((SendMassBinding)this.getBinding()).titleBar.rightImage.setImageResource(DrawableIds.ICON_SEND);

        ((SendMassBinding)this.getBinding()).titleBar.rightImage.setPadding(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F));
        ((SendMassBinding)this.getBinding()).titleBar.rightImage.setOnClickListener(it -> this.onSendClicked(idList, it));

    }

    private void onBackClicked(View view) {
        this.finishWithoutCallback();
    }

    /**
     * Opens the gallery for images only, with exactly one selection, Glide for display and a
     * compress engine; the result goes to MediaPickListener.
     */
    private void onPickImageClicked(View it) {
        PictureSelectionModel model=PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).setMinSelectNum(1).setImageSpanCount(4).isPageStrategy(true, 2).setImageEngine(GlideEngine.createGlideEngine()).setSelectionMode(2).setCompressEngine(new ImageCompressEngine()).isPreviewImage(true);
        model.forResult(new MediaPickListener(this));
    }

    private void onRemoveImageClicked(View it) {
        ((SendMassBinding)this.getBinding()).imagePreview.setVisibility(View.GONE);
        ((SendMassBinding)this.getBinding()).removeImageButton.setVisibility(View.GONE);
        // Clearing the flag makes the next send text-only.
        imagePicked = false;
    }

    @Override
    public SendMassBinding createBinding() {
        SendMassBinding b = SendMassBinding.inflate(getLayoutInflater());
        return b;
    }

    /**
     * Copies the ids into a new list and then chooses a path. Without an image, non-empty text is
     * posted as a text message, and empty text only shows a toast. With an image, the loading
     * indicator is shown, the file is uploaded, and UploadListener sends the messages once the
     * upload answers.
     */
    private void onSendClicked(ArrayList<String> idList, View it) {
        ArrayList<String> userIds = new ArrayList<>();
        for (String uid : idList) {
            userIds.add(uid);
        }

        if (!imagePicked) {
            CharSequence text = ((SendMassBinding) getBinding()).messageInput.getText();
            if (text != null && text.length() != 0) {

                HashMap<String, Object> postModifyBody = new HashMap<>();
                postModifyBody.put("userIds",userIds);
                    postModifyBody.put("message", ((SendMassBinding) getBinding()).messageInput.getText().toString());
                    postModifyBody.put("objectName", "RC:TxtMsg");
                    BaseActivity.showLoading$default(this, null, null, false, 7, null);
                    this.sendMessageRequest(postModifyBody);
                }else {
                    String string = this.getString(StringResources.MESSAGE_EMPTY);

                    this.showToastMessage(string);
                }
            }else {
                BaseActivity.showLoading$default(this, null, null, false, 7, null);
            // The upload goes to the configured base URL plus a fixed path, and the listener gets
            // the copied ids.
            FileUploader.INSTANCE.uploadFile(AppConfig.Companion.getBaseUrl() + "/mobile/im/upload/avatar", this.imagePath, this, new UploadListener(this, userIds));
        }

    }

    /**
     * Uses Gson to turn the map into a UTF-8 JSON body, hands it to the view model's upload, and
     * observes the returned LiveData with this activity as lifecycle owner, so results are
     * delivered only while the activity is active.
     */
    public final void sendMessageRequest(HashMap<String, Object> map) {
           Gson gson= new Gson();
           String data=gson.toJson(map);

        // 创建 MediaType 对象
        MediaType contentType = MediaType.Companion.parse("application/json; charset=utf-8");

        RequestBody requestBody = RequestBody.Companion.create(data, contentType);
        // The callback first hides the loading indicator. A Success shows a toast only when the
        // response status is SUCCESS, and an Error shows its exception's message.
        Function1 callback = (m) -> {
            this.dismissLoading();
            if (m instanceof DataResult.Success) {
                ResponseBean response = (ResponseBean) ((DataResult.Success) m).getResponse();
                if (Intrinsics.areEqual(response != null ? response.getStatus() : null, "SUCCESS")) {
                    // Example: with results at 0 ms and 1500 ms, only the first shows a toast,
                    // because 1500 is not over 2000; a result at 2500 ms after that toast shows
                    // one again.
                    if (System.currentTimeMillis() - this.lastToastTime > 2000L) {
                        String message = "发送成功";
                        this.showToastMessage(message);
                        this.lastToastTime = System.currentTimeMillis();
                    }
                }
            } else  {
                if (! (m instanceof DataResult.Error)) {
                    Unreachable.fail();
                    return null;
                }

                this.showToastMessage(((DataResult.Error) m).getException().getMessage());
            }
            return Unit.INSTANCE;
        };
        ((UploadViewModel) this.getViewModel()).upload(requestBody).observe(this, new FunctionObserver(callback));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initPage created the watcher.
        if (keyboardHelper != null) {
            keyboardHelper.stop();
        }

    }
}
