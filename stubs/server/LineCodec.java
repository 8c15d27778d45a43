// Stand-in for the app's backend (test scope): the line text encoding the app and this server share.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A server line as the app stores it (the `userInputLine` preference, the line list text):
 * standard Base64 of the UTF-8 text, e.g. encode("http://127.0.0.1:8080").
 */
public final class LineCodec {
    private LineCodec() {
    }

    public static String encode(String line) {
        return Base64.getEncoder().encodeToString(line.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String text) {
        return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
    }
}
