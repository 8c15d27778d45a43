package com.chat.yixianglian.mvvm.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.R;
import com.chat.yixianglian.chat.CallService;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Model;
import stubs.server.SocketCommands;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.AppConfig;
import unnamed.AppInitializer;
import unnamed.AppVisibility;
import unnamed.ChatUtils;
import unnamed.SpHelper;

/**
 * A voice call between the signed-in app user (alice) and a friend (bob, a second client on
 * the stand-in's socket). Bob's call rings alice's call screen and his hang-up closes it; alice's
 * call from the chat panel reaches bob and her hang-up ends it on both sides.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallTest {
    /**
     * Created fresh for each test in startServer and closed in stopServer.
     */
    private StandInServer server;
    private Model.User alice;
    private Model.User bob;
    /**
     * Set only once the test connects bob; stopServer closes its socket only if it was set.
     */
    private Peer peer;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Maps each activity that open built to its controller, so a finished screen can still be
     * paused, stopped and destroyed, as is done after alice's hang-up.
     */
    private final Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Bob must be alice's friend before sign-in, or the chat list has no row for him. The
        // saved preferences, the in-call flag and the call parameters are reset here so that no
        // earlier test leaves a call in progress.
        server = StandInServer.start();
        alice = server.addUser("alice", "alice123");
        bob = server.addUser("bob", "bob12345");
        server.befriend(alice, bob);
        server.setPreference("app_call_video", false);
        SpHelper.getInstance().putBoolean("isFirstReadXY", false);
        SpHelper.getInstance().putString("userInputLine", server.lineText());
        AppConfig.setInCall(false);
        AppInitializer.setCallParams(null);
    }

    @After
    public void stopServer() throws Exception {
        if (peer != null) {
            // 1000 is the WebSocket normal-closure code. The peer is closed before the server so
            // that the server does not outlive the connection.
            peer.ws.close(1000, null);
        }
        server.close();
    }

    @Test
    public void callRingsThePeerAndHangingUpEndsBothScreens() throws Exception {
        MainActivity main = signIn("alice", "alice123");
        peer = new Peer();

        // Bob calls: the stand-in relays CALL_INFO, Main opens the ringing call screen.
        Map<String, Object> bobExtra = extra(bob, alice, 1);
        JsonObject call = new JsonObject();
        call.addProperty("cmd", SocketCommands.CALL_INFO);
        call.addProperty("senderUserId", String.valueOf(bob.id));
        call.addProperty("targetId", String.valueOf(alice.id));
        call.addProperty("extra", new Gson().toJson(bobExtra));
        peer.ws.send(call.toString());
        // In the foreground Main opens the call screen; otherwise its incoming-call notification does.
        WeChatCallActivity ringing = AppVisibility.isForeground() ? open(WeChatCallActivity.class) : tapCallNotification();
        assertEquals("bob", ringing.getBinding().nameText.getText().toString());
        assertEquals(ringing.getString(R.string.call_invite_voice), ringing.getBinding().stateText.getText().toString());
        ringing.getBinding().answerButton.performClick();
        Intent service;
        // Started services are popped in start order. Others are skipped until CallService comes
        // up, and the assertion fails if the queue runs out first.
        do {
            service = Shadows.shadowOf(app).getNextStartedService();
            assertNotNull("CallService not started", service);
        } while (!service.getComponent().getClassName().equals(CallService.class.getName()));
        // The service is built from the very Intent the answer produced, then run through onCreate
        // and onStartCommand with flags 0 and start id 1.
        CallService ongoing = Robolectric.buildService(CallService.class, service).create().startCommand(0, 1).get();
        assertEquals(102, Shadows.shadowOf(ongoing).getLastForegroundNotificationId());
        assertEquals("正在通话中…", Shadows.shadowOf(ongoing).getLastForegroundNotification().extras
                .getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(AppConfig.isInCall());

        // Bob hangs up: his call-typed text closes alice's screen.
        peer.ws.send(text(bob, alice, "通话时长 00:03"));
        // The close arrives over the socket on another thread, so the test polls for up to 15 s
        // instead of checking once.
        awaitTrue(ringing::isFinishing);
        assertEquals(ringing.getString(R.string.callEndToast), ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.isInCall());

        // Alice calls from the chat that bob's message opened in the chat list.
        ChatActivity chat = open(ChatActivity.class, StartScreens.tapChatRow(main, "bob"));
        // Both permissions are granted before the menu is opened, so the call option can go ahead
        // without a permission prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        chat.findViewById(R.id.more).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        clickText(chat, "音视频通话");
        StartScreens.settle(Duration.ofMillis(300));
        clickText(chat, chat.getString(R.string.voice_call));
        // The match looks into the nested extra string and accepts only a frame whose caller id is
        // alice. Bob's own CALL_INFO echo, if one arrives, is therefore not taken for hers.
        JsonObject rung = peer.await(SocketCommands.CALL_INFO, f -> JsonParser.parseString(f.getAsJsonObject("data").get("extra").getAsString())
                .getAsJsonObject().get("id").getAsString().equals(String.valueOf(alice.id)));
        assertEquals(String.valueOf(bob.id), rung.getAsJsonObject("data").get("uid").getAsString());
        WeChatCallActivity calling = open(WeChatCallActivity.class);
        assertEquals("bob", calling.getBinding().nameText.getText().toString());
        assertEquals(calling.getString(R.string.call_waiting), calling.getBinding().stateText.getText().toString());

        // Alice hangs up before bob answers: bob gets the call-typed "已取消".
        calling.getBinding().hangupButton.performClick();
        assertTrue(calling.isFinishing());
        // Finishing alone does not run the rest of the lifecycle, so the kept controller carries
        // it through destroy before the test waits for bob's message.
        controllers.get(calling).pause().stop().destroy();
        // Bob's socket sees "已取消" as RECEIVE_MESSAGE, and its extra, itself a JSON string, must
        // carry isCall true.
        JsonObject cancelled = peer.await(SocketCommands.RECEIVE_MESSAGE, f -> f.getAsJsonObject("data").get("content").getAsString().equals("已取消"));
        assertTrue(JsonParser.parseString(cancelled.getAsJsonObject("data").get("extra").getAsString())
                .getAsJsonObject().get("isCall").getAsBoolean());
        assertFalse(AppConfig.isInCall());
    }

    private MainActivity signIn(String user, String password) throws Exception {
        MainActivity main = (MainActivity) StartScreens.signIn(server, user, password).get();
        StartScreens.settle(Duration.ofMillis(300));
        return main;
    }

    /**
     * Skips started activities of other classes until one of cls comes up. It fails with the class
     * name if none is started.
     */
    private <T extends Activity> T open(Class<T> cls) throws Exception {
        Intent next;
        do {
            next = StartScreens.awaitNextActivity(app);
            assertNotNull("no screen started, waiting for " + cls.getSimpleName(), next);
        } while (!next.getComponent().getClassName().equals(cls.getName()));
        return open(cls, next);
    }

    private <T extends Activity> T open(Class<T> cls, Intent next) throws Exception {
        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out before the test reads them.
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        T activity = controller.get();
        controllers.put(activity, controller);
        StartScreens.settle(Duration.ofMillis(300));
        return activity;
    }

    private WeChatCallActivity tapCallNotification() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = null;
        // Polls the notification manager for up to 15 s, every 50 ms plus a settle. The last
        // notification in the call category that it finds is the one used.
        for (long end = System.currentTimeMillis() + 15_000; n == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartScreens.settle(Duration.ofMillis(100));
            for (Notification each : Shadows.shadowOf(nm).getAllNotifications()) {
                if (Notification.CATEGORY_CALL.equals(each.category)) {
                    n = each;
                }
            }
        }
        assertNotNull("no incoming-call notification", n);
        assertEquals("bob", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.call_invite_voice), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content intent records the activity start that the following open waits for.
        n.contentIntent.send();
        return open(WeChatCallActivity.class);
    }

    private static void clickText(Activity activity, String text) {
        View v = StartScreens.find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        // Walks up from the matched view through each View ancestor. The walk stops at the first
        // ancestor whose parent is a list, and if none is found it clicks the view itself.
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                // A tap as the finger gives it: DialogX's menu reads the touch-down before the click.
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                long t = android.os.SystemClock.uptimeMillis();
                // The centre is taken in the list's coordinates from the row's bounds. A row at
                // left 0 with width 200 gives x = 100.
                float x = child.getLeft() + child.getWidth() / 2f;
                float y = child.getTop() + child.getHeight() / 2f;
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
            if (child.getParent() instanceof RecyclerView) {
                child.performClick();
                return;
            }
        }
        v.performClick();
    }

    /**
     * Settles and sleeps between checks, and fails with "timed out" once 15 s have passed without
     * the condition holding.
     */
    private static void awaitTrue(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            StartScreens.settle(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static Map<String, Object> extra(Model.User from, Model.User to, int type) {
        // Both maps are LinkedHashMaps, so Gson writes the keys in insertion order. The inner map
        // describes the callee and the outer one the caller.
        Map<String, Object> target = new LinkedHashMap<>();
        target.put("id", String.valueOf(to.id));
        target.put("name", to.username);
        target.put("ava", "");
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("id", String.valueOf(from.id));
        extra.put("name", from.username);
        extra.put("ava", "");
        extra.put("type", type);
        extra.put("targetUserinfo", target);
        return extra;
    }

    /** A friend text as the app sends it (TextMessageBean), marked as a call message. */
    private static String text(Model.User from, Model.User to, String content) {
        // The current time is used as the message uid and as both the sent and receive time. Two
        // calls within the same millisecond would share a uid.
        long now = System.currentTimeMillis();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(from.id));
        user.put("name", from.username);
        user.put("avatar", "");
        user.put("portrait", "");
        Map<String, Object> target = new LinkedHashMap<>();
        target.put("targetAva", "");
        target.put("targetName", to.username);
        target.put("targetId", String.valueOf(to.id));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", content);
        m.put("ctype", "TextMessage");
        // Map.of gives an immutable map, which Gson serialises like any other map.
        m.put("extra", Map.of("client", "Android", "version", "v1.0.3", "isCall", true));
        m.put("messageUId", String.valueOf(now));
        m.put("offLineMsg", true);
        m.put("receiveTime", now);
        m.put("senderUserId", String.valueOf(from.id));
        m.put("sentTime", now);
        m.put("targetId", String.valueOf(to.id));
        m.put("type", "friend");
        m.put("user", user);
        m.put("targetInfo", target);
        m.put("at", new ArrayList<>());
        // Set last, after the message fields, so it sits at the end of the JSON object, in the
        // same top-level object as the message fields.
        m.put("cmd", SocketCommands.RECEIVE_MESSAGE);
        return new Gson().toJson(m);
    }

    /** Bob's client: the stand-in's socket, as the app's own socket talks to it. */
    private final class Peer extends WebSocketListener {
        /**
         * OkHttp calls onMessage on its own thread while await iterates here. The copy-on-write
         * list lets both run together, because each iteration reads a snapshot.
         */
        final List<JsonObject> frames = new CopyOnWriteArrayList<>();
        final WebSocket ws;

        Peer() throws InterruptedException {
            String token;
            // The store is shared with the server's threads, so the token is issued while holding
            // its lock.
            synchronized (server.store()) {
                token = server.store().issueToken(bob);
            }
            String url = ChatUtils.toWebSocketUrl(server.baseUrl()) + "/?userId=" + bob.id + "&token=" + token;
            ws = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), this);
            // The constructor blocks until the server confirms bob's login. Bob is therefore
            // online before any call frame is sent to him.
            await(SocketCommands.LOGIN_SUCCESS, f -> true);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Each frame arrives as Base64 text holding UTF-8 JSON.
            String json = new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
            frames.add(JsonParser.parseString(json).getAsJsonObject());
        }

        /**
         * Scans every frame received so far, not only new ones, so a frame that came in before the
         * call still matches. It throws with all frames received so far if nothing matches within
         * 15 s.
         */
        JsonObject await(int command, Predicate<JsonObject> match) throws InterruptedException {
            long end = System.currentTimeMillis() + 15_000;
            while (System.currentTimeMillis() < end) {
                for (JsonObject f : frames) {
                    if (f.get("command").getAsInt() == command && match.test(f)) {
                        return f;
                    }
                }
                StartScreens.settle(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            throw new AssertionError("bob got no command " + command + ": " + frames);
        }
    }
}
