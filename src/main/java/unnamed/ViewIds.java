/*
 * Gathers the app's view ids as static fields, so code in this package can refer to them through
 * ViewIds rather than through the app's R class; UserPopupAdapter reads its text ids from here.
 * Each field is copied from R.id when the class is initialised.
 */
package unnamed;

import com.chat.yixianglian.R;

/** View resource ids of the app package. */
public final class ViewIds {
    /**
     * These fields are neither final nor constant expressions, so they cannot be used as switch
     * case labels, and any code can assign them; a lookup reads whatever value the field holds
     * when it runs.
     */
    public static int CLOSE_BUTTON = R.id.CLOSE_BUTTON;
    public static int QR_CODE_IMAGE = R.id.QR_CODE_IMAGE;
    public static int QR_CODE_LAYOUT = R.id.QR_CODE_LAYOUT;
    public static int SAVE_BUTTON = R.id.SAVE_BUTTON;
    public static int USER_AVATAR = R.id.USER_AVATAR;
    public static int USER_NAME = R.id.USER_NAME;
    public static int addBtn = R.id.addBtn;
    public static int agree_button = R.id.agree_button;
    public static int avatarImage = R.id.avatarImage;
    public static int cancel_button = R.id.cancel_button;
    public static int closeButton = R.id.closeButton;
    public static int currentTimeText = R.id.currentTimeText;
    public static int durationText = R.id.durationText;
    public static int et_remark = R.id.et_remark;
    public static int iv_head = R.id.iv_head;
    public static int iv_header = R.id.iv_header;
    public static int nameText = R.id.nameText;
    public static int nextButton = R.id.nextButton;
    public static int playButton = R.id.playButton;
    public static int prevButton = R.id.prevButton;
    public static int projectGroupAvatar = R.id.projectGroupAvatar;
    public static int projectGroupItem = R.id.projectGroupItem;
    public static int qrImage = R.id.qrImage;
    public static int qrLayout = R.id.qrLayout;
    public static int quoteReplyButton = R.id.quoteReplyButton;
    public static int refuse_button = R.id.refuse_button;
    public static int rv_targets = R.id.rv_targets;
    public static int saveButton = R.id.saveButton;
    public static int seekBar = R.id.seekBar;
    public static int surface_container = R.id.surface_container;
    public static int tipText = R.id.tipText;
    public static int titleText = R.id.titleText;
    public static int tv_check_status = R.id.tv_check_status;
    public static int tv_check_time = R.id.tv_check_time;
    public static int tv_close = R.id.tv_close;
    public static int tv_content = R.id.tv_content;
    public static int tv_name = R.id.tv_name;
    public static int tv_title = R.id.tv_title;
    public static int userAvatar = R.id.userAvatar;
    public static int userItem = R.id.userItem;
}
