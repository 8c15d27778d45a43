package unnamed;

/**
 * Entries of the chat list's "+" bubble menu (CustomBubbleAttachPopup), by position 0..4.
 */
public interface MessageMoreMenuListener {
    void onMenuSelected(int index);
}
