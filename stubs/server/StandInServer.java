// Stand-in for the app's backend (test scope): starts the HTTP + WebSocket server on 127.0.0.1,
// an ephemeral port, and the same over TLS on a second one, for the tests and the start command.
package stubs.server;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import okhttp3.Protocol;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The app's backend, replaced: {@code StandInServer s = StandInServer.start();} then
 * {@link #baseUrl()} is the line to enter and {@link #lineText()} the same in the app's line
 * encoding (the value of the `userInputLine` preference). {@link #store()} holds the state.
 * {@link #httpsPort()} serves the same over TLS (HTTPS, the chat socket as wss, object storage),
 * for the lines the app puts https:// before; see {@link StandInTls} for its certificate.
 */
public final class StandInServer implements AutoCloseable {
    /** The object-storage bucket the preferences name (objects stored path-style: /BUCKET/KEY). */
    public static final String BUCKET = "chat-files";

    private final Store store = new Store();
    private final ChatHub hub = new ChatHub(store);
    private final Api api = new Api(store, hub);
    private final MockWebServer server = new MockWebServer();
    private final MockWebServer tlsServer = new MockWebServer();
    private ScheduledExecutorService clock;

    private StandInServer() {
    }

    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        s.server.setDispatcher(s.api);
        s.server.start(InetAddress.getByName("127.0.0.1"), 0);
        s.tlsServer.setDispatcher(s.api);
        s.tlsServer.useHttps(StandInTls.serverSocketFactory(), false);
        s.tlsServer.setProtocols(List.of(Protocol.HTTP_1_1));
        s.tlsServer.start(InetAddress.getByName("127.0.0.1"), 0);
        s.defaultPreference();
        s.clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stand-in-clock");
            t.setDaemon(true);
            return t;
        });
        s.clock.scheduleWithFixedDelay(() -> {
            synchronized (s.store) {
                s.api.tick(System.currentTimeMillis());
            }
        }, 1, 1, TimeUnit.SECONDS);
        return s;
    }

    public int port() {
        return server.getPort();
    }

    /** "http://127.0.0.1:PORT": HTTP and the chat socket share it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The HTTPS port: the same endpoints, socket (wss) and objects, with this JVM's own certificate. */
    public int httpsPort() {
        return tlsServer.getPort();
    }

    /** "https://127.0.0.1:HTTPSPORT". */
    public String httpsBaseUrl() {
        return "https://127.0.0.1:" + httpsPort();
    }

    /** The base URL in the app's line encoding. */
    public String lineText() {
        return LineCodec.encode(baseUrl());
    }

    /** Requests served so far on both ports (HTTP calls, socket upgrades, uploads). */
    public int requestCount() {
        return server.getRequestCount() + tlsServer.getRequestCount();
    }

    /** Requests served so far on the HTTPS port. */
    public int httpsRequestCount() {
        return tlsServer.getRequestCount();
    }

    public Store store() {
        return store;
    }

    public ChatHub hub() {
        return hub;
    }

    /** Runs the scheduled work (timers, reminders) now instead of waiting for the clock. */
    public void tick() {
        synchronized (store) {
            api.tick(System.currentTimeMillis());
        }
    }

    /** Creates an account as /register/v2 would, for tests that start signed up. */
    public Model.User addUser(String username, String password) {
        synchronized (store) {
            return store.createUser(username, password, "");
        }
    }

    /** A group of the owner (OWNER) and the members (MEMBER), as if it had been created and joined. */
    public Model.Group addGroup(String name, Model.User owner, Model.User... members) {
        synchronized (store) {
            Model.Group group = new Model.Group();
            group.id = store.groupIds.incrementAndGet();
            group.name = name;
            group.ownerId = owner.id;
            Model.Member o = new Model.Member();
            o.userId = owner.id;
            o.memberType = "OWNER";
            o.joined = System.currentTimeMillis();
            group.members.put(owner.id, o);
            for (Model.User u : members) {
                Model.Member m = new Model.Member();
                m.userId = u.id;
                m.memberType = "MEMBER";
                m.joined = System.currentTimeMillis();
                group.members.put(u.id, m);
            }
            store.groups.put(group.id, group);
            return group;
        }
    }

    /** Makes two accounts friends without the request round trip. */
    public void befriend(Model.User a, Model.User b) {
        synchronized (store) {
            store.makeFriends(a.id, b.id);
        }
    }

    /** The last SMS code /register/sms/code "sent" to a phone. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    public void setPreference(String name, Object value) {
        synchronized (store) {
            store.preference.put(name, value);
        }
    }

    @Override
    public void close() throws IOException {
        if (clock != null) {
            clock.shutdownNow();
        }
        server.shutdown();
        tlsServer.shutdown();
    }

    /** Every PreferenceEntity field with its default, then this server's own settings. */
    private void defaultPreference() {
        synchronized (store) {
            for (Field f : PreferenceFields.FIELDS) {
                store.preference.put(f.getName(), PreferenceFields.zero(f));
            }
            // The OSS SDK puts https:// before an endpoint without a scheme and refuses https with an IP,
            // so the endpoint names http://.
            String host = "127.0.0.1:" + port();
            store.preference.put("aliyun_oss_bucket", BUCKET);
            store.preference.put("aliyun_oss_endpoint", "http://" + host);
            store.preference.put("aliyun_oss_dir_avatar", "avatar/");
            store.preference.put("aliyun_oss_dir_file", "file/");
            store.preference.put("aliyun_oss_dir_res", "res/");
            store.preference.put("aliyun_oss_dir_uploadres", "uploadres/");
            store.preference.put("namelists_aliyun_oss_bucket", BUCKET);
            store.preference.put("namelists_aliyun_oss_endpoint", "http://" + host);
            // Access key id and secret of the object storage (the stand-in does not check signatures).
            store.preference.put("fafhafajf", "standin-access-key");
            store.preference.put("wjafjakjfa", "standin-access-secret");
            store.preference.put("namelistsfafhafajf", "standin-access-key");
            store.preference.put("namelistswjafjakjfa", "standin-access-secret");
            store.preference.put("app_qun", "off");
            store.preference.put("app_reg_yard", "off");
            store.preference.put("app_banner", "on");
            store.preference.put("app_send_time", "on");
            store.preference.put("app_call_video", true);
            store.preference.put("app_call_voice", true);
            store.preference.put("app_android_version", "v1.0.3");
            store.preference.put("app_android_url", baseUrl() + "/download/app.apk");
            store.preference.put("customer_url", baseUrl() + "/kefu");
            store.preference.put("finance_redpackage_enable", "on");
            store.preference.put("im_available", 1);
            store.preference.put("site_status", 1);
            store.preference.put("site_title", "易享连");
            store.preference.put("site_resources_url", baseUrl());
            store.preference.put("chat_sensitive_words", "");
            store.preference.put("app_pup_up", "");
        }
    }

    /** Runs the stand-in alone until stopped: prints its line. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start();
        System.out.println("stand-in server: " + s.baseUrl() + "  line: " + s.lineText() + "  https: " + s.httpsBaseUrl());
        Thread.currentThread().join();
    }
}
