/*
 * Picks the media-read permissions that apply to the running Android version, checks whether they
 * are granted, and shows two DialogX message dialogs around the permission flow. It keeps no
 * state. Callers use the shared INSTANCE for the checks and dialogs, and the static click handlers
 * back the dialog buttons.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;

import kotlin.jvm.functions.Function0;

public final class MediaPermissionHelper {
    public static final MediaPermissionHelper INSTANCE = new MediaPermissionHelper();

    public final String[] getMediaPermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        // API 34 and up gets the images, video and user-selected permissions, API 33 gets images
        // and video, and older versions get READ_EXTERNAL_STORAGE. A new array is returned on each
        // call.
        return sdkInt >= 34 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"} : (sdkInt >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }

    public final boolean hasMediaPermissions(Context context) {
        // On API 34 and up, access counts when both full permissions are granted or the
        // user-selected one is. For example, if only READ_MEDIA_VISUAL_USER_SELECTED is granted,
        // mediaGranted is false and partialGranted is true, so the method returns true.
        if (Build.VERSION.SDK_INT >= 34) {
            String[] mediaPermissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
            boolean mediaGranted = true;

            for (int i = 0; i < 2; ++i) {
                String item = mediaPermissions[i];
                // 0 is PackageManager.PERMISSION_GRANTED, so any other result means the permission
                // is not granted and the loop stops early.
                if (ContextCompat.checkSelfPermission(context, item) != 0) {
                    mediaGranted = false;
                    break;
                }
            }

            // Partial access to selected photos and videos also counts as granted.
            String partialPermission = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
            boolean partialGranted = ContextCompat.checkSelfPermission(context, partialPermission) == 0;
            return mediaGranted || partialGranted;
        } else {
            // Below API 34, every listed permission must be granted: both media permissions on API
            // 33, or READ_EXTERNAL_STORAGE below it.
            String[] permissions = getMediaPermissions();
            boolean allGranted = true;

            for (String item : permissions) {
                if (ContextCompat.checkSelfPermission(context, item) != 0) {
                    allGranted = false;
                    break;
                }
            }

            return allGranted;
        }
    }

    /**
     * Backs the OK button of the rationale dialog and runs the supplied callback.
     */
    public static final boolean onConfirmClick(Function0 onGranted, MessageDialog dialog, View view) {
        onGranted.invoke();
        return false;
    }

    public final void showRationaleDialog(Activity activity, Function0 onGranted) {
        (new MessageDialog("需要访问相册权限", activity.getString(StringResources.media_permission_message), activity.getString(StringResources.dialog_ok), activity.getString(StringResources.dialog_cancel))).setOkButton((dialog, view) -> onConfirmClick(onGranted, (MessageDialog) dialog, view)).show(activity);
    }

    public static final boolean onCancelClick(MessageDialog dialog, View view) {
        // Opens the system settings page for this app, where the user can change its permissions.
        PermissionUtils.launchAppDetailsSettings();
        return false;
    }

    /**
     * Only the OK button gets a handler here, and that handler opens the app settings page; no
     * listener is set on the cancel button.
     */
    public final void showDeniedDialog(Activity activity) {
        (new MessageDialog("权限被拒绝", "请在系统设置中开启相册权限，否则无法发送图片或视频。", activity.getString(StringResources.dialog_ok), activity.getString(StringResources.dialog_cancel))).setOkButton((dialog, view) -> onCancelClick((MessageDialog) dialog, view)).show(activity);
    }
}
