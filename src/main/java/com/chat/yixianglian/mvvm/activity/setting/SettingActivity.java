package com.chat.yixianglian.mvvm.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.chat.yixianglian.R;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.mvvm.activity.complaint.OpinionActivity;
import com.chat.yixianglian.mvvm.activity.fontsize.FontSizeActivity;
import com.chat.yixianglian.mvvm.activity.login.LoginActivity;
import com.chat.yixianglian.mvvm.activity.teen.LockExActivity;
import com.chat.yixianglian.mvvm.activity.teen.TeenModeActivity;
import com.chat.yixianglian.widget.dialog.Dialogs;
import com.kongzue.dialogx.dialogs.MessageDialog;

import unnamed.ActivitySettingBinding;
import unnamed.ActivityStack;
import unnamed.AppConfig;
import unnamed.ParamMap;
import unnamed.SettingViewModel;
import unnamed.SpHelper;
import unnamed.TeenModeManager;
import unnamed.UiHelper;

/**
 * 设置页：字体大小、青少年模式、安全提示、意见反馈、退出登录。Both Me screens (the Me tab and MineActivity)
 * open it.
 */
public final class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingViewModel> {

    @Override
    public Class getViewModelClass() {
        return SettingViewModel.class;
    }

    @Override
    public ActivitySettingBinding createBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initPageConfig(ParamMap params) {
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        BaseActivity.initStatusBar$default(this, getBinding().statusBar, false, 2, null);
        getBinding().titleText.setText(getString(R.string.SETTINGS_TITLE));
        getBinding().backButton.setOnClickListener(v -> finishWithoutCallback());
        getBinding().fontSizeRow.setOnClickListener(v -> startTargetActivity(FontSizeActivity.class));
        getBinding().teenModeRow.setOnClickListener(this::onTeenModeClick);
        // true: the safety notice shows every time it is opened from here.
        getBinding().safeTipRow.setOnClickListener(v -> Dialogs.INSTANCE.showSafeDialog(true));
        getBinding().feedbackRow.setOnClickListener(v -> startTargetActivity(OpinionActivity.class));
        getBinding().logoutButton.setOnClickListener(v -> confirmLogout());
        UiHelper.instance.applyNavPaddingListener(getBinding().getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Teen mode may have been switched on or off on the screens this one opens.
        getBinding().teenModeState.setText(getString(TeenModeManager.INSTANCE.isEnabled()
                ? R.string.setting_teen_mode_on
                : R.string.setting_teen_mode_off));
    }

    /**
     * Off: TeenModeActivity sets a password and turns it on. On: LockExActivity asks for that
     * password and turns it off, and can be closed without it.
     */
    private void onTeenModeClick(View v) {
        if (TeenModeManager.INSTANCE.isEnabled()) {
            startTargetActivity(LockExActivity.class);
        } else {
            startTargetActivity(TeenModeActivity.class);
        }
    }

    private void confirmLogout() {
        MessageDialog.show(getString(R.string.setting_logout_title),
                        getString(R.string.setting_logout_confirm),
                        getString(R.string.setting_confirm),
                        getString(R.string.setting_cancel))
                .setOkButton((dialog, v) -> {
                    // The login flag goes at once; the token still signs the logout request.
                    SpHelper.getInstance().putBoolean("isLogin", false);
                    showLoading$default(this, null, null, false, 7, null);
                    getViewModel().logout().observe(this, result -> onLoggedOut());
                    return false;
                });
    }

    /**
     * The session is cleared whatever the server answered: the token goes and only the login
     * screen stays (it closes the chat socket when it opens).
     */
    private void onLoggedOut() {
        dismissLoading();
        SpHelper.getInstance().remove("user_token");
        AppConfig.INSTANCE.setUserInfo(null);
        startTargetActivity(LoginActivity.class);
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }
}
