// Stand-in for the app's backend (test scope): a second user's chat client on the stand-in's socket,
// speaking the same frames as the app (ChatSocketManager), so a test can chat with the app.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * {@code Peer b = Peer.connect(server, userB);} logs user B in over the socket (with a token the
 * store issues, as /login/v2 does); {@link #sendText} sends a text message as the app does;
 * {@link #frames} holds every frame B received, decoded.
 */
public final class Peer implements AutoCloseable {
    public final Model.User user;
    public final List<JsonObject> frames = new CopyOnWriteArrayList<>();
    private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
    private final StandInServer server;
    private WebSocket ws;

    private Peer(StandInServer server, Model.User user) {
        this.server = server;
        this.user = user;
    }

    public static Peer connect(StandInServer server, Model.User user) throws InterruptedException {
        Peer p = new Peer(server, user);
        String token;
        synchronized (server.store()) {
            token = server.store().issueToken(user);
        }
        String url = "ws://127.0.0.1:" + server.port() + "/?userId=" + user.id + "&token=" + token;
        p.ws = p.client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                JsonElement e = JsonParser.parseString(FrameCodec.decodeFromApp(text));
                if (e.isJsonObject()) {
                    p.frames.add(e.getAsJsonObject());
                }
            }
        });
        p.await(SocketCommands.LOGIN_SUCCESS, null, 5000);
        return p;
    }

    /** Sends one chat message body (as the app's message beans serialise) with cmd RECEIVE_MESSAGE. */
    public void send(JsonObject body) {
        body.addProperty("cmd", SocketCommands.RECEIVE_MESSAGE);
        ws.send(FrameCodec.encodeForApp(body.toString()));
    }

    /** A text message to a friend ("friend") or a group ("group"), shaped like the app's TextMessageBean. */
    public JsonObject sendText(String type, String targetId, String text) {
        long now = System.currentTimeMillis();
        JsonObject body = new JsonObject();
        body.addProperty("content", text);
        body.addProperty("ctype", "TextMessage");
        body.add("extra", JsonParser.parseString("{\"client\":\"Android\",\"version\":\"v1.0.3\"}"));
        body.addProperty("messageUId", String.valueOf(now));
        body.addProperty("offLineMsg", true);
        body.addProperty("receiveTime", now);
        body.addProperty("senderUserId", String.valueOf(user.id));
        body.addProperty("sentTime", now);
        body.addProperty("targetId", targetId);
        body.addProperty("type", type);
        // The sender's own card and the chat's target, as the app fills them from its contacts.
        synchronized (server.store()) {
            body.add("user", new com.google.gson.Gson().toJsonTree(server.hub().userBean(user.id, type, targetId)));
            body.add("targetInfo", new com.google.gson.Gson().toJsonTree(server.hub().targetInfo(user.id, type, targetId)));
        }
        body.add("at", new com.google.gson.JsonArray());
        send(body);
        return body;
    }

    /** The first received frame of that command whose data's text contains {@code part}, or null. */
    public JsonObject find(int command, String part) {
        for (JsonObject f : frames) {
            if (f.has("command") && f.get("command").getAsInt() == command
                    && (part == null || String.valueOf(f.get("data")).contains(part))) {
                return f;
            }
        }
        return null;
    }

    /** Waits for a received frame of that command whose data's text contains {@code part}. */
    public JsonObject await(int command, String part, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            JsonObject f = find(command, part);
            if (f != null) {
                return f;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Override
    public void close() {
        ws.close(1000, "bye");
        client.dispatcher().executorService().shutdown();
    }

    // ---- Media a second user sends: the file goes to the object storage first
    // (a PUT as the OSS SDK makes), then the message names its address, as the app's own sends do.

    /** Stores the bytes in the stand-in's object storage under /BUCKET/peer/NAME; returns their address. */
    public String upload(String name, byte[] data) throws java.io.IOException {
        String url = server.baseUrl() + "/" + StandInServer.BUCKET + "/peer/" + name;
        try (okhttp3.Response r = client.newCall(new Request.Builder().url(url)
                .put(okhttp3.RequestBody.create(data, okhttp3.MediaType.get("application/octet-stream"))).build()).execute()) {
            if (!r.isSuccessful()) {
                throw new java.io.IOException("upload refused: " + r.code());
            }
        }
        return url;
    }

    /** An image message (ImageMessageBean) naming an uploaded picture. */
    public JsonObject sendImage(String type, String targetId, String imageUrl) {
        JsonObject body = mediaBody(type, targetId, "ImageMessage", imageUrl);
        body.addProperty("imageUri", imageUrl);
        send(body);
        return body;
    }

    /** A voice message (FileMessageBean, size = seconds) naming an uploaded MP3. */
    public JsonObject sendVoice(String type, String targetId, String fileUrl, int seconds) {
        return sendFile(type, targetId, "voiceMessage", fileUrl, "mp3", seconds);
    }

    /** A file message (FileMessageBean; ctype FileMessage, or voiceMessage) naming an uploaded file. */
    public JsonObject sendFile(String type, String targetId, String ctype, String fileUrl, String fileType, long size) {
        String name = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
        JsonObject content = new JsonObject();
        content.addProperty("fileUrl", fileUrl);
        content.addProperty("name", name);
        content.addProperty("type", fileType);
        content.addProperty("orFileName", name);
        content.addProperty("isSD", false);
        JsonObject body = mediaBody(type, targetId, ctype, content.toString());
        body.addProperty("fileUrl", fileUrl);
        body.addProperty("name", name);
        body.addProperty("size", size);
        send(body);
        return body;
    }

    /** A video-link message (VideoLinkMessageBean, ctype adVideoLink) with its title, text, cover and video. */
    public JsonObject sendVideoLink(String type, String targetId, String title, String text, String cover, String video) {
        JsonObject content = new JsonObject();
        content.addProperty("LinkVideoImages", cover);
        content.addProperty("LinkVideoText", text);
        content.addProperty("LinkVideoTitle", title);
        content.addProperty("LinkVideoVideo", video);
        JsonObject body = mediaBody(type, targetId, "adVideoLink", "");
        body.add("content", content);
        body.addProperty("fileUrl", video);
        send(body);
        return body;
    }

    private JsonObject mediaBody(String type, String targetId, String ctype, String content) {
        long now = System.currentTimeMillis();
        JsonObject body = new JsonObject();
        body.addProperty("cid", 0);
        body.addProperty("content", content);
        body.addProperty("ctype", ctype);
        body.add("extra", JsonParser.parseString("{\"client\":\"Android\",\"version\":\"v1.0.3\"}"));
        body.addProperty("messageUId", String.valueOf(now));
        body.addProperty("offLineMsg", true);
        body.addProperty("receiveTime", now);
        body.addProperty("senderUserId", String.valueOf(user.id));
        body.addProperty("sentTime", now);
        body.addProperty("targetId", targetId);
        body.addProperty("type", type);
        synchronized (server.store()) {
            body.add("user", new com.google.gson.Gson().toJsonTree(server.hub().userBean(user.id, type, targetId)));
            body.add("targetInfo", new com.google.gson.Gson().toJsonTree(server.hub().targetInfo(user.id, type, targetId)));
        }
        return body;
    }
}
