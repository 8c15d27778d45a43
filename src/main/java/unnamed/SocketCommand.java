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
    CHAT_LIST(5),
    HISTORY_MESSAGE(6),
    ADD_FRIEND_LIST(7),
    RECALL_MESSAGE(8),
    GROUP_APPLY(9),
    FRIEND_REQUEST(10),
    MESSAGE_TOP(11),
    SET_MESSAGE_TOP(12),
    HEART(13),
    DISSOLVE_GROUP(14),
    QUIT_GROUP(15),
    ADD_GROUP_MEMBER(16),
    ACK(17),
    OFFLINE_MESSAGE(18),
    ONLINE(19),
    OFFLINE(20),
    ERROR_MESSAGE(21),
    AGREE_TO_FRIEND_REQUEST(22),
    UPDATE_USER_INFO(23),
    UPDATE_GROUP_MEMBER_REMARK(24),
    MEMBER_NAME(25),
    CALL_INFO(26),
    KICKOUT(27),
    ENTERPRISE_SUCCESS(28),
    ENTERPRISE_ERROR(29),
    REMINDER(30),
    UNREPLIED_MESSAGES_REMINDER(31),
    MESSAGES_REMINDER(32),
    DELETE_CHAT(33),
    SERVICE_TIME(43);

    private final int code;

    SocketCommand(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
