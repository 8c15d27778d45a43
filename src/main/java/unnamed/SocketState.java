package unnamed;

/**
 * Chat socket connection state: Connecting -> Open (socket up) -> Connected (LOGIN_SUCCESS
 * received); Closed and Failure end a connection.
 */
public enum SocketState {
    Connecting,
    Open,
    Connected,
    Closed,
    Failure
}
