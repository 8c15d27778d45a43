package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Frame encoding of the chat socket, shared by the app and the server stand-in.
 *
 * <p>Every frame is a WebSocket text frame holding one JSON object.
 * <ul>
 *   <li>{@link #encode}: the frame text is the Base64 (RFC 4648 standard alphabet, with padding,
 *   no line breaks) of the UTF-8 bytes of the JSON. All client requests and every server push use
 *   this form; {@link CryptoUtils#decrypt} reverses it.</li>
 *   <li>{@link #encodeLegacy}: the older form, the JSON text itself, unchanged. Only the recall
 *   and delete-chat requests still go out this way.</li>
 * </ul>
 * A receiver tells the two apart by the first character: a legacy frame starts with '{', which is
 * not a Base64 character.
 *
 * <p>Client requests carry their command number in the JSON field {@code cmd}; server frames are
 * {@code {"code":..,"command":..,"data":..,"msg":..}} (see SocketCommand for the numbers).
 */
public final class MessageDecoder {

    private MessageDecoder() {
    }

    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String encodeLegacy(String json) {
        return json;
    }
}
