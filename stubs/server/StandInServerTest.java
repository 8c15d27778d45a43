// Stand-in for the app's backend (test scope): checks that the stand-in itself does its work.
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StandInServerTest {
    private StandInServer server;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private JsonObject call(String method, String path, RequestBody body, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path).method(method, body);
        if (token != null) {
            b.header("Cookie", "token=" + token);
        }
        try (Response r = client.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private static RequestBody form(String... kv) {
        FormBody.Builder f = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            f.add(kv[i], kv[i + 1]);
        }
        return f.build();
    }

    private String login(String user, String password) throws Exception {
        JsonObject r = call("POST", "/login/v2", form("username", user, "password", password, "kickout", "true"), null);
        assertTrue(r.toString(), r.get("success").getAsBoolean());
        return r.get("token").getAsString();
    }

    private String register(String user, String password) throws Exception {
        JsonObject r = call("POST", "/register/v2", form("username", user, "loginPassword", password, "mobile", user), null);
        assertTrue(r.toString(), r.get("success").getAsBoolean());
        return r.get("face").getAsJsonObject().get("data").getAsJsonObject().get("mine").getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void accountsAndTokens() throws Exception {
        assertEquals("on", call("GET", "/mobile/preference", null, null).get("app_banner").getAsString());
        register("alice", "secret1");
        assertFalse(call("POST", "/register/v2", form("username", "alice", "loginPassword", "secret1"), null).get("success").getAsBoolean());
        JsonObject bad = call("POST", "/login/v2", form("username", "alice", "password", "wrong"), null);
        assertEquals("ERROR", bad.get("status").getAsString());
        assertEquals("AUTHENTICATION", call("GET", "/mobile/im/face", null, null).get("type").getAsString());
        String token = login("alice", "secret1");
        JsonObject face = call("GET", "/mobile/im/face", null, token);
        assertEquals("alice", face.getAsJsonObject("data").getAsJsonObject("mine").get("accountName").getAsString());
        String second = login("alice", "secret1");
        assertEquals("KICKOUT_ANOTHER", call("GET", "/mobile/current-user", null, token).get("type").getAsString());
        assertEquals("1000.00", call("GET", "/mobile/current-user", null, second).get("balance").getAsString());

        server.setPreference("app_reg_yard", "on");
        assertFalse(call("POST", "/register/v2", form("username", "13800000000", "loginPassword", "secret1",
                "mobile", "13800000000", "smsCode", "000000"), null).get("success").getAsBoolean());
        assertTrue(call("POST", "/register/sms/code", form("phone", "13800000000"), null).get("success").getAsBoolean());
        assertTrue(call("POST", "/register/v2", form("username", "13800000000", "loginPassword", "secret1",
                "mobile", "13800000000", "smsCode", server.smsCode("13800000000")), null).get("success").getAsBoolean());
    }

    @Test
    public void friendsChatAndHistory() throws Exception {
        String aliceId = register("alice", "secret1");
        String bobId = register("bob", "secret2");
        String a = login("alice", "secret1");
        String b = login("bob", "secret2");
        assertEquals("0", call("POST", "/mobile/im/contact/applyadd", form("username", "bob"), a).get("code").getAsString());
        assertEquals("10", call("GET", "/mobile/im/contact/apply/list", null, b).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("relationshipStatus").getAsString());
        assertEquals("0", call("POST", "/mobile/im/contact/accept", form("fromId", aliceId), b).get("code").getAsString());

        BlockingQueue<JsonObject> toAlice = new LinkedBlockingQueue<>();
        BlockingQueue<JsonObject> toBob = new LinkedBlockingQueue<>();
        WebSocket wa = socket(aliceId, a, toAlice);
        WebSocket wb = socket(bobId, b, toBob);
        assertEquals(SocketCommands.LOGIN_SUCCESS, next(toAlice, SocketCommands.LOGIN_SUCCESS).get("command").getAsInt());
        next(toBob, SocketCommands.LOGIN_SUCCESS);
        wa.send(FrameCodec.encodeForApp("{\"cmd\":" + SocketCommands.RECEIVE_MESSAGE + ",\"ctype\":\"TextMessage\",\"content\":\"你好\","
                + "\"messageUId\":\"m1\",\"senderUserId\":\"" + aliceId + "\",\"targetId\":\"" + bobId + "\",\"type\":\"friend\"}"));
        assertEquals("你好", next(toBob, SocketCommands.RECEIVE_MESSAGE).getAsJsonObject("data").get("content").getAsString());
        assertEquals("m1", next(toAlice, SocketCommands.SEND_MESSAGE_CALLBACK).getAsJsonObject("data").get("messageUId").getAsString());
        wb.send(FrameCodec.encodeForApp("{\"cmd\":" + SocketCommands.HISTORY_MESSAGE + ",\"from\":\"" + bobId
                + "\",\"id\":\"friend\",\"cType\":\"" + aliceId + "\",\"limit\":25,\"time\":0}"));
        JsonObject history = next(toBob, SocketCommands.HISTORY_MESSAGE).getAsJsonObject("data");
        assertEquals(1, history.getAsJsonArray("body").size());
        wa.close(1000, null);
        wb.close(1000, null);
    }

    @Test
    public void redPacketsKeepTheBooks() throws Exception {
        String aliceId = register("alice", "secret1");
        String bobId = register("bob", "secret2");
        register("carol", "secret3");
        String a = login("alice", "secret1");
        String b = login("bob", "secret2");
        String c = login("carol", "secret3");
        server.befriend(server.store().user(aliceId), server.store().user(bobId));
        call("POST", "/mobile/im/group/create", form("name", "家人群", "userIds", bobId), a);
        String groupId = String.valueOf(server.store().groupsOf(Integer.parseInt(aliceId)).get(0).id);
        JsonObject sent = call("POST", "/mobile/im/red-packet/send", form("targetType", "GROUP", "targetId", groupId,
                "amount", "10.00", "count", "3", "type", "LUCKY", "wish", "恭喜"), a);
        String bill = sent.get("billNo").getAsString();
        assertEquals("SUCCESS", call("GET", "/mobile/im/red-packet/" + bill + "/open", null, b).get("status").getAsString());
        assertNotNull(call("GET", "/mobile/im/red-packet/" + bill + "/open", null, c).get("message"));
        JsonObject refund = call("GET", "/mobile/im/red-packet/" + bill + "/cannel", null, a);
        assertEquals("SUCCESS", refund.get("status").getAsString());
        BigDecimal alice = new BigDecimal(call("GET", "/mobile/current-user", null, a).get("balance").getAsString());
        BigDecimal bob = new BigDecimal(call("GET", "/mobile/current-user", null, b).get("balance").getAsString());
        assertEquals(new BigDecimal("2000.00"), alice.add(bob));
        assertTrue(bob.compareTo(new BigDecimal("1000.00")) > 0);
    }

    @Test
    public void objectStorageRoundTrip() throws Exception {
        Request put = new Request.Builder().url(server.baseUrl() + "/" + StandInServer.BUCKET + "/file/a.bin")
                .put(RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("application/octet-stream"))).build();
        try (Response r = client.newCall(put).execute()) {
            assertEquals(200, r.code());
        }
        try (Response r = client.newCall(new Request.Builder().url(server.baseUrl() + "/" + StandInServer.BUCKET + "/file/a.bin").build()).execute()) {
            assertEquals(3, r.body().bytes().length);
        }
    }

    private WebSocket socket(String userId, String token, BlockingQueue<JsonObject> into) {
        Request req = new Request.Builder().url(server.baseUrl().replace("http", "ws") + "/?userId=" + userId + "&token=" + token).build();
        return client.newWebSocket(req, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket ws, String text) {
                into.add(JsonParser.parseString(FrameCodec.decodeFromApp(text)).getAsJsonObject());
            }
        });
    }

    private static JsonObject next(BlockingQueue<JsonObject> q, int command) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            JsonObject o = q.poll(100, TimeUnit.MILLISECONDS);
            if (o != null && o.get("command").getAsInt() == command) {
                return o;
            }
        }
        throw new AssertionError("no frame with command " + command);
    }
}
