// Stand-in for the app's backend (test scope): the in-memory state and the rules shared by the
// HTTP endpoints and the chat socket.
package stubs.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Everything the stand-in knows. Callers lock the store itself ({@code synchronized (store)})
 * around each request, so one request sees and leaves a consistent state.
 */
public final class Store {
    /** The test balance a new account starts with. */
    public static final BigDecimal START_BALANCE = new BigDecimal("1000.00");

    public final Random random = new Random(7);
    public final AtomicInteger userIds = new AtomicInteger(10000);
    public final AtomicInteger groupIds = new AtomicInteger(20000);
    public final AtomicInteger ids = new AtomicInteger(1);
    public final AtomicLong seq = new AtomicLong(1);

    public final Map<Integer, Model.User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Tokens that a newer login of the same account replaced. */
    public final Set<String> kickedTokens = new LinkedHashSet<>();
    /** SMS codes sent, by phone number: the test reads them here. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<Integer, LinkedHashMap<Integer, Model.Friend>> friends = new HashMap<>();
    public final List<Model.FriendRequest> friendRequests = new ArrayList<>();
    public final Map<Integer, Model.Group> groups = new LinkedHashMap<>();
    public final List<Model.GroupApply> groupApplies = new ArrayList<>();
    /** Do-not-disturb switches per user: "group:ID", "groupManage:ID", "personal:ID". */
    public final Map<Integer, Set<String>> mutes = new HashMap<>();
    /** Messages by conversation key (see {@link #conversationKey}). */
    public final Map<String, List<Model.Message>> messages = new LinkedHashMap<>();
    /** Per user: conversation key -> time before which the user deleted the conversation. */
    public final Map<Integer, Map<String, Long>> deletedChats = new HashMap<>();
    /** Per user: messages that arrived while the user had no socket. */
    public final Map<Integer, List<Model.Message>> offline = new HashMap<>();
    /** Pinned message per conversation key. */
    public final Map<String, Model.Message> pinned = new HashMap<>();
    public final Map<String, Model.RedPacket> redPackets = new LinkedHashMap<>();
    public final Map<Integer, Model.ListGroup> listGroups = new LinkedHashMap<>();
    public final Map<Integer, Model.Approval> approvals = new LinkedHashMap<>();
    public final Map<Integer, Model.Project> projects = new LinkedHashMap<>();
    public final Map<Integer, Model.Memo> memos = new LinkedHashMap<>();
    public final Map<Integer, Model.Timer> timers = new LinkedHashMap<>();
    public final Map<Integer, Model.Reminder> reminders = new LinkedHashMap<>();
    public final Map<Integer, Model.Notice> notices = new LinkedHashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> complaints = new ArrayList<>();
    public final List<Map<String, Object>> deviceReports = new ArrayList<>();
    public final Map<Integer, Map<String, String>> vendorTokens = new HashMap<>();
    /** Stored objects (OSS uploads and local uploads) by "/bucket/key" path. */
    public final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** Keys of the stored objects read back (GET/HEAD), in order. */
    public final List<String> objectReads = new ArrayList<>();
    /** Server preferences served by /mobile/preference (PreferenceEntity fields). */
    public final Map<String, Object> preference = new LinkedHashMap<>();

    // ---- accounts ----

    public Model.User userByName(String username) {
        for (Model.User u : users.values()) {
            if (u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }

    public Model.User user(Object id) {
        Integer i = parseId(id);
        return i == null ? null : users.get(i);
    }

    public static Integer parseId(Object id) {
        if (id == null) {
            return null;
        }
        try {
            return Integer.valueOf(String.valueOf(id).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Model.User createUser(String username, String password, String mobile) {
        Model.User u = new Model.User();
        u.id = userIds.incrementAndGet();
        u.username = username;
        u.password = password;
        u.nickname = username;
        u.mobile = mobile == null ? "" : mobile;
        u.snowflakeId = String.valueOf(1_700_000_000_000L + u.id * 4096L + random.nextInt(4096));
        u.balance = START_BALANCE;
        u.createdTime = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    public String issueToken(Model.User u) {
        // One session per account: the older tokens are replaced.
        for (Map.Entry<String, Integer> e : new ArrayList<>(tokens.entrySet())) {
            if (e.getValue() == u.id) {
                tokens.remove(e.getKey());
                kickedTokens.add(e.getKey());
            }
        }
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
        tokens.put(token, u.id);
        return token;
    }

    public String displayName(int viewerId, int userId) {
        Model.User u = users.get(userId);
        if (u == null) {
            return "";
        }
        Model.Friend f = friendsOf(viewerId).get(userId);
        return f != null && !f.remark.isEmpty() ? f.remark : u.nickname;
    }

    // ---- friends ----

    public LinkedHashMap<Integer, Model.Friend> friendsOf(int userId) {
        return friends.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    public boolean areFriends(int a, int b) {
        return friendsOf(a).containsKey(b) && friendsOf(b).containsKey(a);
    }

    public void makeFriends(int a, int b) {
        long now = System.currentTimeMillis();
        friendsOf(a).computeIfAbsent(b, k -> new Model.Friend()).since = now;
        friendsOf(b).computeIfAbsent(a, k -> new Model.Friend()).since = now;
    }

    /** "11" friends, "10" a request pending between the two, "00" strangers. */
    public String relationship(int me, int other) {
        if (areFriends(me, other)) {
            return "11";
        }
        for (Model.FriendRequest r : friendRequests) {
            if ("10".equals(r.status) && ((r.fromId == me && r.toId == other) || (r.fromId == other && r.toId == me))) {
                return "10";
            }
        }
        return "00";
    }

    public boolean muted(int userId, String type, Object id) {
        return mutes.computeIfAbsent(userId, k -> new LinkedHashSet<>()).contains(type + ":" + id);
    }

    // ---- groups ----

    public Model.Group group(Object id) {
        Integer i = parseId(id);
        return i == null ? null : groups.get(i);
    }

    public List<Model.Group> groupsOf(int userId) {
        List<Model.Group> list = new ArrayList<>();
        for (Model.Group g : groups.values()) {
            if (g.members.containsKey(userId)) {
                list.add(g);
            }
        }
        return list;
    }

    public boolean isManager(Model.Group g, int userId) {
        Model.Member m = g.members.get(userId);
        return m != null && ("OWNER".equals(m.memberType) || "MANAGER".equals(m.memberType));
    }

    // ---- messages ----

    public static String conversationKey(String type, int from, String targetId) {
        if ("group".equals(type)) {
            return "group:" + targetId;
        }
        Integer t = parseId(targetId);
        int other = t == null ? 0 : t;
        return "friend:" + Math.min(from, other) + "-" + Math.max(from, other);
    }

    public List<Model.Message> conversation(String key) {
        return messages.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** Users a message goes to, the sender included. */
    public List<Integer> recipients(Model.Message m) {
        List<Integer> list = new ArrayList<>();
        if ("group".equals(m.type)) {
            Model.Group g = group(m.targetId);
            if (g != null) {
                list.addAll(g.members.keySet());
            }
        } else {
            list.add(m.from);
            Integer t = parseId(m.targetId);
            if (t != null && t != m.from) {
                list.add(t);
            }
        }
        return list;
    }

    public Model.Message findMessage(String uid) {
        for (List<Model.Message> list : messages.values()) {
            for (Model.Message m : list) {
                if (m.uid.equals(uid)) {
                    return m;
                }
            }
        }
        return null;
    }

    // ---- money ----

    public static BigDecimal money(Object v) {
        try {
            return new BigDecimal(String.valueOf(v).trim()).setScale(2, java.math.RoundingMode.DOWN);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Splits a total into count shares of at least 0.01: equal shares, or random ones for LUCKY. */
    public List<BigDecimal> split(BigDecimal total, int count, boolean lucky) {
        long cents = total.movePointRight(2).longValueExact();
        List<Long> parts = new ArrayList<>();
        if (!lucky) {
            long each = cents / count;
            long rest = cents - each * count;
            for (int i = 0; i < count; i++) {
                parts.add(each + (i < rest ? 1 : 0));
            }
        } else {
            long left = cents;
            for (int i = count; i > 1; i--) {
                long max = left - (i - 1);
                long avg2 = Math.max(1, (left / i) * 2);
                long part = 1 + (long) (random.nextDouble() * Math.min(max, avg2));
                part = Math.min(part, max);
                parts.add(part);
                left -= part;
            }
            parts.add(left);
            Collections.shuffle(parts, random);
        }
        List<BigDecimal> shares = new ArrayList<>();
        for (long p : parts) {
            shares.add(BigDecimal.valueOf(p, 2));
        }
        return shares;
    }

    public int nextId() {
        return ids.getAndIncrement();
    }
}
