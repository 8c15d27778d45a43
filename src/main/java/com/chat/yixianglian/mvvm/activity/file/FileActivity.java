/*
 * Shows one file's details (name, size, icon) taken from a JSON ContentBean passed in the page
 * parameters, and lets the user open or download it. initPage reads the contentBean and fileSize
 * that initPageConfig stores, then picks one of three states: open straight away when the URL is a
 * local storage path or content URI, open an earlier download whose length matches fileSize, or
 * offer a download button. A download runs through a permission check, then startDownload builds a
 * DownloadInfo for FileDownloader. The downloader's callbacks are moved onto the UI thread to
 * update the progress bar and swap the buttons.
 */
package com.chat.yixianglian.mvvm.activity.file;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ContentBean;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.ActivityFileBinding;
import unnamed.AppConfig;
import unnamed.ArticleRepository;
import com.kongzue.dialogx.dialogs.MessageDialog;
import unnamed.DownloadInfo;
import unnamed.FileDownloadListener;
import unnamed.FileDownloader;
import unnamed.FileOpener;
import com.blankj.utilcode.util.ConvertUtils;
import unnamed.ParamMap;
import unnamed.PermissionRequest;
import unnamed.StringResources;
import unnamed.ToastUtil;
import unnamed.UiHelper;
import kotlin.text.StringsKt;
import com.blankj.utilcode.util.PermissionUtils;

public final class FileActivity extends BaseActivity<ActivityFileBinding, ArticleRepository> {
    /**
     * Expected size in bytes, from the "size" parameter, or 0 when that is absent. It is shown
     * formatted in tvFileSize and compared with the length of an existing download to decide
     * whether that download is complete.
     */
    public long fileSize;
    public ContentBean contentBean;
    /**
     * Written by checkPermission, checkStoragePermission and the permission dialog callbacks;
     * startDownload only proceeds while it is true.
     */
    public boolean hasStoragePermission;
    public boolean isRegistered;
    public String filePath = "";
    /**
     * FileDownloader callbacks are not assumed to arrive on the main thread, so each override
     * hands its view work to runOnUiThread. The work is done by a static helper that takes the
     * activity explicitly.
     */
    public final FileDownloadListener downloadListener = new FileDownloadListener() {
        public static void onOpenClick(FileActivity fileActivity, String str, View view) {
            FileActivity.openDownloadedFile(fileActivity, str);
        }

        // Swaps the download button for the open button and binds that button to the finished
        // file's path str.
        public static void onDownloadComplete(FileActivity fileActivity, String str) {
            fileActivity.dismissLoading();
            ((ActivityFileBinding) fileActivity.getBinding()).btnOpen.setVisibility(View.VISIBLE);
            ((ActivityFileBinding) fileActivity.getBinding()).btnDownload.setVisibility(View.GONE);
            ((ActivityFileBinding) fileActivity.getBinding()).tvProgress.setVisibility(View.GONE);
            ToastUtil.makeToast(fileActivity, "下载完成", 0, true).show();
            ((ActivityFileBinding) fileActivity.getBinding()).btnOpen.setOnClickListener((view) -> onOpenClick(fileActivity, str, view));
        }

        // The loading overlay from startDownload is dismissed on the first progress event, after
        // which the bar and percentage text take over.
        public static void onProgress(FileActivity fileActivity, int i) {
            fileActivity.dismissLoading();
            ((ActivityFileBinding) fileActivity.getBinding()).progressBar.setProgress(i, true);
            ((ActivityFileBinding) fileActivity.getBinding()).tvProgress.setText(i + "%");
        }

        // Hides the open button and progress text, and brings back the download button with a
        // retry label so the user can start again.
        public static void onDownloadError(FileActivity fileActivity) {
            ((ActivityFileBinding) fileActivity.getBinding()).btnOpen.setVisibility(View.GONE);
            ((ActivityFileBinding) fileActivity.getBinding()).tvProgress.setVisibility(View.GONE);
            ((ActivityFileBinding) fileActivity.getBinding()).btnDownload.setVisibility(View.VISIBLE);
            ((ActivityFileBinding) fileActivity.getBinding()).btnDownload.setText("重新下载");
            fileActivity.showToastMessage(fileActivity.getString(StringResources.download_failed));
            fileActivity.dismissLoading();
        }

        @Override
        public void allDownloadComplete(List list) {
            DownloadInfo downloadInfo;
            String str;
            // Only the first DownloadInfo's path is used. A null list, a null first entry or a
            // null path each give "", which the open button would then try to open.
            if (list == null || (downloadInfo = (DownloadInfo) list.get(0)) == null || (str = downloadInfo.getFilePath()) == null) {
                str = "";
            }
            final String path = str;
            FileActivity.this.runOnUiThread(() -> onDownloadComplete(FileActivity.this, path));
        }

        @Override
        public void downloadStatus(DownloadInfo downloadInfo, int i) {
        }

        @Override
        public void downloadProgress(DownloadInfo downloadInfo, int i) {
            FileActivity.this.runOnUiThread(() -> onProgress(FileActivity.this, i));
        }

        @Override
        public void error(DownloadInfo downloadInfo, Throwable throwable) {
            FileActivity.this.runOnUiThread(() -> onDownloadError(FileActivity.this));
        }

        @Override
        public void taskExist(DownloadInfo downloadInfo) {
        }
    };

    @Override
    public Class getViewModelClass() {
        return ArticleRepository.class;
    }

    @Override
    public ActivityFileBinding createBinding() {
        ActivityFileBinding inflate = ActivityFileBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    public void initPageConfig(ParamMap params) {
        // Missing params give a size of 0. In that case only a zero-length existing file would
        // pass the completeness check in initPage.
        this.fileSize = params != null ? params.getInt("size", 0) : 0;
        String str = "";
        String d = params != null ? params.getString("fileBean", "") : null;
        if (d == null) {
            d = str;
        }
        // An empty or missing "fileBean" leaves contentBean null. initPage then only sets the
        // title and the back button, and wires no open or download button.
        if (d.length() != 0) {
            Object fromJson = new Gson().fromJson(d, ContentBean.class);
            this.contentBean = (ContentBean) fromJson;
        }
    }

    @Override
    public void initPage(Bundle arg) {
        FrameLayout statusbar = ((ActivityFileBinding) getBinding()).titleBar.statusbar;
        initStatusBar$default(this, statusbar, false, 2, null);
        ((ActivityFileBinding) getBinding()).titleBar.ivBack.setOnClickListener((view) -> FileActivity.onBackClick(this, view));
        ((ActivityFileBinding) getBinding()).titleBar.tvTitle.setText(getString(StringResources.file_title));
        if (contentBean != null) {
            TextView textView = ((ActivityFileBinding) getBinding()).tvFileName;
            String orFileName = contentBean.getOrFileName();
            // The displayed name prefers orFileName and falls back to name, then to "". The icon
            // and the download target always use name.
            if (orFileName == null || orFileName.length() == 0) {
                orFileName = contentBean.getName();
                if (orFileName == null) {
                    orFileName = "";
                }
            }

            textView.setText(orFileName);
            ((ActivityFileBinding) getBinding()).tvFileSize.setText("文件大小:" + ConvertUtils.byte2FitMemorySize(fileSize));
            ((ActivityFileBinding) getBinding()).ivFileIcon.setImageResource(UiHelper.instance.getFileIcon(contentBean.getName() != null ? contentBean.getName() : ""));
            // Local files can be opened directly without downloading
            if (contentBean != null && contentBean.getFileUrl() != null && (StringsKt.startsWith(contentBean.getFileUrl(), "/storage", false) || StringsKt.startsWith(contentBean.getFileUrl(), "content://", false))) {
                ((ActivityFileBinding) getBinding()).btnOpen.setVisibility(View.VISIBLE);
                ((ActivityFileBinding) getBinding()).btnDownload.setVisibility(View.GONE);
                ((ActivityFileBinding) getBinding()).tvProgress.setVisibility(View.GONE);
                ((ActivityFileBinding) getBinding()).btnOpen.setOnClickListener((view) -> FileActivity.onOpenUrlClick(this, view));
            } else {
                // This folder choice must match the one in startDownload, or a finished download
                // would not be found here. On API 29 and above it is the app-specific Downloads
                // folder plus the package name; below that it is the public folder named by
                // AppConfig plus the package name.
                File downloadDir = Build.VERSION.SDK_INT >= 29 ? new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getPackageName()) : new File(Environment.getExternalStoragePublicDirectory(AppConfig.INSTANCE.getDownloadDirName()) != null ? Environment.getExternalStoragePublicDirectory(AppConfig.INSTANCE.getDownloadDirName()).getAbsolutePath() : null, getPackageName());
                File file = new File(downloadDir, contentBean.getName() != null ? contentBean.getName() : "");
                // The open button is offered only when the file resolves inside the folder,
                // exists, and has exactly fileSize bytes. For example, a name of "../x" resolves
                // outside and fails, and a partial download shorter than fileSize shows the
                // download button instead.
                if (isInsideDir(downloadDir, file) && fileExists(file) && file.length() == this.fileSize) {
                    ((ActivityFileBinding) getBinding()).btnDownload.setVisibility(View.GONE);
                    ((ActivityFileBinding) getBinding()).btnOpen.setVisibility(View.VISIBLE);
                    ((ActivityFileBinding) getBinding()).btnOpen.setOnClickListener((view) -> FileActivity.onOpenLocalClick(this, file, view));
                } else {
                    ((ActivityFileBinding) getBinding()).btnDownload.setVisibility(View.VISIBLE);
                    ((ActivityFileBinding) getBinding()).btnOpen.setVisibility(View.GONE);
                    ((ActivityFileBinding) getBinding()).btnDownload.setOnClickListener((view) -> FileActivity.onDownloadClick(this, view));
                }
            }
        }
    }

    public static void onBackClick(FileActivity fileActivity, View view) {
        fileActivity.finishWithoutCallback();
    }

    public static void onOpenLocalClick(FileActivity fileActivity, File file, View view) {
        String path = file.getPath();
        fileActivity.openFile(path);
    }

    /**
     * startDownload checks permission again itself. Below API 29 without a grant,
     * checkStoragePermission only shows a dialog, and the flag is set later by its callback. So
     * this click returns, and a download starts on a click made after permission was granted.
     */
    public static void onDownloadClick(FileActivity fileActivity, View view) {
        fileActivity.checkPermission();
        if (!fileActivity.hasStoragePermission) {
            return;
        }
        fileActivity.startDownload();
    }

    public static void onOpenUrlClick(FileActivity fileActivity, View view) {
        ContentBean value = fileActivity.contentBean;
        fileActivity.openFile(String.valueOf(value != null ? value.getFileUrl() : null));
    }

    public static final void openDownloadedFile(FileActivity fileActivity, String str) {
        fileActivity.openFile(str);
    }

    /**
     * Closes the tip dialog shown by onPermissionConfirm and records the outcome; it does not
     * start the download itself.
     */
    public static void onPermissionResult(PermissionRequest dialog, FileActivity fileActivity, boolean granted, List grantedList, List deniedForeverList, List deniedList) {
        dialog.dismiss();
        fileActivity.hasStoragePermission = granted;
    }

    public static boolean onPermissionCancel(FileActivity fileActivity, MessageDialog confirmDialog, View view) {
        fileActivity.hasStoragePermission = false;
        return false;
    }

    public static boolean onPermissionConfirm(FileActivity fileActivity, MessageDialog confirmDialog, View view) {
        // Shows a tip explaining the request while the system permission prompt is up;
        // onPermissionResult dismisses it.
        PermissionRequest dialog = PermissionRequest.of(StringResources.permission_tip_title, StringResources.permission_tip_content).show();
        PermissionUtils.permission("STORAGE")
                .callback((granted, grantedList, deniedForeverList, deniedList) -> onPermissionResult(dialog, fileActivity, granted, grantedList, deniedForeverList, deniedList)).request();
        return false;
    }

    /**
     * A failing exists() call, such as a SecurityException, counts as a missing file, so the
     * download button is shown.
     */
    public final boolean fileExists(File file) {
        try {
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void openFile(String str) {
        // The file is opened through a FileProvider whose authority is the package name plus
        // ".fileprovider". The app's provider must be declared with that authority.
        FileOpener.INSTANCE.openFile(this, new File(str), getPackageName() + ".fileprovider");
    }

    public final void checkPermission() {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // From API 29 the target is the app-specific external folder, which needs no storage
        // permission, so the flag is set without asking.
        if (Build.VERSION.SDK_INT >= 29) {
            this.hasStoragePermission = true;
        } else {
            checkStoragePermission(permissions);
        }
    }

    public final void startDownload() {
        checkPermission();
        if (!this.hasStoragePermission) {
            return;
        }
        ((ActivityFileBinding) getBinding()).btnDownload.setVisibility(View.GONE);
        ((ActivityFileBinding) getBinding()).tvProgress.setVisibility(View.VISIBLE);
        // URLs without an http scheme get one prepended
        String url;
        if (this.contentBean != null && this.contentBean.getFileUrl() != null && StringsKt.startsWith(this.contentBean.getFileUrl(), "http", false)) {
            url = this.contentBean.getFileUrl();
        } else {
            url = "http:" + (this.contentBean != null ? this.contentBean.getFileUrl() : null);
        }
        File dir;
        if (Build.VERSION.SDK_INT >= 29) {
            dir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getPackageName());
        } else {
            File publicDir = Environment.getExternalStoragePublicDirectory(AppConfig.INSTANCE.getDownloadDirName());
            dir = new File(publicDir != null ? publicDir.getAbsolutePath() : null, getPackageName());
        }
        // The folder is created before the target path is checked and handed to the downloader.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, this.contentBean != null && this.contentBean.getName() != null ? this.contentBean.getName() : "");
        // A name such as "../../x", or an empty name that resolves to the folder itself, is
        // rejected. The buttons are restored and a failure message is shown without starting a
        // download.
        if (!isInsideDir(dir, file)) {
            ((ActivityFileBinding) getBinding()).tvProgress.setVisibility(View.GONE);
            ((ActivityFileBinding) getBinding()).btnDownload.setVisibility(View.VISIBLE);
            showToastMessage(getString(StringResources.download_failed));
            return;
        }
        DownloadInfo downloadInfo = new DownloadInfo();
        // Both the name and the MIME type fields receive the URL; the title is the file name and
        // the file path is the download target.
        downloadInfo.setName(url);
        downloadInfo.setTitle(this.contentBean != null ? this.contentBean.getName() : null);
        downloadInfo.setMimeType(url);
        downloadInfo.setFilePath(file.getAbsolutePath());
        showLoading$default(this, null, null, false, 7, null);
        FileDownloader.start(downloadInfo);
    }

    /**
     * Compares canonical paths with a trailing separator. With dir "/d", the file "/d/a.pdf" gives
     * true, while "/d" itself gives false, and so does "/dx/a.pdf", which shares the prefix but
     * not "/d/". An IOException while resolving either path gives false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public final void checkStoragePermission(String[] str) {
        if (PermissionUtils.isGranted("STORAGE")) {
            this.hasStoragePermission = true;
        } else {
            // Without the grant, a dialog explains the need. Confirm starts the system request and
            // cancel clears the flag.
            MessageDialog.show(getString(StringResources.dialog_title), getString(StringResources.storage_permission_message), getString(StringResources.confirm), getString(StringResources.cancel)).setOkButton((baseDialog, view) -> onPermissionConfirm(this, (MessageDialog) baseDialog, view)).setCancelButton((confirmDialog, view) -> onPermissionCancel(this, (MessageDialog) confirmDialog, view));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is detached before release so no callback reaches a destroyed activity.
        FileDownloader.removeListener(this.downloadListener);
        FileDownloader.release();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        this.isRegistered = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onStop, so progress and completion events arrive
        // only while the page is visible.
        FileDownloader.addListener(this.downloadListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        FileDownloader.removeListener(this.downloadListener);
    }
}
