// Stand-in for the app's backend (test scope): the command codes of the chat socket protocol.
package stubs.server;

/**
 * The numeric codes of the socket commands (field `cmd` in frames from the app, `command` in
 * frames to it), the same as the app's unnamed.SocketCommand enum. A call request (GetCallEntity)
 * goes out with cmd CALL_INFO and is answered with CALL_INFO.
 */
public final class SocketCommands {
    private SocketCommands() {
    }

    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_FAILED = 2;
    public static final int RECEIVE_MESSAGE = 3;
    public static final int SEND_MESSAGE_CALLBACK = 4;
    public static final int ACK = 5;
    public static final int HISTORY_MESSAGE = 6;
    public static final int CHAT_LIST = 7;
    public static final int OFFLINE_MESSAGE = 8;
    public static final int RECALL_MESSAGE = 9;
    public static final int DELETE_CHAT = 10;
    public static final int MESSAGE_TOP = 11;
    public static final int SET_MESSAGE_TOP = 12;
    public static final int HEART = 13;
    public static final int ADD_FRIEND_LIST = 14;
    public static final int FRIEND_REQUEST = 15;
    public static final int AGREE_TO_FRIEND_REQUEST = 16;
    public static final int GROUP_APPLY = 17;
    public static final int DISSOLVE_GROUP = 18;
    public static final int QUIT_GROUP = 19;
    public static final int ADD_GROUP_MEMBER = 20;
    public static final int ONLINE = 21;
    public static final int OFFLINE = 22;
    public static final int ERROR_MESSAGE = 23;
    public static final int UPDATE_USER_INFO = 24;
    public static final int UPDATE_GROUP_MEMBER_REMARK = 25;
    public static final int MEMBER_NAME = 26;
    public static final int CALL_INFO = 27;
    public static final int KICKOUT = 28;
    public static final int ENTERPRISE_SUCCESS = 29;
    public static final int ENTERPRISE_ERROR = 30;
    public static final int REMINDER = 31;
    public static final int UNREPLIED_MESSAGES_REMINDER = 32;
    public static final int MESSAGES_REMINDER = 33;
    public static final int SERVICE_TIME = 43;
}
