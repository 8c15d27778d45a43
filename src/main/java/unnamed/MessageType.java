package unnamed;

/**
 * Chat message kinds. getType() is the int view type of a chat row (ChatMessageAdapter,
 * ChatHistoryBean.BodyBean.getItemType()); getValue() is the "ctype" string the message carries
 * on the wire. FACE and IMAGE share "ImageMessage"; VIDEO and FILE share "FileMessage" (the file
 * type picks the row).
 */
public enum MessageType {
    TEXT(0, "TextMessage"),
    FACE(1, "ImageMessage"),
    IMAGE(2, "ImageMessage"),
    VOICE(3, "voiceMessage"),
    SHAKE(4, "ShakeMessage"),
    FOOTBALL(5, "FootballMessage"),
    BASKETBALL(6, "BasketballMessage"),
    CARD(7, "CardMessage"),
    VIDEO(8, "FileMessage"),
    FILE(9, "FileMessage"),
    RED_PACKET(10, "RedPacketMessage"),
    GROUP_NOTICE(11, "GroupNotificationMessage"),
    ENTERPRISE_PROJECT_CARD(12, "ENTERPRISE_PROJECT_CARD"),
    VIDEO_LINK(13, "adVideoLink"),
    NO_MESSAGE(14, "");

    private final int type;
    private final String value;

    MessageType(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
