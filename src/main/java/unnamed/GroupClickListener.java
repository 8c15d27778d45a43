package unnamed;

/**
 * Hears a tap on a notice in NoticeGroupAdapter with the notice's group: its id, name and avatar
 * URL (e.g. to open that group's chat).
 */
public interface GroupClickListener {
    void onGroupClick(String groupId, String groupName, String groupAvatar);
}
