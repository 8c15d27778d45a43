/*
 * Password gate for leaving teen mode. The back key does nothing, and the close button works only
 * when the isFinish parameter is true, with swiping also enabled only then. Verify compares the
 * typed text with the value stored under "teen_password". A match turns teen mode off, finishes
 * every activity in the stack and starts the splash screen, while a mismatch only shows a toast.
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
 * 青少年模式退出页
 */
public final class LockActivity extends BaseActivity<LockBinding, ChatViewModel4> {

    /**
     * False when param is null or the key is absent, which leaves the page with no close handler
     * and no swipe.
     */
    public boolean isFinish;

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

    /**
     * Leaving out super.onBackPressed is what keeps the page open on back.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void initPageConfig(@Nullable ParamMap param) {
        isFinish = param != null && param.getBoolean("isFinish", false);
    }

    @Override
    public void initPage(@Nullable Bundle savedInstanceState) {
        FrameLayout statusBar = getBinding().toolbar.statusBar;
        BaseActivity.initStatusBar$default(this, statusBar, false, 2, null);
        // Swipe follows the same flag as the close button, so both exits are open or both closed.
        setSwipeEnabled(isFinish);
        if (isFinish) {
            getBinding().toolbar.closeButton.setOnClickListener(v -> onCloseClick(this, v));
        }
        getBinding().toolbar.titleText.setText(getString(StringResources.lockTitle));
        getBinding().verifyButton.setOnClickListener(v -> onVerifyClick(this, v));
    }

    public static void onCloseClick(LockActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    public static void onVerifyClick(LockActivity activity, View view) {
        // areEqual is null-safe, so a missing stored password does not throw; it only matches a
        // typed value that is equal to it.
        if (!Intrinsics.areEqual(
                activity.getBinding().passwordInput.getText().toString(),
                SpHelper.getInstance().getString("teen_password")
        )) {
            String message = activity.getString(StringResources.wrongPasswordMessage);
            activity.showToastMessage(message);
        } else {
            TeenModeManager.INSTANCE.disable();
            // finishAll runs before the splash start, so the new splash screen is not among the
            // activities finished.
            ActivityStack.getInstance().finishAll();
            activity.startTargetActivity(SplashActivity.class);
        }
    }
}
