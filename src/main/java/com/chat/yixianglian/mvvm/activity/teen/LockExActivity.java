/*
 * Unlock page with the same password check as the teen-mode exit page. Here the close button is
 * always wired, and back and swipe handling are left to BaseActivity. A correct password disables
 * teen mode, clears the activity stack and restarts at the splash screen, while a wrong one only
 * shows a toast.
 */
package com.chat.yixianglian.mvvm.activity.teen;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityStack;
import unnamed.ChatViewModel4;
import unnamed.LockBinding;
import unnamed.ParamMap;
import unnamed.SpHelper;
import unnamed.StringResources;
import unnamed.TeenModeManager;

/**
 * 青少年模式解锁页
 */
public final class LockExActivity extends BaseActivity<LockBinding, ChatViewModel4> {

    @NonNull
    @Override
    public Class<ChatViewModel4> getViewModelClass() {
        return ChatViewModel4.class;
    }

    @NonNull
    @Override
    public LockBinding createBinding() {
        LockBinding binding = LockBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initPageConfig(@Nullable ParamMap param) {
    }

    @Override
    public void initPage(@Nullable Bundle savedInstanceState) {
        FrameLayout statusBar = getBinding().toolbar.statusBar;
        BaseActivity.initStatusBar$default(this, statusBar, false, 2, null);
        getBinding().toolbar.closeButton.setOnClickListener(v -> onCloseClick(this, v));
        getBinding().toolbar.titleText.setText(getString(StringResources.lockTitle));
        getBinding().verifyButton.setOnClickListener(v -> onVerifyClick(this, v));
    }

    public static void onVerifyClick(LockExActivity activity, View view) {
        // Exact string comparison: "1234 " does not match a stored "1234", and mismatches give
        // only a toast.
        if (!Intrinsics.areEqual(
                activity.getBinding().passwordInput.getText().toString(),
                SpHelper.getInstance().getString("teen_password")
        )) {
            String message = activity.getString(StringResources.wrongPasswordMessage);
            activity.showToastMessage(message);
        } else {
            // Teen mode is disabled before the stack is cleared, so the splash screen starts with
            // the mode already off.
            TeenModeManager.INSTANCE.disable();
            ActivityStack.getInstance().finishAll();
            // Called after finishAll, so the splash screen starts after the stack has been
            // cleared.
            activity.startTargetActivity(SplashActivity.class);
        }
    }

    public static void onCloseClick(LockExActivity activity, View view) {
        activity.finishWithoutCallback();
    }
}
