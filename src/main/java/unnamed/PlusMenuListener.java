/*
 * Carries out the choice made in the chat list's plus-button bubble menu, using the fragment for
 * its activity, its strings and its navigation helpers. Position 0 opens group creation with type
 * "group", 1 opens add-friend, 2 and 4 call the fragment's openMemorandum and openContacts, and 3
 * starts the code scanner. Any other position does nothing. The scanner starts at once when camera
 * permission is held; otherwise an explanation dialog comes first and the permission is requested
 * only from its OK button.
 */
package unnamed;

import com.blankj.utilcode.util.PermissionUtils;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.mvvm.activity.addfriend.AddFriendActivity;
import com.chat.yixianglian.mvvm.activity.creategroup.CreateGroupActivity;
import com.chat.yixianglian.mvvm.activity.scancode.CustomScanCodeActivity;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.yxing.ScanCodeConfig;
import com.yxing.def.ScanMode;
import com.yxing.def.ScanStyle;

public final class PlusMenuListener implements MessageMoreMenuListener {

    public final ChatListFragment fragment;

    public PlusMenuListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuSelected(int position) {
        switch (position) {
            case 0: {
                // A null activity, possible once the fragment is detached, skips the action
                // without error.
                BaseActivity baseActivity = fragment.getBaseActivity();
                if (baseActivity == null) break;
                baseActivity.startActivityWithConfig(CreateGroupActivity.class,
                        new ParamMap().put("type", "group"));
                break;
            }
            case 1: {
                BaseActivity baseActivity = fragment.getBaseActivity();
                if (baseActivity == null) break;
                baseActivity.startTargetActivity(AddFriendActivity.class);
                break;
            }
            case 2: {
                fragment.openMemorandum();
                break;
            }
            case 3: {
                // Without the camera permission nothing starts until the user confirms the
                // explanation dialog; cancelling it ends the flow.
                if (!PermissionUtils.isGranted("CAMERA")) {
                    MessageDialog.show("需要访问相机", fragment.getString(StringResources.cameraPermissionDesc),
                                    fragment.getString(StringResources.confirm),
                                    fragment.getString(StringResources.cancel))
                            .setOkButton((d, v) -> {
                                // The permission notice is built before the request and dismissed
                                // in the callback whether or not the permission was granted.
                                PermissionRequest permissionHelper =
                                        PermissionRequest.create(StringResources.cameraPermissionTitle,
                                                StringResources.cameraPermissionDesc).build();
                                PermissionUtils.permission("CAMERA").callback((isAllGranted, granted, deniedForever, denied) -> {
                                    permissionHelper.dismiss();
                                    // The scanner starts only when every requested permission was
                                    // granted; otherwise the fragment shows a message asking the
                                    // user to enable it.
                                    if (isAllGranted) {
                                        ScanCodeConfig.create(fragment.getBaseActivity(), fragment)
                                                .setStyle(ScanStyle.WECHAT)
                                                .setPlayAudio(true)
                                                .setScanMode(ScanMode.REVERSE)
                                                .buidler()
                                                .start(CustomScanCodeActivity.class);
                                    } else {
                                        fragment.showMessage("权限未开启，请开启权限");
                                    }
                                }).request();
                                return false;
                            })
                            .show(fragment.getBaseActivity());
                } else {
                    // Same scanner setup as the granted branch above: the same style, sound and
                    // scan mode, with the fragment passed alongside its activity.
                    ScanCodeConfig.create(fragment.getBaseActivity(), fragment)
                            .setStyle(ScanStyle.WECHAT)
                            .setPlayAudio(true)
                            .setScanMode(ScanMode.REVERSE)
                            .buidler()
                            .start(CustomScanCodeActivity.class);
                }
                break;
            }
            case 4: {
                fragment.openContacts();
                break;
            }
            default:
                break;
        }
    }
}
