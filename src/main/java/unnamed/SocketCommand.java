package unnamed;

/**
 * Command numbers of the chat socket. Requests send the number in the JSON field "cmd"; server
 * frames carry it in "command".
 */
public enum SocketCommand {
    LOGIN_SUCCESS(1),
    LOGIN_FAILED(2),
    RECEIVE_MESSAGE(3),
    SEND_MESSAGE_CALLBACK(4),
    ACK(5),
    HISTORY_MESSAGE(6),
    CHAT_LIST(7),
    OFFLINE_MESSAGE(8),
    RECALL_MESSAGE(9),
    DELETE_CHAT(10),
    MESSAGE_TOP(11),
    SET_MESSAGE_TOP(12),
    HEART(13),
    ADD_FRIEND_LIST(14),
    FRIEND_REQUEST(15),
    AGREE_TO_FRIEND_REQUEST(16),
    GROUP_APPLY(17),
    DISSOLVE_GROUP(18),
    QUIT_GROUP(19),
    ADD_GROUP_MEMBER(20),
    ONLINE(21),
    OFFLINE(22),
    ERROR_MESSAGE(23),
    UPDATE_USER_INFO(24),
    UPDATE_GROUP_MEMBER_REMARK(25),
    MEMBER_NAME(26),
    CALL_INFO(27),
    KICKOUT(28),
    ENTERPRISE_SUCCESS(29),
    ENTERPRISE_ERROR(30),
    REMINDER(31),
    UNREPLIED_MESSAGES_REMINDER(32),
    MESSAGES_REMINDER(33),
    SERVICE_TIME(43);

    private final int code;

    SocketCommand(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
