package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads an incoming chat-socket frame: the reverse of MessageDecoder.encode, i.e. Base64 text
 * back to the UTF-8 JSON it carries.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static String decrypt(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
