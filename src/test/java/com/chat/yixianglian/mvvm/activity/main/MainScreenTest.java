package com.chat.yixianglian.mvvm.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.chat.yixianglian.R;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.base.DatabaseManager;
import com.chat.yixianglian.chat.WebSocketService;
import com.chat.yixianglian.mvvm.activity.addfriend.AddFriendActivity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.searchfriend.SearchFriendActivity;
import com.chat.yixianglian.mvvm.activity.login.LoginActivity;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;
import com.chat.yixianglian.mvvm.activity.teen.LockActivity;
import com.chat.yixianglian.widget.greendao.IMBeanDataDaoTool;
import com.chat.yixianglian.widget.greendao.IMChatBean;
import com.chat.yixianglian.widget.greendao.IMChatDataDaoTool;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
import unnamed.ActivityStack;
import unnamed.ChatListFragment;
import unnamed.ChatSocketManager;
import unnamed.PageConfigStore;
import unnamed.SpHelper;
import unnamed.TeenModeManager;

/**
 * M1-M5 from the app's start: a stand-in account signs in (consent, login) and reaches the main
 * screen, whose chat list the stand-in feeds; a second account, driven through the stand-in's hub,
 * writes to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String PASSWORD = "pass1234";
    private StandInServer server;
    private Model.User alice;
    private Model.User bob;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        alice = server.addUser("alice", PASSWORD);
        bob = server.addUser("bob", PASSWORD);
        server.befriend(alice, bob);
        // Static state that outlives one test in this JVM: the open screens, the IM database, the prompt flag.
        for (BaseActivity a : ActivityStack.getActivities()) {
            ActivityStack.getInstance().removeActivity(a);
        }
        if (DatabaseManager.database != null) {
            DatabaseManager.database.clearAllTables();
        }
        TeenModeManager.INSTANCE.disable();
        SpHelper.getInstance().putBoolean("noticePermissionReject", false);
        SpHelper.getInstance().putBoolean("isFirstRegister", false);
    }

    @After
    public void stopServer() throws Exception {
        ChatSocketManager.disconnect();
        server.close();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            StartScreens.settle(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        StartScreens.collect(v, out);
        return out;
    }

    private static ChatListFragment chatList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatListFragment) {
                return (ChatListFragment) f;
            }
        }
        throw new AssertionError("no chat list on the main screen");
    }

    private static List<IMChatBean> rows(MainActivity main) {
        ChatListFragment list = chatList(main);
        return list.adapter == null ? new ArrayList<>() : new ArrayList<>(list.adapter.getData());
    }

    private MainActivity signIn(Model.User user) throws Exception {
        Activity signedIn = StartScreens.signIn(server, user.username, PASSWORD).get();
        assertTrue(signedIn instanceof MainActivity);
        MainActivity main = (MainActivity) signedIn;
        await("the socket login", () -> ChatSocketManager.isConnected() && server.hub().online(user.id));
        // The message tab is chosen once the preference is loaded.
        await("the message tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChatListFragment && f.isVisible()));
        return main;
    }

    /** Runs the main looper until the app's requests to the stand-in have stopped for a moment. */
    private void quiet() throws InterruptedException {
        int seen = -1;
        int stable = 0;
        for (int i = 0; i < 50 && stable < 3; i++) {
            StartScreens.settle(Duration.ofMillis(100));
            Thread.sleep(100);
            int now = server.requestCount();
            stable = now == seen ? stable + 1 : 0;
            seen = now;
        }
    }

    /** A request another user's app makes to the stand-in (with that user's token as its cookie). */
    private String post(Model.User user, String path, String form) throws IOException {
        String token;
        synchronized (server.store()) {
            token = server.store().issueToken(user);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).header("Cookie", "token=" + token)
                .post(RequestBody.create(form, MediaType.get("application/x-www-form-urlencoded"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Clicks a DialogX list menu's entry (BottomMenu): the item click of the list holding the text. */
    private static void pickMenu(Activity activity, String text) {
        View item = StartScreens.find(activity.getWindow().getDecorView(), text);
        assertNotNull("menu entry " + text, item);
        View child = item;
        while (!(child.getParent() instanceof AdapterView)) {
            child = (View) child.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) child.getParent();
        // The menu takes an item click only after a touch went down on its list (its drag guard).
        float x = child.getX() + 1;
        float y = child.getY() + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, x, y, 0));
        int pos = list.getPositionForView(child);
        list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
    }

    private static View rowView(MainActivity main, String name) {
        ViewGroup recycler = chatList(main).getBinding().chatRecyclerView;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (texts(recycler.getChildAt(i)).contains(name)) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no chat row for " + name + " in " + texts(recycler));
    }

    /**
     * The signed-in user sees Main with the message tab and the contacts badge; a
     * friend's message (sent through the stand-in) shows in the chat list with the text and one
     * unread, the tab badge counts it, the conversation is stored locally, and a notification names
     * sender and text; tapping it opens that chat. With teen mode's time used up, Main locks.
     */
    @Test
    public void friendMessageShowsInTheChatListWithUnreadAndANotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Model.User dave = server.addUser("dave", PASSWORD);
        assertTrue(post(dave, "/mobile/im/contact/applyadd", "username=alice").contains("好友申请已发送"));
        MainActivity main = signIn(alice);
        StartScreens.settle(Duration.ofMillis(500));
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.tabMessage)));
        assertTrue(shown.contains(main.getString(R.string.tabMe)));
        assertTrue(main.getBinding().tabMessage.isSelected());
        assertTrue(chatList(main).isVisible());
        // The contacts badge counts the pending friend request, and one more that comes while Main is open.
        await("the contacts badge", () -> "1".contentEquals(main.getBinding().tvContactsBadge.getText()));
        Model.User eve = server.addUser("eve", PASSWORD);
        assertTrue(post(eve, "/mobile/im/contact/applyadd", "username=alice").contains("好友申请已发送"));
        await("the contacts badge", () -> "2".contentEquals(main.getBinding().tvContactsBadge.getText()));
        assertEquals(View.VISIBLE, main.getBinding().tvContactsBadge.getVisibility());
        boolean keepAlive = false;
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            keepAlive |= WebSocketService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue("WebSocketService started", keepAlive);
        // The own profile was loaded into the login record (IMBEAN) and the stand-in holds the socket.
        assertEquals(String.valueOf(alice.id), new IMBeanDataDaoTool().queryAll().get(0).getData().getMine().getId());

        assertTrue(server.hub().sendText(bob.id, "friend", String.valueOf(alice.id), "你好，在吗"));
        await("bob's row", () -> !rows(main).isEmpty());
        StartScreens.settle(Duration.ofMillis(300));
        List<String> row = texts(rowView(main, "bob"));
        assertTrue(row.toString(), row.contains("你好，在吗"));
        assertTrue(row.toString(), row.contains("1"));
        assertEquals("1", main.getBinding().tvMessageBadge.getText().toString());
        assertEquals(View.VISIBLE, main.getBinding().tvMessageBadge.getVisibility());
        List<IMChatBean> stored = new IMChatDataDaoTool().queryChatIdByAll(bob.id + "-" + alice.id + "-friend");
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getDotCount());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notes = Shadows.shadowOf(nm).getAllNotifications();
        assertEquals(1, notes.size());
        assertEquals("bob", notes.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("你好，在吗", notes.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // drop what the sign-in started
        }
        notes.get(0).contentIntent.send();
        Intent chat = StartScreens.awaitNextActivity(app);
        assertNotNull(chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(bob.id), PageConfigStore.getInstance().get(ChatActivity.class.getName()).get("targetId"));

        // The teen-mode check: with today's time used up, the next start's Main opens the lock screen and closes.
        TeenModeManager.INSTANCE.enable("1234");
        SpHelper.getInstance().putString("teen_date", new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        SpHelper.getInstance().putLong("teen_used_time", 40 * 60 * 1000L);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity locked = StartScreens.open(StartScreens.awaitNextActivity(app)).get();
        assertTrue(locked instanceof MainActivity);
        assertTrue(locked.isFinishing());
        assertEquals(LockActivity.class.getName(), StartScreens.awaitNextActivity(app).getComponent().getClassName());
    }

    /**
     * The chat list is built from the stand-in's chat list (messages that waited while the
     * user was away); pinning moves a chat to the top, deleting removes it here and at the stand-in.
     */
    @Test
    public void pinAndDeleteChangeTheList() throws Exception {
        Model.User carol = server.addUser("carol", PASSWORD);
        server.befriend(alice, carol);
        assertTrue(server.hub().sendText(bob.id, "friend", String.valueOf(alice.id), "第一条"));
        Thread.sleep(5);
        assertTrue(server.hub().sendText(carol.id, "friend", String.valueOf(alice.id), "第二条"));
        MainActivity main = signIn(alice);
        await("the server's chat list", () -> rows(main).size() == 2);
        // The list is rebuilt after each profile load: the last rebuild is done before the user acts.
        quiet();
        assertEquals("carol", rows(main).get(0).getName());
        // The two messages waited at the stand-in and came as offline messages: one summary notification.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Shadows.shadowOf(nm).getAllNotifications().stream().anyMatch(n ->
                "您有2条未读消息".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        synchronized (server.store()) {
            assertFalse(server.store().offline.containsKey(alice.id));
        }

        rowView(main, "bob").performLongClick();
        StartScreens.settle(Duration.ofMillis(300));
        pickMenu(main, "置顶消息");
        StartScreens.settle(Duration.ofMillis(300));
        assertEquals("bob", rows(main).get(0).getName());
        assertTrue(new IMChatDataDaoTool().queryChatIdByAll(bob.id + "-" + alice.id + "-friend").get(0).getIsTop());

        rowView(main, "bob").performLongClick();
        StartScreens.settle(Duration.ofMillis(300));
        pickMenu(main, "删除对话");
        StartScreens.settle(Duration.ofMillis(300));
        StartScreens.find(main.getWindow().getDecorView(), main.getString(R.string.confirm)).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        assertEquals(1, rows(main).size());
        assertEquals("carol", rows(main).get(0).getName());
        assertTrue(new IMChatDataDaoTool().queryChatIdByAll(bob.id + "-" + alice.id + "-friend").isEmpty());
        await("the stand-in's delete", () -> {
            synchronized (server.store()) {
                return server.store().deletedChats.getOrDefault(alice.id, java.util.Map.of()).size() == 1;
            }
        });
        synchronized (server.store()) {
            assertTrue(server.hub().chatList(alice.id).stream().noneMatch(r -> String.valueOf(bob.id).equals(r.get("FROMID"))));
        }

        // The "+" menu's 添加好友 and the search entry open their screens.
        Application app = RuntimeEnvironment.getApplication();
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // drop what the sign-in started
        }
        chatList(main).getBinding().plusButton.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        View entry = StartScreens.find(main.getWindow().getDecorView(), "添加好友");
        assertNotNull(entry);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        assertEquals(AddFriendActivity.class.getName(), StartScreens.awaitNextActivity(app).getComponent().getClassName());
        chatList(main).getBinding().searchFriendButton.performClick();
        assertEquals(SearchFriendActivity.class.getName(), StartScreens.awaitNextActivity(app).getComponent().getClassName());
    }

    /**
     * The notification prompt shows once; heartbeats reach the stand-in; when the stand-in
     * drops the socket the error banner shows and the app reconnects; back twice leaves and closes
     * the socket; a signed-in relaunch (Splash) loads the IM data, connects and opens Main; when
     * the stand-in no longer knows the token, the socket login gets LOGIN_FAILED and stays closed,
     * and after three failed reconnects the line reload finds the session expired and leads to login.
     */
    @Test
    public void socketHeartbeatReconnectRelaunchAndLoginFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Shadows.shadowOf(nm).setNotificationsEnabled(false);
        MainActivity main = signIn(alice);
        StartScreens.settle(Duration.ofMillis(300));
        assertTrue(texts(main.getWindow().getDecorView()).contains(main.getString(R.string.notificationPermissionTip)));
        assertTrue(SpHelper.getInstance().getBoolean("noticePermissionReject", false));
        StartScreens.find(main.getWindow().getDecorView(), main.getString(R.string.cancel)).performClick();
        StartScreens.settle(Duration.ofSeconds(4));
        await("a heartbeat", () -> server.hub().sentLog.stream().anyMatch(l -> l.startsWith(alice.id + " " + SocketCommands.HEART + " ")));

        server.hub().drop(alice.id);
        await("the drop", () -> !ChatSocketManager.isConnected());
        // The banner's event is posted at the end of the socket thread's onFailure.
        await("the error banner", () -> chatList(main).getBinding().socketErrorView.getVisibility() == View.VISIBLE);
        await("the reconnect", () -> {
            StartScreens.settle(Duration.ofSeconds(1));
            return ChatSocketManager.isConnected() && server.hub().online(alice.id);
        });
        StartScreens.settle(Duration.ofMillis(200));
        assertEquals(View.GONE, chatList(main).getBinding().socketErrorView.getVisibility());

        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        await("the socket close", () -> !server.hub().online(alice.id));

        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // drop what the first run started
        }
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<? extends Activity> relaunched = StartScreens.open(StartScreens.awaitNextActivity(app));
        // Finished, it is destroyed as on a device: left on the event bus, it would start a login screen of its own.
        splash.pause().stop().destroy();
        MainActivity again = (MainActivity) relaunched.get();
        await("the socket login", () -> ChatSocketManager.isConnected() && server.hub().online(alice.id));

        // Main's own requests are answered first: from here on only the socket is at work.
        quiet();
        server.hub().expireSessions(alice.id);
        server.hub().drop(alice.id);
        await("LOGIN_FAILED", () -> {
            StartScreens.settle(Duration.ofSeconds(1));
            return server.hub().sentLog.stream().anyMatch(l -> l.startsWith(alice.id + " " + SocketCommands.LOGIN_FAILED + " "));
        });
        StartScreens.settle(Duration.ofMillis(300));
        assertFalse(ChatSocketManager.isConnected());
        assertFalse(server.hub().online(alice.id));
        assertEquals(View.VISIBLE, chatList(again).getBinding().socketErrorView.getVisibility());

        // Every third failed reconnect makes Main reload the line: the preference and the profile are
        // fetched again, the stand-in answers that the session expired, and the user is led to login,
        // also when Main comes back to the front meanwhile.
        int requests = server.requestCount();
        await("the login-expired dialog", () -> {
            StartScreens.settle(Duration.ofSeconds(1));
            return StartScreens.find(again.getWindow().getDecorView(), "登录失效请重新登陆") != null;
        });
        assertTrue(server.requestCount() >= requests + 2);
        relaunched.pause().resume();
        quiet();
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // drop what the relaunch started
        }
        StartScreens.find(again.getWindow().getDecorView(), again.getString(R.string.confirm)).performClick();
        assertEquals(LoginActivity.class.getName(), StartScreens.awaitNextActivity(app).getComponent().getClassName());
        assertFalse(SpHelper.getInstance().getBoolean("isLogin", true));
    }
    /**
     * When the preferences fail to load, main shows its reload button and keeps its first tab;
     * a tap on it loads them again and lays out the tabs.
     */
    @Test
    public void failedPreferenceLoadIsRetriedFromTheReloadButton() throws Exception {
        synchronized (server.store()) {
            // A value the app's PreferenceEntity can't read: every load of the preferences fails.
            server.store().preference.put("app_qun", List.of("on"));
        }
        MainActivity main = (MainActivity) StartScreens.signIn(server, alice.username, PASSWORD).get();
        await("the reload button", () -> main.getBinding().reloadButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.getBinding().tabHome.getVisibility());
        assertEquals(View.VISIBLE, main.getBinding().tabContacts.getVisibility());

        synchronized (server.store()) {
            server.store().preference.put("app_qun", "off");
        }
        main.getBinding().reloadButton.performClick();
        await("the message tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChatListFragment && f.isVisible()));
        assertEquals(View.GONE, main.getBinding().tabHome.getVisibility());
        assertEquals(View.VISIBLE, main.getBinding().tabContacts.getVisibility());
    }
}
