/*
 * Checks ChatUtils.saveBaseUrl, which takes a Base64-encoded line, returns the base URL it chose,
 * and updates AppConfig's base URL and socket port and the stored shelvesUrl. toWebSocketUrl and
 * StringNormalizer are checked on the same kind of input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A line entered in the app's own encoding (Base64 of the line text, as the "切换线路"
 * dialog stores it in userInputLine) sets the base URL, the socket port and the stored line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LineSettingTest {

    /**
     * NO_WRAP keeps the encoded value on one line, with no trailing newline.
     */
    private static String encode(String line) {
        return Base64.encodeToString(line.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void encodedLineSetsBaseUrlAndSocketPort() {
        // An explicit http scheme and port 8123 are kept as given, 8123 becomes the socket port,
        // and http maps to ws with the port kept.
        String url = ChatUtils.saveBaseUrl(encode("http://127.0.0.1:8123"));
        assertEquals("http://127.0.0.1:8123", url);
        assertEquals("http://127.0.0.1:8123", AppConfig.getBaseUrl());
        assertEquals(8123, AppConfig.getWsPort());
        assertEquals("ws://127.0.0.1:8123", ChatUtils.toWebSocketUrl(AppConfig.getBaseUrl()));
        assertEquals("http://127.0.0.1:8123", SpHelper.getInstance().getString("shelvesUrl", ""));
    }

    @Test
    public void lineListTakesFirstLineAndDefaultsToHttps() {
        // Lines are separated by | and a newline and padded with spaces: only the first,
        // a.example, is used, https is assumed with no scheme, the missing port becomes 443, and
        // the wss URL spells that port out.
        String url = ChatUtils.saveBaseUrl(encode(" a.example |\n b.example:9000 "));
        assertEquals("https://a.example", url);
        assertEquals(443, AppConfig.getWsPort());
        assertEquals("wss://a.example:443", ChatUtils.toWebSocketUrl(url));
    }

    @Test
    public void normalizeDropsSpacesAndQuotes() {
        // Quotes, spaces and the newline are removed while the | separators stay.
        assertEquals("a.com:8080|b.com", StringNormalizer.normalize(" \"a.com:8080\" |\n b.com "));
        // extractBracketContent returns the text between the square brackets, which is then
        // normalized like any line list.
        assertEquals("x|y", StringNormalizer.normalize(ChatUtils.extractBracketContent("cfg [x|y] end")));
    }
}
