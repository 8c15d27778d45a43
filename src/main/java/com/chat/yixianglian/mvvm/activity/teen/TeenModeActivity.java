/*
 * Turns teen mode on through a two-step password dialog. The set-password button opens a first
 * input dialog. A non-blank entry there opens a second dialog, and the lambda carries the first
 * password to the confirm handler. Only when both entries match does TeenModeManager get enabled
 * with the password, after which both dialogs are dismissed, every activity in the stack is
 * finished and the app restarts at the splash screen.
 */
package com.chat.yixianglian.mvvm.activity.teen;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.util.InputInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.ActivityStack;
import unnamed.ChatViewModel4;
import unnamed.ParamMap;
import unnamed.StringResources;
import unnamed.TeenModeBinding;
import unnamed.TeenModeManager;

/**
 * 青少年模式页
 */
public final class TeenModeActivity extends BaseActivity<TeenModeBinding, ChatViewModel4> {

    @NonNull
    @Override
    public Class<ChatViewModel4> getViewModelClass() {
        return ChatViewModel4.class;
    }

    @NonNull
    @Override
    public TeenModeBinding createBinding() {
        TeenModeBinding binding = TeenModeBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initPageConfig(@Nullable ParamMap param) {
    }

    @Override
    public void initPage(@Nullable Bundle savedInstanceState) {
        FrameLayout statusBar = getBinding().toolbar.statusBar;
        BaseActivity.initStatusBar$default(this, statusBar, false, 2, null);
        getBinding().toolbar.titleText.setText(getString(StringResources.teenModeTitle));
        getBinding().toolbar.closeButton.setOnClickListener(v -> onCloseClick(this, v));
        getBinding().setPasswordButton.setOnClickListener(v -> onSetPasswordClick(this, v));
    }

    public static void onCloseClick(TeenModeActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    public static void onSetPasswordClick(TeenModeActivity activity, View view) {
        // Each OK listener returns true, which keeps its dialog open; the dialogs close only
        // through the explicit dismiss calls after a match.
        InputDialog.show(
                        activity.getString(StringResources.enterPasswordTitle),
                        activity.getString(StringResources.enterPasswordMessage),
                        activity.getString(StringResources.okText),
                        activity.getString(StringResources.cancelText)
                ).setOkButton((dialog, v, text) -> onFirstPasswordInput(activity, (InputDialog) dialog, v, text))
                .setInputInfo(new InputInfo().setInputType(129));
    }

    public static boolean onFirstPasswordInput(
            TeenModeActivity activity,
            InputDialog dialog,
            View v,
            String text
    ) {
        // Held as a final local so the confirm lambda below can capture the first entry.
        final String password = text;
        // Whitespace-only input counts as empty: "   " gets the empty-password toast and the first
        // dialog stays open for another try.
        if (password == null || StringsKt.isBlank(password)) {
            String message = activity.getString(StringResources.passwordEmptyMessage);
            activity.showToastMessage(message);
            return true;
        }
        // The first dialog stays open beneath this one, and it is passed on so the confirm step
        // can close both.
        InputDialog.show(
                        activity.getString(StringResources.setPasswordTitle),
                        activity.getString(StringResources.setPasswordMessage),
                        activity.getString(StringResources.okText),
                        activity.getString(StringResources.cancelText)
                ).setOkButton((confirmDialog, confirmView, confirmText) ->
                        onConfirmPasswordInput(password, activity, dialog, (InputDialog) confirmDialog, confirmView, confirmText))
                .setInputInfo(new InputInfo().setInputType(129));
        return true;
    }

    public static boolean onConfirmPasswordInput(
            String password,
            TeenModeActivity activity,
            InputDialog firstDialog,
            InputDialog dialog,
            View v,
            String text
    ) {
        // Exact comparison: with a first entry of "1234", a second entry of "1234 " shows the
        // mismatch toast and both dialogs remain open.
        if (!Intrinsics.areEqual(text, password)) {
            String message = activity.getString(StringResources.passwordMismatchMessage);
            activity.showToastMessage(message);
            return true;
        }
        // The confirmed text is what gets stored, and at this point it equals the first entry.
        TeenModeManager.INSTANCE.enable(text);
        // Both dialogs are dismissed explicitly, because the true returns never close them.
        firstDialog.dismiss();
        dialog.dismiss();
        // Clearing the stack and then starting the splash screen restarts the app with teen mode
        // already on.
        ActivityStack.getInstance().finishAll();
        activity.startTargetActivity(SplashActivity.class);
        return true;
    }
}
