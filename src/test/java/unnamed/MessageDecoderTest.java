package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat socket frame encoding: encode is Base64 of the UTF-8 JSON and CryptoUtils.decrypt
 * reverses it; encodeLegacy leaves the JSON as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDecoderTest {

    @Test
    public void encodeIsBase64OfUtf8Json() {
        String json = "{\"cmd\":13,\"hbbyte\":-127,\"flag\":\"android\"}";
        String frame = MessageDecoder.encode(json);
        assertEquals(java.util.Base64.getEncoder().encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8)), frame);
        assertEquals(json, CryptoUtils.decrypt(frame));
        String chinese = "{\"content\":\"你好\",\"cmd\":3}";
        assertEquals(chinese, CryptoUtils.decrypt(MessageDecoder.encode(chinese)));
    }

    @Test
    public void legacyFramesArePlainJson() {
        String json = "{\"cmd\":10,\"targetId\":\"2\",\"senderUserId\":\"1\"}";
        assertEquals(json, MessageDecoder.encodeLegacy(json));
        assertEquals(13, SocketCommand.HEART.getCode());
        assertEquals(43, SocketCommand.SERVICE_TIME.getCode());
    }

    @Test
    public void commandNumbersMatchTheStandIn() throws Exception {
        for (SocketCommand command : SocketCommand.values()) {
            assertEquals(command.name(), stubs.server.SocketCommands.class.getField(command.name()).getInt(null),
                    command.getCode());
        }
    }
}
