/*
 * Hosts a WebView that loads a URL and title taken from the page config, with back, forward and
 * reload controls, a collapsible panel, and file upload. PageClient and the chrome client drive
 * the progress bar and the error layout. Tapped links and downloads leave the app as ACTION_VIEW
 * intents. For uploads, onShowFileChooser stores the page's callback, showChooserDialog starts the
 * camera or a file chooser, and onActivityResult answers the callback. If the menu is dismissed
 * without a pick, the dismiss handler answers it with null. chooserOpen tells that handler whether
 * an option was picked.
 */
package com.chat.yixianglian.mvvm.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import com.chat.yixianglian.base.BaseActivity;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

import java.io.File;
import java.util.Objects;

import unnamed.CameraLauncher;
import unnamed.PageLayoutBinding;
import unnamed.ParamMap;
import unnamed.StringResources;
import unnamed.UiHelper;
import unnamed.WebViewModel;

public final class WebActivity extends BaseActivity<PageLayoutBinding, WebViewModel> {

    /**
     * The camera and the file chooser both launch with this one code, so in onActivityResult only
     * cameraImageUri tells their results apart.
     */
    public final int REQUEST_FILE_CHOOSE = 100;
    /**
     * Handled by the second branch of onActivityResult, which answers either callback with the
     * picked Uri.
     */
    public final int REQUEST_FILE_PICK = 120;
    /**
     * Pending callback from onShowFileChooser; it is null when no page request is waiting.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-Uri callback, answered and then cleared in onActivityResult.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Destination of the camera photo. openCamera sets it, openFileChooser clears it, and it is
     * passed to handleFileChooserResult.
     */
    public Uri cameraImageUri;
    public boolean isVideo;
    /**
     * False means the motion layout is at its start; dragButton flips it.
     */
    public boolean expanded;
    public String webUrl = "";
    /**
     * Set when a menu option is picked, so the dismiss handler leaves filePathCallback for
     * onActivityResult to answer.
     */
    public boolean chooserOpen;
    public boolean initialized = true;
    /**
     * A non-empty title from the config takes precedence over the title the page reports.
     */
    public String pageTitle = "";

    @Override
    public Class<WebViewModel> getViewModelClass() {
        return WebViewModel.class;
    }

    @Override
    public PageLayoutBinding createBinding() {
        return PageLayoutBinding.inflate(getLayoutInflater());
    }

    public final void showChooserDialog() {
        BottomMenu.show(new String[]{getString(StringResources.takePhoto), getString(StringResources.chooseFile)})
                .setOnMenuItemClickListener((dialog, text, index) -> {
                    // Set before launching, because the menu's dismiss handler runs after this and
                    // checks it.
                    chooserOpen = true;
                    switch (index) {
                        case 0:
                            openCamera();
                            break;
                        case 1:
                            openFileChooser();
                            break;
                        default:
                            break;
                    }
                    return false;
                }).setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
                    @Override
                    public void onDismiss(BottomDialog dialog) {
                        super.onDismiss(dialog);
                        // Dismissed without picking an option: cancel the pending file request
                        if (filePathCallback != null && !chooserOpen) {
                            if (filePathCallback != null) {
                                // A null value tells the WebView the file request was cancelled,
                                // so the page can ask again.
                                filePathCallback.onReceiveValue(null);
                            }
                            filePathCallback = null;
                        }
                        // Reset on every dismiss, so the next chooser starts with the flag
                        // cleared.
                        chooserOpen = false;
                    }
                });
    }

    public final void openCamera() {
        File imageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (imageDir != null) {
            // A timestamped name gives each capture its own file in the app's external pictures
            // directory.
            File imageFile = new File(imageDir, System.currentTimeMillis() + ".jpg");
            // The authority string must match the FileProvider authority the app declares, or
            // getUriForFile throws.
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
            CameraLauncher.INSTANCE.launchCamera(this, cameraImageUri, REQUEST_FILE_CHOOSE);
        } else {
            // getExternalFilesDir returns null when shared storage is unavailable; the camera is
            // then not launched.
            throw new IllegalStateException("Required value was null.");
        }
    }

    public final void openFileChooser() {
        // Clearing the Uri keeps a photo Uri left from an earlier camera launch from reaching
        // handleFileChooserResult.
        cameraImageUri = null;
        CameraLauncher.INSTANCE.launchFileChooser(this, REQUEST_FILE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSE) {
            // Results are ignored when neither callback is waiting.
            if (uploadMessage != null || filePathCallback != null) {
                // Only the single-Uri callback uses this; for the multi-file callback, UiHelper
                // reads the raw data itself.
                Uri result = (resultCode != RESULT_OK || data == null) ? null : data.getData();
                if (filePathCallback != null) {
                    UiHelper.INSTANCE.handleFileChooserResult(
                            requestCode, resultCode, data, REQUEST_FILE_CHOOSE,
                            filePathCallback, cameraImageUri);
                } else if (uploadMessage != null) {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(result);
                    }
                    uploadMessage = null;
                }
            }
        } else if (requestCode == REQUEST_FILE_PICK) {
            if (uploadMessage != null || filePathCallback != null) {
                // On this branch a cancelled result answers with an empty array or Uri.EMPTY
                // rather than null. Each callback is cleared once it is answered.
                Uri result = (resultCode == RESULT_OK && data != null) ? data.getData() : null;
                if (filePathCallback != null) {
                    if (resultCode == RESULT_OK) {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(new Uri[]{result});
                        }
                    } else {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(new Uri[]{});
                        }
                    }
                    filePathCallback = null;
                } else if (uploadMessage != null) {
                    if (resultCode == RESULT_OK) {
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(result);
                        }
                    } else {
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(Uri.EMPTY);
                        }
                    }
                    uploadMessage = null;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only when there is no history left does it close
        // the activity, and the key still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && getBinding().webView != null && getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithoutCallback();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initPageConfig(ParamMap intent) {
        String url = intent != null ? intent.getStringValue("webUrl") : null;
        webUrl = url != null ? url : "";
        // isVideo is read from the raw Intent extras, not from the ParamMap.
        isVideo = (getIntent() != null) && getIntent().getBooleanExtra("isVideo", false);
        String title = intent != null ? intent.getStringValue("title") : null;
        pageTitle = title != null ? title : "";
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        BaseActivity.initStatusBar$default(this, getBinding().webLayoutBinding.statusBar, false, 2, null);
        setSwipeEnabled(false);
        getBinding().dragButton.setOnClickListener(view -> {
            // The arrow turns to -180 when expanding and back to 0 when collapsing, over 200 ms.
            // expanded is flipped only after the transition starts, so both checks read the old
            // state.
            getBinding().dragButton.animate().setDuration(200).rotation(expanded ? 0 : -180).start();
            if (expanded) {
                getBinding().motionLayout.transitionToStart();
            } else {
                getBinding().motionLayout.transitionToEnd();
            }
            expanded = !expanded;
        });
        getBinding().webLayoutBinding.closeButton.setOnClickListener(view -> finishWithoutCallback());
        getBinding().webLayoutBinding.titleText.setText(pageTitle);
        getBinding().backButton.setOnClickListener(view -> getBinding().webView.goBack());
        getBinding().closeButton.setOnClickListener(view -> getBinding().webView.goForward());
        getBinding().menuButton.setOnClickListener(view -> getBinding().webView.reload());
        getBinding().toolbarBinding.retryButton.setOnClickListener(view -> getBinding().webView.reload());
        // Downloads go to any app that can view the URL; if no app can, the exception is swallowed
        // and nothing happens.
        getBinding().webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        });
        WebSettings settings = getBinding().webView.getSettings();
        // JavaScript and DOM storage are on; pop-up windows, multiple windows and zoom are off.
        // Wide viewport with overview mode fits the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(false);
        getBinding().webView.setWebViewClient(new PageClient());
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                getBinding().progressBar.setProgress(newProgress);
                // At 100 the bar fades out over 150 ms; onPageStarted fades it back in for the
                // next load.
                if (newProgress == 100) {
                    UiHelper.INSTANCE.fadeOut(getBinding().progressBar, 150L);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (pageTitle == null || pageTitle.length() == 0) {
                    getBinding().webLayoutBinding.titleText.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true means the request must be answered later, by onActivityResult or
                // by the chooser's dismiss handler.
                WebActivity.this.filePathCallback = filePathCallback;
                showChooserDialog();
                return true;
            }
        });

        // The URL loads last, after both clients are installed, so the first load events reach
        // them.
        getBinding().webView.loadUrl(webUrl);
    }

    public final class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load hides an error layout left from an earlier failure.
            getBinding().toolbarBinding.errorLayout.setVisibility(View.GONE);
            getBinding().webView.setVisibility(View.VISIBLE);
            UiHelper.INSTANCE.fadeIn(getBinding().progressBar, 150L);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures swap the WebView for the error layout; failed subresources
            // leave the page showing.
            Boolean value = (request != null) ? request.isForMainFrame() : null;
            if (value) {
                getBinding().toolbarBinding.errorLayout.setVisibility(View.VISIBLE);
                getBinding().webView.setVisibility(View.GONE);
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Links the user taps are opened outside the app
            if (request.hasGesture()) {
                // If starting the external activity throws, returning false lets the WebView load
                // the URL itself. Loads without a gesture, such as redirects, also stay in the
                // WebView.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Objects.requireNonNull(Uri.parse(url)));
                    view.getContext().startActivity(intent);
                    return true;
                } catch (Exception ignored) {
                }
                return false;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String url) {
            super.onReceivedError(webView, errorCode, description, url);
        }
    }
}
