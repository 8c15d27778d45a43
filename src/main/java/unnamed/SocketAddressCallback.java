package unnamed;

/**
 * Receives the chat-socket address found by ImServerApi.fetchSocketAddress and connects to it,
 * the same way reconnect connects to a stored address.
 */
public final class SocketAddressCallback {

    public final void onAddress(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        ChatSocketManager.connectStatic(ChatSocketManager.INSTANCE, url, Boolean.TRUE, null, 4, null);
    }
}
