// Stand-in for the app's backend (test scope): the chat socket frame encoding, one place to align
// with the app's MessageDecoder.encode/encodeLegacy and CryptoUtils.decrypt.
package stubs.server;

/**
 * Text frames of the chat socket. Until the app's own scheme (unnamed.MessageDecoder) is fixed
 * the frames are plain JSON text both ways; change only these two methods to follow it.
 */
public final class FrameCodec {
    private FrameCodec() {
    }

    /** A frame the app sent (MessageDecoder.encode or encodeLegacy) to its JSON text. */
    public static String decodeFromApp(String frame) {
        return frame;
    }

    /** JSON text to a frame the app reads through CryptoUtils.decrypt. */
    public static String encodeForApp(String json) {
        return json;
    }
}
