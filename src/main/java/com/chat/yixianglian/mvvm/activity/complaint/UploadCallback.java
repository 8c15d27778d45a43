/*
 * Collects the results of the per-image uploads that OpinionActivity.submitFeedback starts; the
 * instances it creates share one URL list, one counter and one list of source paths. Each success
 * is handled on the main thread: it appends its URL, and once the URL count equals the number of
 * source paths, it posts the text and URLs through UploadViewModel2 and closes the activity on
 * success. An error dismisses the wait dialog and shows a failure toast. Progress reports refresh
 * the dialog with the finished count out of the total.
 */
package com.chat.yixianglian.mvvm.activity.complaint;

import android.os.Handler;
import android.os.Looper;

import com.chat.yixianglian.entity.DataResult;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ActivityOpinionBinding;
import com.kongzue.dialogx.dialogs.WaitDialog;
import unnamed.UploadViewModel2;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Ref;
import kotlin.NoWhenBranchMatchedException;

public final class UploadCallback implements unnamed.UploadCallback {
    public final ArrayList uploadedPaths;
    public final Ref.IntRef counter;
    public final ArrayList sourcePaths;
    public final OpinionActivity activity;


    public UploadCallback(ArrayList uploadedPaths, Ref.IntRef counter, ArrayList sourcePaths, OpinionActivity activity) {
        this.uploadedPaths = uploadedPaths;
        this.counter = counter;
        this.sourcePaths = sourcePaths;
        this.activity = activity;
    }

    @Override
    public void onError(String filePath) {
        // Posted to the main looper so that the dialog and the toast are touched on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            WaitDialog.dismiss();
            activity.showToastMessage("上传失败");
        });
    }

    @Override
    public void onSuccess(String url, String fileName) {
        // Running every success on the one main thread also serializes the appends to the shared
        // URL list.
        new Handler(Looper.getMainLooper()).post(() -> onUploadComplete(uploadedPaths, url, counter, sourcePaths, activity));
    }

    private static final void onUploadComplete(ArrayList uploadedPaths, String url, Ref.IntRef counter, ArrayList sourcePaths, OpinionActivity activity) {
        uploadedPaths.add(url);
        // The counter mirrors the number of finished uploads; for example, two of three done shows
        // "提交中(2/3)...".
        counter.element = uploadedPaths.size();

        // 检查是否所有文件都已上传
        if (uploadedPaths.size() != sourcePaths.size()) return;
        UploadViewModel2 viewModel = (UploadViewModel2) activity.getViewModel();
        // Sends {"content": text, "images": urls}, with the URLs in the order their uploads
        // finished, not the order of the source paths.
        MutableLiveData l = viewModel.uploadFile(RequestBody.Companion.create(new Gson().toJson(MapsKt.hashMapOf(TuplesKt.to("content", ((ActivityOpinionBinding) activity.getBinding()).etContent.getText().toString()), TuplesKt.to("images", uploadedPaths))), MediaType.Companion.parse("application/json; charset=utf-8")));
        l.observe(activity, new ObserverWrapper(value -> {
            DataResult it = (DataResult) value;
            WaitDialog.show("提交中(" + counter.element + "/" + sourcePaths.size() + ")...").setCancelable(true);
            WaitDialog.dismiss();
            if (it instanceof DataResult.Error) {
                activity.showToastMessage("提交失败");
            } else if (it instanceof DataResult.Success) {
                activity.showToastMessage("提交成功");
                activity.finishWithoutCallback();
            } else {
                throw new NoWhenBranchMatchedException();
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void onProgress(int progress, long currentSize, long totalSize) {
        // Reshows the wait dialog with the finished count out of the total source paths, so the
        // dialog reflects the latest completed count.
        WaitDialog.show("提交中(" + counter.element + "/" + sourcePaths.size() + ")...").setCancelable(true);
    }
}
