package unnamed;

/**
 * Cells of the chat "more" panel (ChatActionsFragment). The value is what the panel's list holds;
 * the label and icon are what ChatActionAdapter draws for it.
 */
public enum ChatActionType {
    IMAGE(0, "相册", android.R.drawable.ic_menu_gallery),
    CAMERA(1, "拍摄", android.R.drawable.ic_menu_camera),
    VIDEO(2, "音视频通话", android.R.drawable.ic_menu_call),
    FILE(3, "文件", android.R.drawable.ic_menu_upload),
    VIBRATE(4, "抖一抖", android.R.drawable.ic_lock_silent_mode_off),
    SCHEDULED_TASKS(5, "定时消息", android.R.drawable.ic_menu_recent_history),
    MESSAGES_REMINDER(6, "消息提醒", android.R.drawable.ic_popup_reminder),
    RED_PACKET(7, "红包", android.R.drawable.ic_menu_send),
    DICE(8, "骰子", android.R.drawable.ic_menu_rotate);

    private final int value;
    private final String label;
    private final int iconRes;

    ChatActionType(int value, String label, int iconRes) {
        this.value = value;
        this.label = label;
        this.iconRes = iconRes;
    }

    public final int getValue() {
        return value;
    }

    public final String getLabel() {
        return label;
    }

    public final int getIconRes() {
        return iconRes;
    }

    /** The type with this value, or null. */
    public static ChatActionType of(int value) {
        for (ChatActionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
