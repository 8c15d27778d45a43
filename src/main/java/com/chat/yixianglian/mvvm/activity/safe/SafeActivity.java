/*
 * Shows a profile screen whose only action opens a change-password bottom dialog. When the dialog
 * reports the old and new passwords, the listener blanks the confirm text, shows the dialog's
 * loading view, sends both passwords to the view model's fetchOrders and observes the returned
 * LiveData through a PasswordObserver. handlePasswordResult then restores the button, hides the
 * loading view and turns the response into a toast. It closes the dialog only when the status is
 * SUCCESS.
 */
package com.chat.yixianglian.mvvm.activity.safe;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ResponseBean;
import com.chat.yixianglian.widget.LoadingView;
import com.chat.yixianglian.widget.dialog.Dialogs;

import androidx.lifecycle.LiveData;

import com.kongzue.dialogx.dialogs.BottomDialog;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ActivitySafeBinding;
import unnamed.ChangePasswordListener;
import unnamed.OrderViewModel;
import unnamed.ParamMap;
import unnamed.StringIds;
import unnamed.UiHelper;

public final class SafeActivity extends BaseActivity<ActivitySafeBinding, OrderViewModel> {

    @Override
    public Class getViewModelClass() {
        return OrderViewModel.class;
    }

    @Override
    public ActivitySafeBinding createBinding() {
        final ActivitySafeBinding binding = ActivitySafeBinding.inflate(getLayoutInflater());
        binding.getClass();
        return binding;
    }

    @Override
    public void initPageConfig(final ParamMap extras) {
    }

    @Override
    public void initPage(final Bundle savedInstanceState) {
        final FrameLayout statusBar = ((ActivitySafeBinding) getBinding()).toolbar.statusBar;
        statusBar.getClass();
        BaseActivity.initStatusBar$default(this, statusBar, false, 2, null);
        ((ActivitySafeBinding) getBinding()).toolbar.titleView.setText("修改资料");
        ((ActivitySafeBinding) getBinding()).toolbar.backButton.setOnClickListener(it -> onBackClick(this, it));
        ((ActivitySafeBinding) getBinding()).changePasswordButton.setOnClickListener(it -> onChangePasswordClick(this, it));
        UiHelper.instance.applyNavPaddingListener(((ActivitySafeBinding) getBinding()).container);
    }

    public static void onBackClick(final SafeActivity this$0, final View it) {
        this$0.finishWithoutCallback();
    }

    public static void onChangePasswordClick(final SafeActivity this$0, final View it) {
        this$0.showChangePasswordDialog();
    }

    /**
     * Maps one password response to the UI. An error status shows the first field message when the
     * error type is FIELD, or the general error message otherwise, both with code 1. SUCCESS shows
     * the change-success text and closes the dialog. The comparisons are exact and case-sensitive,
     * so any other status only restores the button.
     */
    private static Unit handlePasswordResult(final TextView $tv, final SafeActivity this$0, final LoadingView $loading, final BottomDialog $selectDialog, final DataResult result) {
        result.getClass();
        $tv.setText(this$0.getString(StringIds.confirm));
        // 8 is View.GONE. The loading view may be null if the dialog has none.
        if ($loading != null)
            $loading.setVisibility(8);
        if (result instanceof DataResult.Success) {
            if (Intrinsics.areEqual(((ResponseBean) ((DataResult.Success) result).getResponse()).getStatus(), "error")) {
                if (Intrinsics.areEqual(((ResponseBean) ((DataResult.Success) result).getResponse()).getError().getType(), "FIELD")) {
                    // Only the first field error is shown, e.g. two invalid fields still give a
                    // single toast. This expects the fields list to hold at least one entry.
                    final String message = ((ResponseBean.ErrorBean.FieldsBean) ((ResponseBean) ((DataResult.Success) result).getResponse()).getError().getFields().get(0)).getMessage();
                    message.getClass();
                    this$0.showToastMessageWithCode(message, (Integer) 1);
                } else {
                    final String message2 = ((ResponseBean) ((DataResult.Success) result).getResponse()).getError().getMessage();
                    message2.getClass();
                    this$0.showToastMessageWithCode(message2, (Integer) 1);
                }
            } else if (Intrinsics.areEqual(((ResponseBean) ((DataResult.Success) result).getResponse()).getStatus(), "SUCCESS")) {
                final String getString = this$0.getString(StringIds.change_success);
                getString.getClass();
                this$0.showToastMessage(getString);
                if ($selectDialog != null)
                    $selectDialog.dismiss();
            }
        } else {
            // Reached only for a result that is neither Success nor Error, which throws.
            if (!(result instanceof DataResult.Error)) {
                throw new NoWhenBranchMatchedException();
            }
            // A request failure shows the generic message and leaves the dialog open, so the user
            // can try again.
            this$0.showToastMessage(this$0.getString(StringIds.request_failed));
        }
        return Unit.INSTANCE;
    }

    public final void showChangePasswordDialog() {
        Dialogs.INSTANCE.showChangePasswordDialog(this, new ChangePasswordListener() {
            @Override
            public void onChangePassword(String oldPassword, String newPassword, TextView $tv, LoadingView $loading, BottomDialog $selectDialog) {
                oldPassword.getClass();
                newPassword.getClass();
                // $tv must not be null, while the loading view and the dialog may be null.
                $tv.getClass();
                // Blank text together with the visible loading view marks the button as busy.
                // handlePasswordResult puts the confirm text back.
                $tv.setText("");
                if ($loading != null) {
                    $loading.setVisibility(0);
                }
                final HashMap map = new HashMap();
                // The current password is sent under oldLoginPassword and the new one under
                // loginPassword.
                map.put("oldLoginPassword", oldPassword);
                map.put("loginPassword", newPassword);

                final LiveData passwordResult = ((OrderViewModel) getViewModel()).fetchOrders(map);
                final Function1 handler$iv = (value) -> {
                    return handlePasswordResult($tv, SafeActivity.this, $loading, $selectDialog, (DataResult) value);
                };
                // The observer is tied to the activity's lifecycle. Each confirm adds one observer
                // for the LiveData returned by that call.
                passwordResult.observe(SafeActivity.this, new PasswordObserver(handler$iv));
            }
        });
    }
}
