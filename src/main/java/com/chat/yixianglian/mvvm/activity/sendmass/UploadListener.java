/*
 * Handles the answer to the image upload started by SendMassActivity. On success it parses the
 * response, hides the loading indicator and, on the UI thread, queues the send requests for the
 * stored recipient ids. On failure it hides the indicator and shows an error toast. Progress
 * updates are ignored.
 */
package com.chat.yixianglian.mvvm.activity.sendmass;

import android.os.Handler;
import android.os.Looper;

import com.chat.yixianglian.entity.CreateGroupBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SendMassBinding;
import unnamed.UiHelper;
import unnamed.UploadCallback;

//文件上传信息回调类
public final class UploadListener implements UploadCallback {
    public final SendMassActivity activity;
    public final ArrayList<String> idList;

    public UploadListener(SendMassActivity activity, ArrayList<String> idList) {
        this.activity=activity;
        this.idList=idList;
    }

    @Override
    public void onSuccess(String result, String fileName) {
        Gson gson = new Gson();
        // The parsed response is used only for the uploaded file's URL.
        CreateGroupBean data = (CreateGroupBean) gson.fromJson(result, CreateGroupBean.class);
        this.activity.dismissLoading();
        this.activity.runOnUiThread(() -> {
            // While an image is still selected, the typed text is queued as a separate text
            // message; it is posted to the main looper before the image message, so it is
            // dispatched first.
            if (SendMassActivity.isImageSelected(this.activity)) {
                HashMap<String, Object> postModifyBody = new HashMap<>();
                postModifyBody.put("userIds", this.idList);
                postModifyBody.put("message", ((SendMassBinding)this.activity.getBinding()).messageInput.getText().toString());
                postModifyBody.put("objectName", "RC:TxtMsg");
                (new Handler(Looper.getMainLooper())).post(() -> {
                    SendMassActivity.dispatchMessage(this.activity, postModifyBody);
                });
            }

            HashMap<String, Object> postName = new HashMap<>();
            postName.put("userIds",this.idList);
            // The image message carries the picked file as Base64 text decoded from the local
            // path, plus the uploaded URL when the response parsed to a non-null object.
            postName.put("message", UiHelper.INSTANCE.bitmapToBase64(SendMassActivity.loadBitmap(this.activity, SendMassActivity.getImagePath(this.activity))));
            if (data != null) {
                postName.put("imageUri", data.getFileUrl());
            }

            postName.put("objectName", "RC:ImgMsg");
            (new Handler(Looper.getMainLooper())).post(() -> {
                SendMassActivity.dispatchMessage(this.activity, postName);
            });
        });
    }

    @Override
    public void onProgress(int progressPercent, long currentBytes, long totalBytes) {
    }

    @Override
    public void onError(String error) {
        this.activity.dismissLoading();
        this.activity.showToastMessageWithCode("上传图片失败", 1);
    }
}
