// Stand-in for the app's backend (test scope): the chat WebSocket (ChatSocketManager and
// ChatSocketListener's protocol) on the same port as the HTTP endpoints.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Socket sessions and the chat rules. The app connects to {@code ws://HOST:PORT/?userId=ID&token=T}:
 * a token that belongs to that user gets LOGIN_SUCCESS, anything else LOGIN_FAILED and a close.
 * Frames from the app carry {@code cmd}; frames to it are {@code {code, command, data, msg}}.
 */
public final class ChatHub {
    private final Store store;
    private final Gson gson = new Gson();
    private final Map<Integer, List<WebSocket>> sessions = new LinkedHashMap<>();
    /** Every frame sent to the app, for tests: "userId command json". */
    public final List<String> sentLog = new CopyOnWriteArrayList<>();

    public ChatHub(Store store) {
        this.store = store;
    }

    public WebSocketListener listenerFor(Req req) {
        String userId = req.url == null ? null : req.url.queryParameter("userId");
        String token = req.url == null ? null : req.url.queryParameter("token");
        return new Session(Store.parseId(userId), token);
    }

    public boolean online(int userId) {
        synchronized (sessions) {
            List<WebSocket> list = sessions.get(userId);
            return list != null && !list.isEmpty();
        }
    }

    /** Sends one command to every socket of the user; false when the user has none. */
    public boolean push(int userId, int command, Object data) {
        return push(userId, command, data, 0, "");
    }

    public boolean push(int userId, int command, Object data, int code, String msg) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("code", code);
        frame.put("command", command);
        frame.put("data", data);
        frame.put("msg", msg);
        String json = gson.toJson(frame);
        List<WebSocket> targets;
        synchronized (sessions) {
            targets = new ArrayList<>(sessions.getOrDefault(userId, List.of()));
        }
        for (WebSocket ws : targets) {
            ws.send(FrameCodec.encodeForApp(json));
        }
        sentLog.add(userId + " " + command + " " + json);
        return !targets.isEmpty();
    }

    public void pushAll(Collection<Integer> userIds, int command, Object data) {
        for (int id : userIds) {
            push(id, command, data);
        }
    }

    /**
     * Ends the sessions of a user that were opened with an older token. Another device gets a
     * KICKOUT first; the same device (a new login from the app that held the socket) is closed quietly.
     */
    public void kick(int userId, String reason, String type, boolean sameDevice) {
        List<WebSocket> list;
        synchronized (sessions) {
            list = sessions.remove(userId);
        }
        if (list == null) {
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reason", reason);
        data.put("type", type);
        data.put("userId", String.valueOf(userId));
        String json = gson.toJson(Map.of("code", 0, "command", SocketCommands.KICKOUT, "data", data, "msg", reason));
        for (WebSocket ws : list) {
            if (!sameDevice) {
                ws.send(FrameCodec.encodeForApp(json));
                sentLog.add(userId + " " + SocketCommands.KICKOUT + " " + json);
            }
            ws.close(1000, "kickout");
        }
    }

    /**
     * Stores a chat message and hands it to every recipient: the sender gets it back as
     * SEND_MESSAGE_CALLBACK (the app's "sent" confirmation), the others as RECEIVE_MESSAGE, or it
     * waits in their offline queue. Caller holds the store lock.
     */
    public void deliver(Model.Message m) {
        store.conversation(Store.conversationKey(m.type, m.from, m.targetId)).add(m);
        for (int id : store.recipients(m)) {
            // The app reads a received message's extra as a JSON string (the call
            // messages' isCall, MainActivity), as the chat list has it.
            if (id == m.from) {
                push(id, SocketCommands.SEND_MESSAGE_CALLBACK, extraAsString(m.body));
            } else if (!push(id, SocketCommands.RECEIVE_MESSAGE, extraAsString(m.body))) {
                store.offline.computeIfAbsent(id, k -> new ArrayList<>()).add(m);
            }
        }
    }

    /** A message the server itself builds (red packet, group notice, scheduled send). */
    public Model.Message newMessage(int from, String type, String targetId, String ctype, JsonObject fields) {
        long now = System.currentTimeMillis();
        JsonObject body = new JsonObject();
        body.addProperty("ctype", ctype);
        body.addProperty("messageUId", String.valueOf(now) + store.random.nextInt(1000));
        body.addProperty("senderUserId", String.valueOf(from));
        body.addProperty("targetId", targetId);
        body.addProperty("type", type);
        body.addProperty("sentTime", now);
        body.addProperty("receiveTime", now);
        body.addProperty("offLineMsg", true);
        body.addProperty("cmd", SocketCommands.RECEIVE_MESSAGE);
        body.add("extra", gson.toJsonTree(Map.of("client", "Server", "version", "v1.0.3")));
        body.add("user", gson.toJsonTree(userBean(from, type, targetId)));
        body.add("targetInfo", gson.toJsonTree(targetInfo(from, type, targetId)));
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        Model.Message m = new Model.Message();
        m.seq = store.seq.getAndIncrement();
        m.uid = body.get("messageUId").getAsString();
        m.from = from;
        m.type = type;
        m.targetId = targetId;
        m.time = now;
        m.body = body;
        return m;
    }

    public Map<String, Object> userBean(int userId, String type, String targetId) {
        Model.User u = store.users.get(userId);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(userId));
        user.put("name", u == null ? "" : u.nickname);
        user.put("avatar", u == null ? "" : u.avatar);
        user.put("portrait", u == null ? "" : u.avatar);
        user.put("level", 0);
        user.put("userTab", 0);
        String friendName = "";
        if ("group".equals(type)) {
            Model.Group g = store.group(targetId);
            Model.Member mem = g == null ? null : g.members.get(userId);
            friendName = mem == null ? "" : mem.remark;
        }
        user.put("friendName", friendName);
        return user;
    }

    public Map<String, Object> targetInfo(int from, String type, String targetId) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("targetId", targetId);
        if ("group".equals(type)) {
            Model.Group g = store.group(targetId);
            info.put("targetName", g == null ? "" : g.name);
            info.put("targetAva", g == null ? "" : g.avatar);
        } else {
            Model.User u = store.user(targetId);
            info.put("targetName", u == null ? "" : store.displayName(from, u.id));
            info.put("targetAva", u == null ? "" : u.avatar);
        }
        return info;
    }

    /** The chat list of a user: the newest message of each conversation the user sees. */
    public List<Map<String, Object>> chatList(int userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Long> deleted = store.deletedChats.getOrDefault(userId, Map.of());
        for (Map.Entry<String, List<Model.Message>> e : store.messages.entrySet()) {
            Model.Message last = null;
            for (Model.Message m : e.getValue()) {
                if (store.recipients(m).contains(userId) && m.time > deleted.getOrDefault(e.getKey(), 0L)) {
                    last = m;
                }
            }
            if (last != null) {
                Map<String, Object> row = historyRow(last, userId);
                row.put("CONTENT", gson.toJson(extraAsString(last.body)));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare((Long) b.get("TIME"), (Long) a.get("TIME")));
        return rows;
    }

    /**
     * A copy of a message body whose {@code extra} is a JSON string, as the chat list's
     * ChatListMessageItemEntity.extra (a String) reads it. The stored body is left unchanged.
     */
    static JsonObject extraAsString(JsonObject body) {
        JsonObject copy = body.deepCopy();
        JsonElement extra = copy.get("extra");
        if (extra == null || extra.isJsonNull()) {
            copy.addProperty("extra", "");
        } else if (!extra.isJsonPrimitive()) {
            copy.addProperty("extra", extra.toString());
        }
        return copy;
    }

    /** A message as the app's history and chat-list rows (ChatHistoryBean.BodyBean) hold it. */
    public Map<String, Object> historyRow(Model.Message m, int viewer) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", (int) m.seq);
        row.put("id", (int) m.seq);
        row.put("UID", m.uid);
        row.put("FROMID", String.valueOf(m.from));
        row.put("TOID", m.targetId);
        row.put("TIME", m.time);
        row.put("TYPE", m.type);
        row.put("CONTENT", gson.toJson(m.body));
        row.put("MSGUID", m.uid);
        // The sender sees ACK 1 once a recipient has acknowledged the message; a recipient, once it has.
        row.put("ACK", (m.from == viewer ? !m.acked.isEmpty() : m.acked.contains(viewer)) ? 1 : 0);
        row.put("receive_time", m.time);
        row.put("contactTag", "");
        row.put("contactTagName", "");
        return row;
    }

    private void onFrame(int me, WebSocket ws, String text) {
        JsonObject in;
        try {
            JsonElement e = JsonParser.parseString(FrameCodec.decodeFromApp(text));
            if (!e.isJsonObject()) {
                return;
            }
            in = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        int cmd = in.has("cmd") && !in.get("cmd").isJsonNull() ? in.get("cmd").getAsInt() : -1;
        synchronized (store) {
            switch (cmd) {
                case SocketCommands.HEART:
                    push(me, SocketCommands.HEART, "pong");
                    break;
                case SocketCommands.SERVICE_TIME:
                    push(me, SocketCommands.SERVICE_TIME, System.currentTimeMillis());
                    break;
                case SocketCommands.OFFLINE_MESSAGE:
                    offlineSummary(me);
                    break;
                case SocketCommands.CHAT_LIST:
                    push(me, SocketCommands.CHAT_LIST, chatList(me));
                    break;
                case SocketCommands.HISTORY_MESSAGE:
                    history(me, in);
                    break;
                case SocketCommands.RECEIVE_MESSAGE:
                    chat(me, in);
                    break;
                case SocketCommands.ACK:
                    ack(me, in);
                    break;
                case SocketCommands.RECALL_MESSAGE:
                    recall(me, in);
                    break;
                case SocketCommands.DELETE_CHAT: {
                    String target = str(in, "targetId");
                    String type = store.group(target) != null && store.group(target).members.containsKey(me)
                            && store.user(target) == null ? "group" : "friend";
                    store.deletedChats.computeIfAbsent(me, k -> new LinkedHashMap<>())
                            .put(Store.conversationKey(type, me, target), System.currentTimeMillis());
                    break;
                }
                case SocketCommands.MESSAGE_TOP:
                    top(me, in);
                    break;
                case SocketCommands.ADD_FRIEND_LIST:
                    push(me, SocketCommands.ADD_FRIEND_LIST, Api.applyList(store, me));
                    break;
                case SocketCommands.CALL_INFO:
                    call(me, in);
                    break;
                default:
                    break;
            }
        }
    }

    private void offlineSummary(int me) {
        List<Model.Message> queued = store.offline.remove(me);
        Map<String, Map<String, Object>> byChat = new LinkedHashMap<>();
        if (queued != null) {
            for (Model.Message m : queued) {
                String key = Store.conversationKey(m.type, m.from, m.targetId);
                Map<String, Object> item = byChat.computeIfAbsent(key, k -> {
                    Map<String, Object> i = new LinkedHashMap<>();
                    i.put("senderUserId", String.valueOf(m.from));
                    i.put("targetId", m.targetId);
                    i.put("type", m.type);
                    i.put("size", 0);
                    return i;
                });
                item.put("content", gson.toJson(m.body));
                item.put("size", (Integer) item.get("size") + 1);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(byChat.values()));
        data.put("size", queued == null ? 0 : queued.size());
        push(me, SocketCommands.OFFLINE_MESSAGE, data);
    }

    private void history(int me, JsonObject in) {
        // The app names the conversation type and the target in either of "id" and "cType".
        String a = str(in, "id");
        String b = str(in, "cType");
        String type = "group".equals(a) || "friend".equals(a) ? a : b;
        String target = type.equals(a) ? b : a;
        long before = in.has("time") && !in.get("time").isJsonNull() ? in.get("time").getAsLong() : 0L;
        int limit = in.has("limit") ? in.get("limit").getAsInt() : 25;
        String key = Store.conversationKey(type, me, target);
        long deleted = store.deletedChats.getOrDefault(me, Map.of()).getOrDefault(key, 0L);
        List<Model.Message> all = new ArrayList<>();
        boolean allowed = !"group".equals(type) || (store.group(target) != null && store.group(target).members.containsKey(me));
        if (allowed) {
            for (Model.Message m : store.conversation(key)) {
                if (m.time > deleted && (before <= 0 || m.time < before) && !m.recalled) {
                    all.add(m);
                }
            }
        }
        int from = Math.max(0, all.size() - limit);
        List<Map<String, Object>> body = new ArrayList<>();
        for (Model.Message m : all.subList(from, all.size())) {
            body.add(historyRow(m, me));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", allowed ? 0 : -1);
        data.put("msg", allowed ? "" : "不是本群成员");
        data.put("more", from > 0);
        data.put("body", body);
        push(me, SocketCommands.HISTORY_MESSAGE, data);
    }

    private void chat(int me, JsonObject in) {
        String type = str(in, "type");
        String target = str(in, "targetId");
        String refusal = null;
        if ("group".equals(type)) {
            Model.Group g = store.group(target);
            Model.Member mem = g == null ? null : g.members.get(me);
            if (mem == null) {
                refusal = "不是本群成员";
            } else if (mem.banned) {
                refusal = "您已被禁言";
            } else if (g.muted && !store.isManager(g, me) && !mem.whitelisted) {
                refusal = "全员禁言中";
            }
        } else {
            Model.User other = store.user(target);
            if (other == null || !store.areFriends(me, other.id)) {
                refusal = "好友不存在，请先添加好友";
            }
        }
        in.remove("cmd");
        in.addProperty("senderUserId", String.valueOf(me));
        in.addProperty("receiveTime", System.currentTimeMillis());
        if (!in.has("sentTime") || in.get("sentTime").isJsonNull()) {
            in.addProperty("sentTime", System.currentTimeMillis());
        }
        if (!in.has("messageUId") || in.get("messageUId").isJsonNull()) {
            in.addProperty("messageUId", String.valueOf(System.currentTimeMillis()));
        }
        if (refusal != null) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chat", in);
            data.put("msg", refusal);
            push(me, SocketCommands.ERROR_MESSAGE, data);
            return;
        }
        Model.Message m = new Model.Message();
        m.seq = store.seq.getAndIncrement();
        m.uid = str(in, "messageUId");
        m.from = me;
        m.type = "group".equals(type) ? "group" : "friend";
        m.targetId = target;
        m.time = in.get("sentTime").getAsLong();
        m.body = in;
        deliver(m);
        Api.noteReply(store, this, m);
    }

    private void ack(int me, JsonObject in) {
        List<String> ids = new ArrayList<>();
        // The app's AckEntity may carry the chat in either targetId or senderUserId.
        for (String field : new String[]{"targetId", "senderUserId"}) {
            String other = str(in, field);
            if (other.equals(String.valueOf(me)) || other.isEmpty()) {
                continue;
            }
            String type = store.user(other) != null ? "friend" : "group";
            for (Model.Message m : store.conversation(Store.conversationKey(type, me, other))) {
                if (m.from != me && m.acked.add(me)) {
                    ids.add(m.uid);
                    push(m.from, SocketCommands.ACK, Map.of("messageIds", List.of(m.uid)));
                }
            }
        }
    }

    private void recall(int me, JsonObject in) {
        Model.Message m = store.findMessage(str(in, "messageUId"));
        if (m == null || m.from != me) {
            return;
        }
        m.recalled = true;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("messageUId", m.uid);
        data.put("senderUserId", String.valueOf(m.from));
        data.put("targetId", m.targetId);
        pushAll(store.recipients(m), SocketCommands.RECALL_MESSAGE, data);
    }

    private void top(int me, JsonObject in) {
        Model.Message m = store.findMessage(str(in, "gId"));
        if (m == null || !store.recipients(m).contains(me)) {
            return;
        }
        store.pinned.put(Store.conversationKey(m.type, m.from, m.targetId), m);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", gson.toJson(m.body));
        data.put("groupId", m.targetId);
        data.put("sendTime", m.time);
        pushAll(store.recipients(m), SocketCommands.MESSAGE_TOP, data);
    }

    private void call(int me, JsonObject in) {
        String target = str(in, "targetId");
        String channel = "call-" + me + "-" + target + "-" + System.currentTimeMillis();
        List<Integer> parties = new ArrayList<>();
        parties.add(me);
        Model.Group g = store.group(target);
        if (store.user(target) != null) {
            parties.add(store.user(target).id);
        } else if (g != null) {
            parties.addAll(g.members.keySet());
        }
        for (int id : new java.util.LinkedHashSet<>(parties)) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("channelName", channel);
            data.put("extra", str(in, "extra"));
            data.put("token", Long.toHexString(store.random.nextLong()));
            data.put("uid", id);
            push(id, SocketCommands.CALL_INFO, data);
        }
    }

    // A second user that a test drives through the hub.

    /**
     * A text message that a signed-in user sends, built as that user's app builds the frame and
     * handled by the same rules as a frame from the socket (friendship and group checks, delivery
     * or the offline queue). Returns false when the stand-in refused it (ERROR_MESSAGE).
     */
    public boolean sendText(int from, String type, String targetId, String text) {
        long now = System.currentTimeMillis();
        JsonObject in = new JsonObject();
        in.addProperty("cmd", SocketCommands.RECEIVE_MESSAGE);
        in.addProperty("ctype", "TextMessage");
        in.addProperty("content", text);
        in.addProperty("messageUId", now + "" + store.random.nextInt(1000));
        in.addProperty("offLineMsg", true);
        in.addProperty("sentTime", now);
        in.addProperty("type", type);
        in.addProperty("targetId", targetId);
        in.add("at", new com.google.gson.JsonArray());
        in.add("extra", gson.toJsonTree(Map.of("client", "Android", "version", "v1.0.3", "isCall", false, "userTab", 0)));
        synchronized (store) {
            in.add("user", gson.toJsonTree(userBean(from, type, targetId)));
            in.add("targetInfo", gson.toJsonTree(targetInfo(from, type, targetId)));
            int refusals = sentLog.size();
            chat(from, in);
            for (String line : sentLog.subList(refusals, sentLog.size())) {
                if (line.startsWith(from + " " + SocketCommands.ERROR_MESSAGE + " ")) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Hangs up a socket: its connection is closed under it, so both ends fail (the app's listener
     * gets onFailure). A server-side socket has no call to cancel, and failing it only ends its
     * reader at the next frame the app sends, so the connection's input is closed directly.
     */
    private static void hangUp(WebSocket ws) {
        try {
            java.lang.reflect.Field streams = okhttp3.internal.ws.RealWebSocket.class.getDeclaredField("streams");
            streams.setAccessible(true);
            Object s = streams.get(ws);
            if (s instanceof okhttp3.internal.ws.RealWebSocket.Streams) {
                ((okhttp3.internal.ws.RealWebSocket.Streams) s).getSource().close();
            }
        } catch (ReflectiveOperationException | java.io.IOException | RuntimeException alreadyClosed) {
            // the socket had ended by itself
        }
    }

    /** Forgets the tokens of a user, as an expired session: the next socket login with one fails. */
    public void expireSessions(int userId) {
        synchronized (store) {
            store.tokens.values().removeIf(id -> id == userId);
        }
    }

    /** Ends every socket of a user without a closing handshake, as a lost connection does. */
    public void drop(int userId) {
        List<WebSocket> list;
        synchronized (sessions) {
            list = new ArrayList<>(sessions.getOrDefault(userId, List.of()));
        }
        // The session ends in this side's onFailure (gone()).
        for (WebSocket ws : list) {
            hangUp(ws);
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private void presence(int userId, int command) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("senderUserId", String.valueOf(userId));
        data.put("type", command == SocketCommands.ONLINE ? "KEEPALIVE" : "OFFLINE");
        data.put("groupId", "");
        for (int friend : new ArrayList<>(store.friendsOf(userId).keySet())) {
            push(friend, command, data);
        }
    }

    private final class Session extends WebSocketListener {
        private final Integer userId;
        private final String token;

        Session(Integer userId, String token) {
            this.userId = userId;
            this.token = token;
        }

        @Override
        public void onOpen(WebSocket ws, Response response) {
            boolean ok;
            synchronized (store) {
                Integer owner = token == null ? null : store.tokens.get(token);
                ok = owner != null && owner.equals(userId);
            }
            if (!ok) {
                String failed = gson.toJson(Map.of("code", 1, "command", SocketCommands.LOGIN_FAILED,
                        "data", "", "msg", "登录失效请重新登陆"));
                ws.send(FrameCodec.encodeForApp(failed));
                sentLog.add(userId + " " + SocketCommands.LOGIN_FAILED + " " + failed);
                // Then the stand-in hangs up, as a server that refuses a login does. A closing handshake
                // would never end: the app's listener answers none (it has no onClosing), so OkHttp would
                // report neither onClosed nor onFailure and the app would not retry.
                java.util.concurrent.CompletableFuture.delayedExecutor(300, java.util.concurrent.TimeUnit.MILLISECONDS)
                        .execute(() -> hangUp(ws));
                return;
            }
            synchronized (store) {
                synchronized (sessions) {
                    sessions.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(ws);
                }
                push(userId, SocketCommands.LOGIN_SUCCESS, String.valueOf(userId));
                presence(userId, SocketCommands.ONLINE);
            }
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            if (userId == null || text.isEmpty()) {
                return;
            }
            synchronized (sessions) {
                List<WebSocket> list = sessions.get(userId);
                if (list == null || !list.contains(ws)) {
                    return;
                }
            }
            onFrame(userId, ws, text);
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            // The reason is sent back: the app tells its own manual close ("natty disconnects") by it.
            ws.close(1000, reason);
            gone(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            gone(ws);
        }

        private void gone(WebSocket ws) {
            boolean last;
            synchronized (sessions) {
                List<WebSocket> list = sessions.get(userId);
                if (list == null || !list.remove(ws)) {
                    return;
                }
                last = list.isEmpty();
                if (last) {
                    sessions.remove(userId);
                }
            }
            if (last) {
                synchronized (store) {
                    presence(userId, SocketCommands.OFFLINE);
                }
            }
        }
    }
}
