package unnamed;

import android.widget.TextView;

import com.chat.yixianglian.widget.LoadingView;
import com.kongzue.dialogx.dialogs.BottomDialog;

/**
 * Receives the checked old and new passwords from the change-password dialog, with its confirm
 * button, loading view and the dialog itself, so the caller shows progress and dismisses it.
 */
public interface ChangePasswordListener {
    void onChangePassword(String oldPassword, String newPassword, TextView confirmButton, LoadingView loadingView, BottomDialog dialog);
}
