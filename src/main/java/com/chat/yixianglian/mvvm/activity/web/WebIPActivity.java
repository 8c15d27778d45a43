/*
 * Shows a full-screen in-app browser with an editable address bar, navigation buttons and an error
 * page. The page loads only after SOCKS proxy settings are known: either from preferences cached
 * at construction or, if those are blank, from observeData, which fetches and stores them.
 * ProxyWebViewClient then fetches every page request itself through OkHttp over that proxy.
 * ProgressChromeClient drives the progress bar and receives file-chooser requests. It asks the
 * user for camera or gallery through a bottom menu and answers WebView's pending callback in
 * onActivityResult.
 */
package com.chat.yixianglian.mvvm.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.PreferenceEntity;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import unnamed.AppConfig;
import unnamed.ChatViewModel4;
import unnamed.CameraLauncher;
import unnamed.ParamMap;
import unnamed.SpHelper;
import unnamed.StringResources;
import unnamed.UiHelper;
import unnamed.WebIpBinding;
import unnamed.Unreachable;

public final class WebIPActivity extends BaseActivity<WebIpBinding, ChatViewModel4> {
    /**
     * Both the gallery and the camera are launched with this code, so both results arrive in its
     * branch of onActivityResult.
     */
    public final int fileChooserRequestCode = 100;

    public final int captureRequestCode = 120;

    /**
     * Null after a gallery pick and set to the photo's content URI after a camera launch; it goes
     * to the result helper together with the callback.
     */
    public @Nullable Uri cameraImageUri;

    public @NonNull String webUrl = "";

    public @NonNull String title = "";

    /**
     * Pending WebView file-chooser callback, stored by onShowFileChooser and set to null once it
     * has been answered.
     */
    public @Nullable ValueCallback fileCallback;

    public @Nullable ValueCallback legacyFileCallback;

    /**
     * Set when a menu item is picked, so the dismiss handler that runs afterwards does not cancel
     * the callback that the launched picker still has to answer.
     */
    public boolean chooserLaunched;

    /**
     * Proxy host and port, read from the cached preferences; blank values make initPage fetch the
     * preferences before loading.
     */
    public @Nullable String proxyIp;

    public @Nullable String proxyPort;

    public boolean videoMode;

    public WebIPActivity() {

        PreferenceEntity entity = AppConfig.INSTANCE.getPreferenceEntity();
        proxyIp = entity != null ? entity.getProxy_ip() : null;

        PreferenceEntity portEntity = AppConfig.INSTANCE.getPreferenceEntity();
        proxyPort = portEntity != null ? portEntity.getProxy_and_port() : null;
    }

    @NonNull

    @Override
    public Class<ChatViewModel4> getViewModelClass() {
        return ChatViewModel4.class;
    }

    @NonNull

    @Override
    public WebIpBinding createBinding() {
        return WebIpBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initPageConfig(@Nullable ParamMap data) {
        // Missing params become empty strings, so webUrl and title are never null.
        String url = data != null ? data.getString("webUrl") : null;
        webUrl = url != null ? url : "";

        Intent intent = getIntent();

        // Read from the launching Intent, not from the ParamMap.
        videoMode = intent != null && intent.getBooleanExtra("isVideo", false);

        String pageTitle = data != null ? data.getString("title") : null;
        title = pageTitle != null ? pageTitle : "";
    }

    @Override
    public void initPage(@Nullable Bundle savedInstanceState) {
        // Swipe-to-close is disabled, so leaving the page goes through the close button or the
        // back key.
        initStatusBar(getBinding().rootLayout);

        setSwipeEnabled(false);

        getBinding().closeButton.setOnClickListener(view -> {
            finishWithoutCallback();
        });

        getBinding().backButton.setOnClickListener(view -> getBinding().webView.goBack());

        getBinding().forwardButton.setOnClickListener(view -> getBinding().webView.goForward());

        getBinding().refreshButton.setOnClickListener(view -> getBinding().webView.reload());

        getBinding().errorLayout.retryButton.setOnClickListener(view -> getBinding().webView.reload());

        getBinding().clearButton.setOnClickListener(view -> {
            getBinding().urlEditText.setText("");
            showKeyboard(getBinding().urlEditText);
        });

        // Only IME_ACTION_GO is handled. Empty input shows a hint and consumes the event;
        // otherwise the listener returns false.
        getBinding().urlEditText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {

                Editable urlInput = getBinding().urlEditText.getText();

                if (urlInput == null || urlInput.length() == 0) {
                    showToastMessage(getString(StringResources.inputUrlHint));
                    return true;

                } else {
                    String targetUrl = getBinding().urlEditText.getText().toString();

                    if (!targetUrl.startsWith("http")) {

                        targetUrl = "https://" + getBinding().urlEditText.getText();
                    }
                    getBinding().webView.loadUrl(targetUrl);
                }
            }

            return false;
        });

        // Same URL handling as the IME GO action.
        getBinding().goButton.setOnClickListener(view -> {

            Editable urlInput = getBinding().urlEditText.getText();

            if (urlInput == null || urlInput.length() == 0) {
                showToastMessage(getString(StringResources.inputUrlHint));

            } else {
                String targetUrl = getBinding().urlEditText.getText().toString();

                if (!targetUrl.startsWith("http")) {

                    targetUrl = "https://" + getBinding().urlEditText.getText();
                }
                getBinding().webView.loadUrl(targetUrl);
            }
        });

        // Downloads are handed to whatever app handles ACTION_VIEW for the URL; if there is none,
        // nothing happens.
        getBinding().webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {

            Uri uri = Uri.parse(url);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (android.content.ActivityNotFoundException ignored) {
            }
        });

        WebSettings settings = getBinding().webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE every load goes to the network, which here means through the proxy
        // client once it is installed.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        getBinding().webView.setWebChromeClient(new ProgressChromeClient());

        // Without a stored proxy the preferences are fetched first.
        if (proxyIp == null || proxyIp.length() == 0 || proxyPort == null || proxyPort.length() == 0) {
            observeData();

        } else {
            // Both proxy values are present, so the proxy client can be built at once. Its
            // constructor reads proxyIp and proxyPort.
            getBinding().webView.setWebViewClient(new ProxyWebViewClient());
            getBinding().webView.loadUrl(webUrl);
        }
    }

    public final class ProgressChromeClient extends WebChromeClient {
        @Override

        public void onProgressChanged(@NonNull WebView view, int newProgress) {
            getBinding().progressBar.setProgress(newProgress);

            // The bar fades out at 100; onPageStarted fades it in again for the next load.
            if (newProgress == 100) {
                UiHelper.INSTANCE.fadeOut(getBinding().progressBar, 150L);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override

        public boolean onShowFileChooser(@NonNull WebView webView, @NonNull ValueCallback valueCallback, @NonNull FileChooserParams fileChooserParams) {
            // Returning true tells WebView the chooser is handled here. The stored callback must
            // then be answered, either by onActivityResult or by the menu's dismiss handler.
            fileCallback = valueCallback;
            showChooserDialog();
            return true;
        }
    }

    // Loads every request of the page through the configured SOCKS proxy.
    public final class ProxyWebViewClient extends WebViewClient {
        /**
         * Marks a main-frame error during the current load; onPageFinished reads it and then
         * resets it.
         */
        public boolean hasError;

        public @Nullable OkHttpClient proxyClient;

        public ProxyWebViewClient() {

            // Host and port are captured once, when the client is built. A null port becomes 0,
            // and a non-null port must parse as an integer.
            Proxy proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(proxyIp, proxyPort != null ? Integer.parseInt(proxyPort) : 0));

            proxyClient = new OkHttpClient.Builder().proxy(proxy).build();
        }

        @Override

        public void onPageStarted(@NonNull WebView view, @Nullable String url, @Nullable Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Keeps the address bar in step with the page being loaded, including redirects and
            // back/forward.
            getBinding().urlEditText.setText(url);

            UiHelper.INSTANCE.fadeIn(getBinding().progressBar, 150L);
        }

        @Override

        public void onReceivedError(@NonNull WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceError error) {

            // Errors on sub-resources such as images or scripts are ignored, so only a failed page
            // shows the error view.
            if (request != null && request.isForMainFrame()) {
                hasError = true;
            }
            super.onReceivedError(view, request, error);
        }

        @Override

        public void onReceivedError(@NonNull WebView view, int errorCode, @NonNull String description, @NonNull String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override

        public void onPageFinished(@NonNull WebView view, @Nullable String url) {

            // Switches between the error view and the WebView once per finished load, based on the
            // flag set during that load.
            if (hasError) {
                getBinding().errorLayout.errorView.setVisibility(View.VISIBLE);
                getBinding().webView.setVisibility(View.GONE);

            } else {
                getBinding().errorLayout.errorView.setVisibility(View.GONE);
                getBinding().webView.setVisibility(View.VISIBLE);
            }
            hasError = false;
            super.onPageFinished(view, url);
        }

        @Override

        public WebResourceResponse shouldInterceptRequest(@NonNull WebView webView, @Nullable WebResourceRequest webResourceRequest) {
            try {
                // A null request becomes the string "null", which OkHttp rejects as a URL, so
                // control lands in the catch and falls back.
                Request request = new Request.Builder().url(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null)).build();

                // A blocking call. WebView invokes shouldInterceptRequest off the UI thread, so it
                // does not freeze the page UI.
                Response result = proxyClient != null ? proxyClient.newCall(request).execute() : null;

                // Yields "" when the response has no content-encoding header.
                String encoding = result != null ? result.header("content-encoding", "") : null;

                InputStream inputSteam = result != null && result.body() != null ? result.body().byteStream() : null;

                // The proxied body stream is returned with a null MIME type and the header value
                // as the encoding argument.
                return new WebResourceResponse(null, encoding, inputSteam);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after any failure. The default implementation returns null, so WebView loads
            // that request itself without the proxy.
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    /**
     * Fetches preferences from the view model and either shows the error view or saves them and
     * starts the proxied load.
     */
    public final void observeData() {

        ((ChatViewModel4) getViewModel()).loadPreference().observe(this, new ResultObserver(result -> {

            if (result instanceof DataResult.Error) {

                getBinding().errorLayout.errorView.setVisibility(View.VISIBLE);

                getBinding().webView.setVisibility(View.GONE);

            } else if (result instanceof DataResult.Success) {
                // The fetched preferences are cached app-wide, so later instances can read the
                // proxy in their constructor and skip this fetch.
                AppConfig.INSTANCE.savePreferenceEntity((PreferenceEntity) ((DataResult.Success) result).getResponse());

                // Stores a boolean flag that is true only when app_qun equals "on".
                SpHelper.getInstance().put("isQun", Intrinsics.areEqual(((PreferenceEntity) ((DataResult.Success) result).getResponse()).getApp_qun(), "on"));

                // Both proxy fields must be set before the line that builds ProxyWebViewClient,
                // since its constructor reads them.
                proxyPort = ((PreferenceEntity) ((DataResult.Success) result).getResponse()).getProxy_and_port();

                proxyIp = ((PreferenceEntity) ((DataResult.Success) result).getResponse()).getProxy_ip();

                getBinding().webView.setWebViewClient(new ProxyWebViewClient());

                getBinding().webView.loadUrl(webUrl);

            } else {
                // Any other result type is treated as impossible.
                Unreachable.fail();
                return null;
            }
            return Unit.INSTANCE;
        }));
    }

    public final void showKeyboard(@NonNull EditText editText) {
        // Focusable flags are set before requestFocus so the field can take focus and
        // showSoftInput has a focused view to target.
        editText.setFocusable(true);

        editText.setFocusableInTouchMode(true);

        editText.requestFocus();

        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    private void showChooserDialog() {
        // Position 0 opens the camera and position 1 opens the gallery, matching the order of the
        // labels.
        BottomMenu.show(new CharSequence[]{getString(StringResources.camera), getString(StringResources.gallery)}).setOnMenuItemClickListener((dialog, text, position) -> {
            chooserLaunched = true;

            switch (position) {
                case 0:
                    openCamera();
                    break;

                case 1:
                    openGallery();
                    break;
            }
            return false;
        }).setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
            @Override

            public void onDismiss(@NonNull BottomDialog dialog) {
                // Dismiss also runs after an item has been picked; chooserLaunched tells the two
                // cases apart.
                super.onDismiss(dialog);

                // Dismissed without picking an option: release the pending chooser.
                if (fileCallback != null && !chooserLaunched) {

                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                    }
                    fileCallback = null;
                }
                // Reset so the next chooser starts from an unpicked state.
                chooserLaunched = false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == fileChooserRequestCode) {

            if (legacyFileCallback != null || fileCallback != null) {

                // Null unless the result is RESULT_OK and carries data.
                Uri selectedUri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;

                if (fileCallback != null) {
                    // Both gallery and camera results are passed to the helper with the photo URI,
                    // which is null for a gallery pick.
                    UiHelper.INSTANCE.handleFileChooserResult(requestCode, resultCode, data, fileChooserRequestCode, fileCallback, cameraImageUri);

                } else if (legacyFileCallback != null) {
                    legacyFileCallback.onReceiveValue(selectedUri);

                    legacyFileCallback = null;
                }
            }

        } else if (requestCode == captureRequestCode) {

            if (legacyFileCallback != null || fileCallback != null) {

                Uri selectedUri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;

                if (fileCallback != null) {

                    // On RESULT_OK the Intent must carry a URI, or requireNonNull throws.
                    // Otherwise an empty array reports that nothing was chosen.
                    if (resultCode == Activity.RESULT_OK) {
                        Objects.requireNonNull(selectedUri);
                        fileCallback.onReceiveValue(new Uri[]{selectedUri});

                    } else {
                        fileCallback.onReceiveValue(new Uri[]{});
                    }
                    fileCallback = null;

                } else if (legacyFileCallback != null) {

                    if (resultCode == Activity.RESULT_OK) {
                        legacyFileCallback.onReceiveValue(selectedUri);

                    } else {
                        // The single-URI callback gets Uri.EMPTY rather than null on cancel.
                        legacyFileCallback.onReceiveValue(Uri.EMPTY);
                    }
                    legacyFileCallback = null;
                }
            }
        }
    }

    private void openGallery() {
        // Cleared so that a photo URI from an earlier camera launch does not go with a gallery
        // result.
        cameraImageUri = null;
        CameraLauncher.INSTANCE.launchFileChooser(this, fileChooserRequestCode);
    }

    private void openCamera() {
        // Throws if app-specific external storage is unavailable.
        File picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (picturesDir == null) {
            throw new IllegalStateException("Required value was null.");
        }
        // Named after the current time in milliseconds, as "<millis>.jpg", inside the app's
        // Pictures folder.
        File photoFile = new File(picturesDir, System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared with packageName + ".fileprovider".
        Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        cameraImageUri = photoUri;
        CameraLauncher.INSTANCE.launchCamera(this, photoUri, fileChooserRequestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (getBinding().webView != null)) {

            // Back first walks the WebView history; only when there is none left does the activity
            // finish.
            if (getBinding().webView.canGoBack()) {
                getBinding().webView.goBack();
                return true;

            } else {
                finishWithoutCallback();
                return super.onKeyDown(keyCode, event);
            }
        }
        finishWithoutCallback();
        return super.onKeyDown(keyCode, event);
    }
}
