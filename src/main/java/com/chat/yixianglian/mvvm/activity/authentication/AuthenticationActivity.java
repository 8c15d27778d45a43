/*
 * Drives the real-name verification screen: on start it shows a loading state, asks the
 * VerificationViewModel for the current verification status and binds the returned name, ID
 * number, card images and status to the form. Tapping either ID-card image checks media
 * permissions, opens a one-image gallery picker, previews the chosen file and uploads it through
 * ImageUploader, storing the returned URL in the ViewModel. The submit button checks the
 * agreement, name, ID number and both stored URLs in that order before calling submitRealName. The
 * two ViewModel results are observed through FunctionObserver to dismiss loading and show the
 * outcome. Front and back cards follow the same paths, each touching only its own views and URL
 * field.
 */
package com.chat.yixianglian.mvvm.activity.authentication;

import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.AuthenticationStatueEntity;
import com.chat.yixianglian.entity.BaseLiveBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.UploadImgEntity;
import com.chat.yixianglian.mvvm.activity.web.WebActivity;
import com.chat.yixianglian.widget.GlideEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityAuthenticationBinding;
import unnamed.AppConfig;
import unnamed.ColorIds;
import unnamed.UiHelper;
import unnamed.ImageUploader;
import unnamed.ParamMap;
import unnamed.MediaPermissionHelper;
import unnamed.PermissionRequest;
import unnamed.StringRes;
import unnamed.VerificationViewModel;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.text.StringsKt;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * 实名认证页面。
 * <p>
 * 功能包括：
 * - 进入页面后加载实名认证状态
 * - 根据实名状态切换页面为未认证/认证中/已认证/失败状态
 * - 输入真实姓名、身份证号，并上传身份证正反面图片
 * - 协议勾选与提交按钮校验
 */
public final class AuthenticationActivity
        extends BaseActivity<ActivityAuthenticationBinding, VerificationViewModel> {

    /**
     * 统一提交校验：
     * - 协议未同意时给出反馈
     * - 姓名/身份证号/正反面图片都必填
     * - 以上通过后才真正调用接口
     */
    public static void onSubmitClick(AuthenticationActivity self, View view) {
        // An unchecked agreement blocks submission: the agreement row shakes sideways with offsets
        // shrinking from 60 to 20 pixels and back to 0 over 500 ms, and no field is validated.
        if (!self.getBinding().cbAgreement.isChecked()) {
            ObjectAnimator.ofFloat(
                    self.getBinding().agreementLayout,
                    "translationX",
                    0f,
                    -60f,
                    60f,
                    -40f,
                    40f,
                    -20f,
                    20f,
                    0f
            ).setDuration(500).start();
            // Posted to the scroll view's queue so the scroll runs after the click has been
            // handled, moving the content to its bottom.
            self.getBinding().scrollView.post(
                    () -> scrollToBottom(self)
            );
            return;
        }
        String realName = self.getBinding().etRealName.getText().toString();
        // Checks run one at a time and stop at the first failure, so only one toast shows; a name
        // of only spaces counts as blank.
        if (realName == null || StringsKt.isBlank(realName)) {
            self.showToastMessage(self.getString(StringRes.input_real_name));
            return;
        }
        String idCard = self.getBinding().etIdCard.getText().toString();
        if (idCard == null || StringsKt.isBlank(idCard)) {
            self.showToastMessage(self.getString(StringRes.input_id_card));
            return;
        }
        // The image checks read the URLs saved by the upload success callbacks, not the previews,
        // so a picked image whose upload is still running, or that failed with no earlier success,
        // fails here.
        String frontUrl = self.getViewModel().getFrontUrl();
        if (frontUrl == null || StringsKt.isBlank(frontUrl)) {
            self.showToastMessage(self.getString(StringRes.upload_front));
            return;
        }
        String backUrl = self.getViewModel().getBackUrl();
        if (backUrl == null || StringsKt.isBlank(backUrl)) {
            self.showToastMessage(self.getString(StringRes.upload_back));
            return;
        }
        // Loading stays on until onSubmitResult receives a Success or Error from the
        // personal-result stream.
        BaseActivity.showLoading$default(self, null, null, false, 3, null);
        // Name and ID are read again from the fields and sent as typed, without trimming; only
        // these two values are passed as arguments.
        self.getViewModel().submitRealName(
                self.getBinding().etRealName.getText().toString(),
                self.getBinding().etIdCard.getText().toString()
        );
    }

    /**
     * 选择/拍摄身份证反面。
     * <p>
     * 流程：
     * - 先校验媒体权限
     * - 选择结果返回后传给上传逻辑
     * - 上传期间展示背面卡片专属进度区和禁用状态
     */
    public static void onBackCardClick(AuthenticationActivity self, View view) {
        // Without media permission, a rationale dialog is shown first and the system request
        // starts only from its callback; with permission the picker opens at once.
        if (!MediaPermissionHelper.INSTANCE.hasMediaPermissions(self)) {
            MediaPermissionHelper.INSTANCE.showRationaleDialog(
                    self,
                    () -> AuthenticationActivity.requestBackPermissions(self)
            );
            return;
        }
        self.pickBackImage();
    }

    /**
     * 选择/拍摄身份证正面。
     * <p>
     * 和反面逻辑相同，但进度、禁用和展示控件都作用在正面卡片上。
     */
    public static void onFrontCardClick(AuthenticationActivity self, View view) {
        // Same permission gate as the back card, routed to the front request and picker.
        if (!MediaPermissionHelper.INSTANCE.hasMediaPermissions(self)) {
            MediaPermissionHelper.INSTANCE.showRationaleDialog(
                    self,
                    () -> AuthenticationActivity.requestFrontPermissions(self)
            );
            return;
        }
        self.pickFrontImage();
    }

    /**
     * The title bar back button closes the page through finishWithoutCallback.
     */
    public static void onNavBackClick(AuthenticationActivity self, View view) {
        self.finishWithoutCallback();
    }

    /**
     * Shows an explanatory PermissionRequest dialog while the media permission set is requested;
     * both the result and the rationale callbacks dismiss that dialog. Returns Unit so it can
     * serve as the callback passed to showRationaleDialog.
     */
    public static Unit requestFrontPermissions(AuthenticationActivity self) {
        PermissionRequest permissionRequest = PermissionRequest.of(
                StringRes.permission_title,
                StringRes.permission_content
        ).show();
        com.blankj.utilcode.util.PermissionUtils builder = com.blankj.utilcode.util.PermissionUtils.permission(
                MediaPermissionHelper.INSTANCE.getMediaPermissions()
        );
        builder.callback((allGranted, grantedList, deniedList, foreverDeniedList) -> AuthenticationActivity.onFrontPermissionResult(permissionRequest, self, allGranted, grantedList, deniedList, foreverDeniedList));
        builder.rationale((activity, shouldRequest) -> AuthenticationActivity.onFrontPermissionRationale(permissionRequest, self, activity, shouldRequest));
        builder.request();
        return Unit.INSTANCE;
    }

    /**
     * The granted lists and flag are ignored: permission is checked again, so a partial grant
     * still leads to the denied dialog, and the picker opens only when hasMediaPermissions passes.
     */
    public static void onFrontPermissionResult(PermissionRequest permissionRequest, AuthenticationActivity self, boolean isAllGranted, List<String> grantedList, List<String> deniedList, List<String> foreverDeniedList) {
        permissionRequest.dismiss();
        if (!MediaPermissionHelper.INSTANCE.hasMediaPermissions(self)) {
            MediaPermissionHelper.INSTANCE.showDeniedDialog(self);
            return;
        }
        self.pickFrontImage();
    }

    /**
     * On this path the request continues, and its result callback opens the picker or shows the
     * denied dialog.
     */
    public static void onFrontPermissionRationale(PermissionRequest permissionRequest, AuthenticationActivity self, UtilsTransActivity activity, com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        permissionRequest.dismiss();
        shouldRequest.again(true);
    }

    public static void scrollToBottom(AuthenticationActivity self) {
        // Scrolls to the measured height of the first child; a target past the end is clamped by
        // the scroll view, so this lands at the bottom.
        self.getBinding().scrollView.smoothScrollTo(
                0,
                self.getBinding().scrollView.getChildAt(0).getMeasuredHeight()
        );
    }

    /**
     * Mirror of requestFrontPermissions; its result callback opens the back-card picker instead.
     */
    public static Unit requestBackPermissions(AuthenticationActivity self) {
        PermissionRequest permissionRequest = PermissionRequest.of(
                StringRes.permission_title,
                StringRes.permission_content
        ).show();
        com.blankj.utilcode.util.PermissionUtils builder = com.blankj.utilcode.util.PermissionUtils.permission(
                MediaPermissionHelper
                        .INSTANCE.getMediaPermissions()
        );
        builder.callback((allGranted, grantedList, deniedList, foreverDeniedList)
                -> AuthenticationActivity.onBackPermissionResult(permissionRequest, self, allGranted, grantedList, deniedList, foreverDeniedList));
        builder.rationale((activity, shouldRequest) -> AuthenticationActivity.onBackPermissionRationale(permissionRequest, self, activity, shouldRequest));
        builder.request();
        return Unit.INSTANCE;
    }

    /**
     * Same re-check as the front result: the picker opens only if hasMediaPermissions passes,
     * otherwise the denied dialog shows.
     */
    public static void onBackPermissionResult(PermissionRequest permissionRequest, AuthenticationActivity self, boolean isAllGranted, List<String> grantedList, List<String> deniedList, List<String> foreverDeniedList) {
        permissionRequest.dismiss();
        if (!MediaPermissionHelper.INSTANCE.hasMediaPermissions(self)) {
            MediaPermissionHelper.INSTANCE.showDeniedDialog(self);
            return;
        }
        self.pickBackImage();
    }

    /**
     * Dismisses the explanation dialog and lets the system request continue.
     */
    public static void onBackPermissionRationale(PermissionRequest permissionRequest, AuthenticationActivity self, UtilsTransActivity activity, com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        permissionRequest.dismiss();
        shouldRequest.again(true);
    }

    /**
     * Handles the status stream: Success dismisses loading and binds the entity, Error dismisses
     * loading and shows a generic failure toast; any other DataResult kind changes nothing, so the
     * loading shown in initPage stays up.
     */
    public static Unit onStatusResult(AuthenticationActivity self, DataResult dataResult) {
        if (!(dataResult instanceof DataResult.Error)) {
            if (dataResult instanceof DataResult.Success) {
                self.dismissLoading();
                self.bindStatus((AuthenticationStatueEntity) (
                        (DataResult.Success) dataResult
                ).getResponse());
            }
        } else {
            self.dismissLoading();
            self.showToastResource(StringRes.request_failed);
        }
        return Unit.INSTANCE;
    }

    /**
     * Success shows the server's message, and String.valueOf turns a null message into the text
     * "null". The form is not reloaded here, so the button text and locking stay as they were.
     */
    public static Unit onSubmitResult(AuthenticationActivity self, DataResult dataResult) {
        if (!(dataResult instanceof DataResult.Error)) {
            if (dataResult instanceof DataResult.Success) {
                self.dismissLoading();
                self.showToastMessage(
                        String.valueOf(((BaseLiveBean) ((DataResult.Success) dataResult).getResponse())
                                .getMessage()));
            }
        } else {
            self.dismissLoading();
            self.showToastResource(StringRes.request_failed);
        }
        return Unit.INSTANCE;
    }

    /**
     * 创建 MVVM 视图绑定对象。
     */
    @Override
    public ActivityAuthenticationBinding createBinding() {
        ActivityAuthenticationBinding inflate =
                ActivityAuthenticationBinding
                        .inflate(getLayoutInflater());
        return inflate;
    }

    /**
     * 指定页面对应的 ViewModel 类型。
     */
    @Override
    public Class<VerificationViewModel> getViewModelClass() {
        return VerificationViewModel.class;
    }

    /**
     * 读取页面入参。
     * <p>
     * 当前实名认证页没有额外的启动参数。
     */
    @Override
    public void initPageConfig(ParamMap extras) {
    }

    /**
     * 初始化页面内容。
     * <p>
     * 首次进入时的主流程：
     * - 配置状态栏和标题
     * - 请求实名认证状态
     * - 注册图片选择点击事件
     * - 配置服务协议富文本
     * - 绑定 ViewModel 结果观察
     */
    @Override
    public void initPage(Bundle savedInstanceState) {
        FrameLayout flStatusBar = this.getBinding().titleBar.flStatusBar;
        BaseActivity.initStatusBar$default(
                this,
                flStatusBar,
                false,
                2,
                null
        );
        this.getBinding().titleBar.tvTitle.setText(this.getString(StringRes.real_name_authentication));
        this.getBinding().titleBar.btnBack.setOnClickListener(view -> AuthenticationActivity.onNavBackClick(this, view));
        // The loading shown here is dismissed by onStatusResult when it receives a Success or
        // Error.
        BaseActivity.showLoading$default(this, null, null, false, 3, null);
        // The status request is issued before the observers in observeViewModel are registered.
        this.getViewModel().submitFrontVerify();
        this.getBinding().ivFront.setOnClickListener(view -> AuthenticationActivity.onFrontCardClick(this, view));
        this.getBinding().ivBack.setOnClickListener(view -> AuthenticationActivity.onBackCardClick(this, view));
        this.getBinding().btnSubmit.setOnClickListener(view -> AuthenticationActivity.onSubmitClick(this, view));
        // Agreement links are built once here from the string resource.
        this.setAgreementLinks();
        this.observeViewModel();
    }

    /**
     * 监听页面依赖的异步结果。
     * <p>
     * 当前页主要观察两类结果：
     * - 页面初始化时的实名认证状态
     * - 用户提交认证资料后的返回
     */
    private final void observeViewModel() {
        // Each observer is bound to this page's lifecycle, and each stream goes to its own
        // handler: status to onStatusResult, submission to onSubmitResult.
        this.getViewModel().getVerifyResult().observe(
                this,
                new FunctionObserver(
                        it -> AuthenticationActivity.onStatusResult(this, (DataResult) it)
                )
        );
        this.getViewModel().getPersonalResult().observe(
                this,
                new FunctionObserver(
                        it -> AuthenticationActivity.onSubmitResult(this, (DataResult) it)
                )
        );
    }

    /**
     * 控制姓名、身份证号、图片和提交按钮的可交互状态。
     * <p>
     * 当认证已通过或待审核时，整个表单会被切成只读展示状态。
     */
    public final void setFormEnabled(boolean enabled) {
        // Locking the form also disables the card images, so their click listeners do not fire and
        // no picker or upload can start while the form is read-only.
        this.getBinding().btnSubmit.setEnabled(enabled);
        this.getBinding().btnSubmit.setClickable(enabled);
        this.getBinding().etRealName.setEnabled(enabled);
        // Focusability follows enabled so a locked field cannot take focus; passing true restores
        // it when unlocking.
        this.getBinding().etRealName.setFocusable(enabled);
        this.getBinding().etIdCard.setEnabled(enabled);
        this.getBinding().etIdCard.setFocusable(enabled);
        this.getBinding().ivFront.setEnabled(enabled);
        this.getBinding().ivFront.setClickable(enabled);
        this.getBinding().ivBack.setEnabled(enabled);
        this.getBinding().ivBack.setClickable(enabled);
    }

    /**
     * 将后台返回的实名认证信息映射到页面表单和底部按钮文案。
     * <p>
     * 这里会同时控制输入控件是否锁定。
     */
    public final void bindStatus(AuthenticationStatueEntity item) {
        // Text fields are filled whatever the status, so an unverified or rejected record still
        // shows its stored values for editing.
        this.getBinding().etRealName.setText(item.getRealName());
        this.getBinding().etIdCard.setText(item.getIdCardNumber());
        String idCardFrontUrl = item.getIdCardFrontUrl();
        // Remote images are loaded only for non-blank URLs; a null or blank URL leaves the card's
        // current image in place.
        if (idCardFrontUrl != null && !StringsKt.isBlank(idCardFrontUrl)) {
            UiHelper.loadImageDefaults(
                    UiHelper.instance,
                    this,
                    this.getBinding().ivFront,
                    item.getIdCardFrontUrl(),
                    null,
                    8,
                    null
            );
        }
        String idCardBackUrl = item.getIdCardBackUrl();
        if (idCardBackUrl != null && !StringsKt.isBlank(idCardBackUrl)) {
            UiHelper.loadImageDefaults(
                    UiHelper.instance,
                    this,
                    this.getBinding().ivBack,
                    item.getIdCardBackUrl(),
                    null,
                    8,
                    null
            );
        }
        // Button text and locking follow the status: UNVERIFIED and REJECTED leave the form
        // editable, PENDING and VERIFIED lock it. A null or any other status leaves both
        // unchanged; return and break end the method the same way here.
        String status = item.getStatus();
        if (status != null) {
            switch (status) {
                case "UNVERIFIED": {
                    this.getBinding().btnSubmit.setText(this.getString(StringRes.submit_authentication));
                    this.setFormEnabled(true);
                    return;
                }
                case "PENDING": {
                    this.getBinding().btnSubmit.setText(this.getString(StringRes.authentication_pending));
                    this.setFormEnabled(false);
                    return;
                }
                case "VERIFIED": {
                    this.getBinding().btnSubmit.setText(this.getString(StringRes.authentication_verified));
                    this.setFormEnabled(false);
                    break;
                }
                case "REJECTED": {
                    this.getBinding().btnSubmit.setText(this.getString(StringRes.authentication_rejected));
                    this.setFormEnabled(true);
                    break;
                }
            }
        }
    }

    /**
     * 选择身份证正面图片并上传。
     * <p>
     * 正面上传流程：
     * - 创建图片选择器并等待返回
     * - 选中后立刻展示本地图片并禁用当前卡片交互
     * - 把正面上传进度、成功、失败都映射到正面专属的占位/进度区域
     */
    public final void pickFrontImage() {
        // Opens the gallery for at most one image, in a four-column grid with preview and no
        // camera entry.
        PictureSelectionModel selectionModel = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewImage(true).isDisplayCamera(false);
        selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first item is read; a compressed copy is used when the picker made one,
                // otherwise the real path.
                String path = ((LocalMedia) result.get(0)).isCompressed() ?
                        ((LocalMedia) result.get(0)).getCompressPath()
                        : ((LocalMedia) result.get(0)).getRealPath();
                AppCompatImageView appCompatImageView = AuthenticationActivity.this.getBinding().ivFront;
                appCompatImageView.setImageURI(
                        Uri.parse(path)
                );
                // The card is disabled during the upload so a second pick cannot start on it; the
                // success and failure callbacks enable it again.
                AuthenticationActivity.this.getBinding().ivFront.setEnabled(false);
                AuthenticationActivity.this.getBinding().ivFront.setClickable(false);
                UiHelper imageLoader2 = UiHelper.instance;
                ImageView ivFrontPlaceholder = AuthenticationActivity.this.getBinding().ivFrontPlaceholder;
                // The placeholder fades out and the Lottie animation fades in until the first
                // progress callback replaces it with the progress ring.
                UiHelper.fadeOutDefaults(imageLoader2, ivFrontPlaceholder, 0L, 2, null);
                LottieAnimationView lottieFront = AuthenticationActivity.this.getBinding().lottieFront;
                UiHelper.fadeInDefaults(imageLoader2, lottieFront, 0L, 2, null);
                ImageUploader imageUploader = ImageUploader.INSTANCE;
                AuthenticationActivity authenticationActivity = AuthenticationActivity.this;
                Uri parse = Uri.parse(path);
                // The picked file is copied to a temporary file and that copy is uploaded;
                // progress, success and failure go to the three static helpers below.
                File copyUriToTempFile = imageUploader.copyUriToTempFile(authenticationActivity, parse);
                AuthenticationActivity authenticationActivity2 = AuthenticationActivity.this;
                AuthenticationActivity authenticationActivity3 = AuthenticationActivity.this;
                imageUploader.upload(copyUriToTempFile, (it) -> showProgress(authenticationActivity2, ((Integer) it)), (it) -> applyUploadSuccess(authenticationActivity3, ((UploadImgEntity) it)), (it) -> showUploadFailure(authenticationActivity3, ((String) it)));
            }

            // Cancelling leaves the card, its image and the stored URL untouched.
            @Override
            public void onCancel() {
            }

            // Each progress step dismisses any page loading, swaps the animation for the progress
            // ring and shows the percentage; for example, step 42 sets the bar to 42 without
            // animation and the label to "42%".
            public static Unit showProgress(AuthenticationActivity self, int step) {
                self.dismissLoading();
                UiHelper imageLoader2 = UiHelper.instance;
                LottieAnimationView lottieFront = self.getBinding().lottieFront;
                UiHelper.fadeOutDefaults(imageLoader2, lottieFront, 0L, 2, null);
                ConstraintLayout clFrontProgress = self.getBinding().clFrontProgress;
                UiHelper.fadeInDefaults(imageLoader2, clFrontProgress, 0L, 2, null);
                self.getBinding().frontProgressBar.setCap(Paint.Cap.ROUND);
                self.getBinding().frontProgressBar.setProgress(step, false);
                self.getBinding().tvFrontProgress.setText(step + "%");
                return Unit.INSTANCE;
            }

            public static Unit applyUploadSuccess(AuthenticationActivity self, UploadImgEntity it) {
                // The returned file URL becomes the front value that onSubmitClick requires; a
                // later successful upload replaces it.
                self.getViewModel().setFrontUrl(it.getFileUrl());
                self.getBinding().ivFront.setEnabled(true);
                self.getBinding().ivFront.setClickable(true);
                UiHelper imageLoader2 = UiHelper.instance;
                ConstraintLayout clFrontProgress = self.getBinding().clFrontProgress;
                UiHelper.fadeOutDefaults(imageLoader2, clFrontProgress, 0L, 2, null);
                LottieAnimationView lottieFront = self.getBinding().lottieFront;
                UiHelper.fadeOutDefaults(imageLoader2, lottieFront, 0L, 2, null);
                ImageView ivFrontPlaceholder = self.getBinding().ivFrontPlaceholder;
                // The placeholder is brought back only on success.
                UiHelper.fadeInDefaults(imageLoader2, ivFrontPlaceholder, 0L, 2, null);
                return Unit.INSTANCE;
            }

            public static Unit showUploadFailure(AuthenticationActivity self, String it) {
                // The failure text passed in is not shown, only a generic message. The stored
                // front URL is left as it was, and the placeholder stays hidden while the local
                // preview remains.
                self.showToastMessage(self.getString(StringRes.request_failed));
                self.getBinding().ivFront.setEnabled(true);
                self.getBinding().ivFront.setClickable(true);
                UiHelper imageLoader2 = UiHelper.instance;
                ConstraintLayout clFrontProgress = self.getBinding().clFrontProgress;
                UiHelper.fadeOutDefaults(imageLoader2, clFrontProgress, 0L, 2, null);
                LottieAnimationView lottieFront = self.getBinding().lottieFront;
                UiHelper.fadeOutDefaults(imageLoader2, lottieFront, 0L, 2, null);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 把协议区域的两个关键词改成可点击样式。
     * <p>
     * 点击后统一跳到内嵌网页展示隐私政策和实名认证协议。
     * <p>
     * 对应的 setColor() 和 setHighlightColor(0)：
     * 0：代表透明色
     */
    public final void setAgreementLinks() {
        // The resource must contain both bracketed titles exactly, since each span starts at the
        // found index and runs for that title's length.
        String agreementText = this.getString(StringRes.authentication_agreement);
        SpannableString richText = new SpannableString(agreementText);
        int privacyStart = StringsKt.indexOf(agreementText, "《隐私政策》", 0, false);
        // The title 《隐私政策》 is 6 characters, so a match at index 10 spans indexes 10 to 16.
        int privacyEnd = privacyStart + 6;
        int protocolStart = StringsKt.indexOf(agreementText, "《实名认证协议》", 0, false);
        // 《实名认证协议》 is 8 characters, so its span ends 8 past its start.
        int protocolEnd = protocolStart + 8;
        ClickableSpan privacySpan = new ClickableSpan() {
            /**
             * 跳转条款页
             */
            @Override
            public void onClick(View view) {
                // Opens WebActivity with a webUrl made of the configured base URL plus this link's
                // path.
                AuthenticationActivity.this.startActivityWithConfig(
                        WebActivity.class,
                        new ParamMap()
                                .put("webUrl",
                                        AppConfig.INSTANCE.getBaseUrl() + "/appzc")
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both spans paint in the link color without an underline, overriding
                // ClickableSpan's default underlined style.
                ds.setColor(ContextCompat.getColor(AuthenticationActivity.this, ColorIds.link_color));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan realNameSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Same as the first link, but with the path for the real-name agreement.
                AuthenticationActivity.this.startActivityWithConfig(
                        WebActivity.class,
                        new ParamMap()
                                .put("webUrl",
                                        AppConfig.INSTANCE.getBaseUrl() + "/realname")
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(AuthenticationActivity.this, ColorIds.link_color));
                ds.setUnderlineText(false);
            }
        };
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
        // added to the link.
        richText.setSpan(privacySpan, privacyStart, privacyEnd, 33);
        richText.setSpan(realNameSpan, protocolStart, protocolEnd, 33);
        this.getBinding().tvAgreement.setText(richText);
        // LinkMovementMethod routes taps on the TextView to the spans; without it the links do not
        // respond.
        this.getBinding().tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        this.getBinding().tvAgreement.setHighlightColor(0);
    }

    /**
     * 选择身份证反面图片并上传。
     * <p>
     * 选中图片后先立即显示本地预览，然后上传图片文件，成功后把服务端返回的地址保存到 ViewModel 的反面地址中。
     */
    public final void pickBackImage() {
        // Same single-image picker settings as the front card.
        PictureSelectionModel selectionModel = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewImage(true).isDisplayCamera(false);
        selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // As on the front: first item only, using the compressed path when one exists.
                String path = ((LocalMedia) result.get(0)).isCompressed() ?
                        ((LocalMedia) result.get(0)).getCompressPath()
                        : ((LocalMedia) result.get(0)).getRealPath();
                AppCompatImageView appCompatImageView = AuthenticationActivity.this.getBinding().ivBack;
                appCompatImageView.setImageURI(
                        Uri.parse(path)
                );
                // Disabling ivBack keeps onBackCardClick from firing again until an upload
                // callback runs.
                AuthenticationActivity.this.getBinding().ivBack.setEnabled(false);
                AuthenticationActivity.this.getBinding().ivBack.setClickable(false);
                UiHelper imageLoader2 = UiHelper.instance;
                ImageView ivBackPlaceholder = AuthenticationActivity.this.getBinding().ivBackPlaceholder;
                UiHelper.fadeOutDefaults(imageLoader2, ivBackPlaceholder, 0L, 2, null);
                LottieAnimationView lottieBack = AuthenticationActivity.this.getBinding().lottieBack;
                UiHelper.fadeInDefaults(imageLoader2, lottieBack, 0L, 2, null);
                ImageUploader imageUploader = ImageUploader.INSTANCE;
                AuthenticationActivity authenticationActivity = AuthenticationActivity.this;
                Uri parse = Uri.parse(path);
                // Upload callbacks go to the back-card helpers below.
                File copyUriToTempFile = imageUploader.copyUriToTempFile(authenticationActivity, parse);
                AuthenticationActivity authenticationActivity2 = AuthenticationActivity.this;
                AuthenticationActivity authenticationActivity3 = AuthenticationActivity.this;
                imageUploader.upload(copyUriToTempFile, (it) -> showProgress(authenticationActivity2, ((Integer) it)), (it) -> applyUploadSuccess(authenticationActivity3, ((UploadImgEntity) it)), (it) -> showUploadFailure(authenticationActivity3, ((String) it)));
            }

            @Override
            public void onCancel() {
            }

            // Back progress touches only back views, so front and back uploads can show progress
            // at the same time.
            public static Unit showProgress(AuthenticationActivity self, int step) {
                self.dismissLoading();
                UiHelper imageLoader2 = UiHelper.instance;
                LottieAnimationView lottieBack = self.getBinding().lottieBack;
                UiHelper.fadeOutDefaults(imageLoader2, lottieBack, 0L, 2, null);
                ConstraintLayout clBackProgress = self.getBinding().clBackProgress;
                UiHelper.fadeInDefaults(imageLoader2, clBackProgress, 0L, 2, null);
                self.getBinding().backProgressBar.setCap(Paint.Cap.ROUND);
                self.getBinding().backProgressBar.setProgress(step, false);
                self.getBinding().tvBackProgress.setText(step + "%");
                return Unit.INSTANCE;
            }

            public static Unit applyUploadSuccess(AuthenticationActivity self, UploadImgEntity it) {
                // Stores the back URL that onSubmitClick checks before submitting.
                self.getViewModel().setBackUrl(it.getFileUrl());
                self.getBinding().ivBack.setEnabled(true);
                self.getBinding().ivBack.setClickable(true);
                UiHelper imageLoader2 = UiHelper.instance;
                ConstraintLayout clBackProgress = self.getBinding().clBackProgress;
                UiHelper.fadeOutDefaults(imageLoader2, clBackProgress, 0L, 2, null);
                LottieAnimationView lottieBack = self.getBinding().lottieBack;
                UiHelper.fadeOutDefaults(imageLoader2, lottieBack, 0L, 2, null);
                ImageView ivBackPlaceholder = self.getBinding().ivBackPlaceholder;
                UiHelper.fadeInDefaults(imageLoader2, ivBackPlaceholder, 0L, 2, null);
                return Unit.INSTANCE;
            }

            public static Unit showUploadFailure(AuthenticationActivity self, String it) {
                // As on the front, a failure keeps any earlier back URL and leaves the placeholder
                // hidden.
                self.showToastMessage(self.getString(StringRes.request_failed));
                self.getBinding().ivBack.setEnabled(true);
                self.getBinding().ivBack.setClickable(true);
                UiHelper imageLoader2 = UiHelper.instance;
                ConstraintLayout clBackProgress = self.getBinding().clBackProgress;
                UiHelper.fadeOutDefaults(imageLoader2, clBackProgress, 0L, 2, null);
                LottieAnimationView lottieBack = self.getBinding().lottieBack;
                UiHelper.fadeOutDefaults(imageLoader2, lottieBack, 0L, 2, null);
                return Unit.INSTANCE;
            }
        });
    }
}
