/*
 * Shows a centered popup that downloads one file, shows its progress as a ring and a percentage,
 * saves the finished file as a video, then closes. onCreate binds the views, registers
 * downloadCallBack with DownloadManager and calls down(). down() first runs the storage-permission
 * check, which sets isPermission, and enqueues a DownloadInfo only when that flag is true.
 * DownloadManager then drives the callback: progress redraws the ring, completion hands the first
 * file to MediaSaver and dismisses, and errors or duplicate tasks show a toast. dismiss()
 * unregisters the callback and clears the manager's tasks, so no events reach a closed dialog.
 */
package com.chat.yixianglian.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chat.yixianglian.widget.AutoImageButton;
import com.chat.yixianglian.widget.CircleProgressView;
import com.lxj.xpopup.core.CenterPopupView;

import java.io.File;
import java.util.List;

import unnamed.AppConfig;
import com.kongzue.dialogx.dialogs.MessageDialog;
import unnamed.DownloadCallback;
import unnamed.DownloadInfo;
import unnamed.DownloadManager;
import unnamed.LayoutIds;
import kotlin.collections.CollectionsKt;
import unnamed.MediaSaver;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResourceIds4;
import kotlin.text.StringsKt;
import unnamed.StringResources;
import unnamed.ToastUtil;
import kotlin.Unit;
import unnamed.ViewBitmapUtil;

public final class DownloadDialog extends CenterPopupView {
    /**
     * May lack a scheme; down() prefixes "http:" whenever the value does not start with "http".
     */
    private final String fileUrl;
    private final String fileName;
    private final String type;
    private CircleProgressView send_progress_view;
    private TextView send_progress_txt;
    /**
     * Starts false. permission(), checkPermissionsDialog, onPermissionResult and
     * onPermissionCancel write it; down() reads it right after permission() returns.
     */
    private boolean isPermission;
    private AutoImageButton close;
    /**
     * The same instance is registered in onCreate and unregistered in dismiss, so it is kept in a
     * field instead of being recreated.
     */
    private final DownloadCallback downloadCallBack;


    public DownloadDialog(Context context, String fileUrl, String fileName, String type) {
        super(context);
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.type = type;
        // Every handler that touches views, toasts or dismissal posts to the main looper, so it
        // runs on the UI thread whatever thread DownloadManager calls it from.
        this.downloadCallBack = new DownloadCallback() {
            @Override
            public void allDownloadComplete(List<DownloadInfo> list) {
                // Only the first entry is saved. A null or empty list skips saving, but the dialog
                // is still dismissed below.
                if (!(list == null || list.isEmpty())) {
                    MediaSaver imageSaver2 = MediaSaver
                            .INSTANCE;
                    String filePath = ((DownloadInfo) CollectionsKt.first(list)).getFilePath();
                    String string = context.getString(StringResources.app_name);
                    // The app name string goes to saveVideo along with the file path; the reported
                    // path is ignored and only the success flag picks the toast.
                    imageSaver2.saveVideo(context, filePath, string, (isSuccess, path) -> {
                        DownloadDialog.onVideoSaved(context, (Boolean) isSuccess, (String) path);
                        return Unit.INSTANCE;
                    });
                }
                // Dismissal does not wait for the save result; that toast is posted separately
                // through onVideoSaved.
                new Handler(Looper.getMainLooper()).post(() -> DownloadDialog.dismissDialog(DownloadDialog.this));
            }

            @Override
            public void downloadProgress(DownloadInfo downloadInfo, int i) {
                // i is the value drawn as the ring position and shown as "i%".
                new Handler(Looper.getMainLooper()).post(() -> DownloadDialog.updateProgress(DownloadDialog.this, i));
            }

            // Status changes are ignored; only progress, completion, error and duplicate task are
            // acted on.
            @Override
            public void downloadStatus(DownloadInfo downloadInfo
                    , int i) {
            }

            @Override
            public void error(DownloadInfo downloadInfo, Throwable th) {
                new Handler(Looper.getMainLooper()).post(() -> DownloadDialog.showDownloadClosed(context));
            }

            @Override
            public void taskExist(DownloadInfo downloadInfo) {
                new Handler(Looper.getMainLooper()).post(() -> DownloadDialog.showDownloadCanceled(context));
            }
        };
    }


    /**
     * When STORAGE is already granted it sets the flag. Otherwise it shows a confirm dialog and
     * leaves isPermission as it was, so the down() call that got here enqueues nothing and the
     * download waits for the request result.
     */
    private final void checkPermissionsDialog(String[] permissions) {


        if (PermissionUtils.isGranted("STORAGE")) {
            this.isPermission = true;
        } else {
            MessageDialog.show(getContext().getString(StringResources.permission_title), getContext().getString(StringResources.permission_message), getContext().getString(StringResources.permission_confirm), getContext().getString(StringResources.permission_cancel)).setOkButton((dialog, v) -> {
                return DownloadDialog.onPermissionConfirm(this, (MessageDialog) dialog, v);
            }).setCancelButton((dialog, v) -> {
                return DownloadDialog.onPermissionCancel(this, (MessageDialog) dialog, v);
            });
        }

    }

    /**
     * The download is enqueued only if isPermission is already true right after permission()
     * returns. A grant that arrives later through the request callback calls down() again.
     */
    private final void down() {
        permission();
        if (isPermission) {
            String url = fileUrl;
            String url2;
            // Protocol-relative URLs get an explicit scheme
            if (StringsKt.startsWith(url, "http", false)) {
               url2= fileUrl;
            }else {
                url2 = "http:" + fileUrl;
            }

            File file;
            // From API 29 the target is a package-named folder inside the app's external Downloads
            // directory. Below that, it is a package-named folder inside the public directory
            // named by AppConfig.
            if (Build.VERSION.SDK_INT >= 29) {
                file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getContext().getPackageName());
            } else {
                File externalStoragePublicDirectory = Environment
                        .getExternalStoragePublicDirectory(AppConfig.INSTANCE.getStorageDirName());
                file = new File(externalStoragePublicDirectory != null ? externalStoragePublicDirectory.getAbsolutePath() : null, getContext().getPackageName());
            }
            // mkdirs also creates missing parents; its return value is not checked, and the
            // download itself reports any failure through error().
            if (!file.exists()) {
                file.mkdirs();
            }
            // fileName is used unchanged as the last path segment.
            File file2 = new File(file, this.fileName);
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setName(url2);
            downloadInfo.setTitle(downloadInfo.getTitle());
            downloadInfo.setMimeType(url2);
            downloadInfo.setFilePath(file2.getAbsolutePath());
            // Results come only through the registered callback, which onCreate registers before
            // calling down().
            DownloadManager.enqueue(downloadInfo);
        }
    }

    /**
     * Starts the runtime STORAGE request. The outcome updates isPermission through
     * onPermissionResult, which starts the download when everything is granted.
     */
    private static final boolean onPermissionConfirm(DownloadDialog dialog, MessageDialog confirmDialog, View view) {
        PermissionUtils.permission("STORAGE").callback((allGranted, grantedList, deniedForeverList, deniedList) ->
                DownloadDialog.onPermissionResult(dialog, allGranted, grantedList, deniedForeverList, deniedList)).request();
        return false;
    }

    /**
     * z is the all-granted flag; the granted and denied lists are not used.
     */
    private static final void onPermissionResult(DownloadDialog this$0, boolean z, List list, List list2, List list3) {
        this$0.isPermission = z;
        if (z) {
            // This second down() runs permission() again, which now finds STORAGE granted, so this
            // time the download is enqueued.
            this$0.down();
        }
    }

    private static final boolean onPermissionCancel(DownloadDialog dialog, MessageDialog confirmDialog, View view) {
        dialog.isPermission = false;
        return false;
    }

    /**
     * The saved path is dropped; the result is posted to the main thread because MediaSaver may
     * call back off it.
     */
    private static final void onVideoSaved(Context context, boolean z, String str) {
        new Handler(Looper.getMainLooper()).post(() -> DownloadDialog.showSaveResult(z, context));
    }

    private static final void showSaveResult(boolean z, Context context) {
        if (z) {
            ToastUtil.makeSuccess(context, "视频保存成功", 0, true).show();
        } else {
            ToastUtil.makeNormal(context, "保存失败", 0, true).show();
        }
    }

    private static final void dismissDialog(DownloadDialog this$0) {
        this$0.dismiss();
    }

    /**
     * Called only from a main-looper post. It throws through Intrinsics if a progress event
     * arrives before onCreate has bound the views; the round cap is reapplied on every update.
     */
    private static final void updateProgress(DownloadDialog this$0, int i) {
        CircleProgressView circleProgressView = this$0.send_progress_view;
        TextView textView = null;
        if (circleProgressView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send_progress_view");
            circleProgressView = null;
        }
        circleProgressView.setCap(Paint.Cap.ROUND);
        CircleProgressView circleProgressView2 = this$0.send_progress_view;
        if (circleProgressView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send_progress_view");
            circleProgressView2 = null;
        }
        circleProgressView2.setProgress(i, false);
        TextView textView2 = this$0.send_progress_txt;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send_progress_txt");
        } else {
            textView = textView2;
        }
        // For example, i = 42 shows "42%".
        textView.setText(i + "%");
    }

    private static final void showDownloadClosed(Context context) {
        ToastUtil.makeNormal(context, "下载关闭", 0, true).show();
    }

    private static final void showDownloadCanceled(Context context) {
        ToastUtil.makeNormal(context, "下载取消", 0, true).show();
    }

    private static final void onCloseClick(DownloadDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Below API 29 the check and any prompt go through checkPermissionsDialog.
     */
    private final void permission() {
        String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Android 10+ writes to app-specific storage, no runtime permission needed
        if (Build.VERSION.SDK_INT >= 29) {
            this.isPermission = true;
            return;
        }
        checkPermissionsDialog(strArr);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Both steps run after the popup closes, so a late progress or completion event cannot
        // reach this instance.
        DownloadManager.unregisterCallback(this.downloadCallBack);
        DownloadManager.clearTasks();
    }

    public final String getFileName() {
        return this.fileName;
    }

    @Override
    public int getImplLayoutId() {
        return LayoutIds.dialog_download;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        getPopupImplView().setElevation(10.0f);
        // When bindLayoutId is 0, the popup gets a rounded background of near-black at alpha 0xdd
        // (about 87% opaque).
        if (bindLayoutId == 0) {
            getPopupImplView().setBackground(ViewBitmapUtil.createBackground(Color.parseColor("#dd111111"), popupInfo.borderRadius));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        View findViewById = findViewById(ResourceIds4.send_progress_view);
        this.send_progress_view = (CircleProgressView) findViewById;
        View findViewById2 = findViewById(ResourceIds4.send_progress_txt);
        this.send_progress_txt = (TextView) findViewById2;
        View findViewById3 = findViewById(ResourceIds4.close);
        this.close = (AutoImageButton) findViewById3;
        // Registered before down() so that no early progress event is missed.
        DownloadManager.registerCallback(this.downloadCallBack);
        AutoImageButton autoImageButton = this.close;
        if (autoImageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("close");
            autoImageButton = null;
        }
        autoImageButton.setOnClickListener(view -> DownloadDialog.onCloseClick(this, view));
        down();
    }
}
