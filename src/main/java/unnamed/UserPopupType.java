package unnamed;

/**
 * Kinds of entries in the message long-press menu. The code is stored in UserPopupEntity.type and
 * compared when an entry is tapped.
 */
public enum UserPopupType {
    USER_COPY(0),
    USER_REVOCATION(1),
    USER_TRANSMIT(2),
    USER_MULTIPLE(3),
    USER_COLLECT(4),
    USER_TOP(5),
    USER_REMIND(6),
    CREATE_PROJECT(7),
    SP(8),
    PROGRESS(9),
    USER_QUOTE(10);

    private final int code;

    UserPopupType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
