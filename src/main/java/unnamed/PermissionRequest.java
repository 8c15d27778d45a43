package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chat.yixianglian.R;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * Banner at the top of the screen that says why a permission is asked for, shown while the system
 * permission request is up and dismissed when its result arrives.
 */
public final class PermissionRequest {
    private final int titleRes;
    private final int messageRes;
    private CustomDialog dialog;

    private PermissionRequest(int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    public static PermissionRequest create(int titleRes, int messageRes) {
        return new PermissionRequest(titleRes, messageRes);
    }

    public static PermissionRequest of(int titleRes, int messageRes) {
        return create(titleRes, messageRes);
    }

    /** Shows the banner; the mask stays clear so the system dialog below it can be used. */
    public PermissionRequest show() {
        dialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_permission_request) {
            @Override
            public void onBind(CustomDialog customDialog, View v) {
                ((TextView) v.findViewById(R.id.permissionRequestTitle)).setText(titleRes);
                ((TextView) v.findViewById(R.id.permissionRequestMessage)).setText(messageRes);
            }
        }, CustomDialog.ALIGN.TOP).setMaskColor(Color.TRANSPARENT);
        return this;
    }

    public PermissionRequest build() {
        return show();
    }

    public PermissionRequest create() {
        return show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
