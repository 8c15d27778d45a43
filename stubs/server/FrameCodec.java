// Stand-in for the app's backend (test scope): the chat socket frame encoding, the same scheme as
// the app's MessageDecoder.encode/encodeLegacy and CryptoUtils.decrypt.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Text frames of the chat socket: the standard Base64 (with padding, no line breaks) of the UTF-8
 * JSON. The app's recall and delete-chat requests still come as the legacy form, the JSON text
 * itself; a legacy frame starts with '{', which no Base64 text does.
 */
public final class FrameCodec {
    private FrameCodec() {
    }

    /** A frame the app sent (MessageDecoder.encode or encodeLegacy) to its JSON text. */
    public static String decodeFromApp(String frame) {
        String t = frame.trim();
        if (t.startsWith("{")) {
            return t;
        }
        return new String(Base64.getDecoder().decode(t), StandardCharsets.UTF_8);
    }

    /** JSON text to a frame the app reads through CryptoUtils.decrypt. */
    public static String encodeForApp(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
