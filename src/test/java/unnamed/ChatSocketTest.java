package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chat.yixianglian.entity.GetServiceTimeEntity;
import com.chat.yixianglian.entity.WebSocketLoginListenerEntity;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.chat.yixianglian.base.DatabaseManager;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.widget.greendao.IMChatBean;
import com.chat.yixianglian.widget.greendao.IMChatDataDaoTool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Model;
import stubs.server.StandInServer;

/**
 * M2: the chat socket against the stand-in: login with the token (LOGIN_SUCCESS, then the offline
 * request), heartbeat (cmd 13), server time (43), reconnect after the connection is lost, and
 * LOGIN_FAILED for a wrong token.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketTest {
    public final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    private void pump(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private boolean sent(StandInServer s, Model.User u, SocketCommand command) {
        return s.hub().sentLog.stream().anyMatch(l -> l.startsWith(u.id + " " + command.getCode() + " "));
    }

    @Test
    public void loginHeartbeatServerTimeReconnectAndWrongToken() throws Exception {
        EventBus.getDefault().register(this);
        try (StandInServer s = StandInServer.start()) {
            Model.User u = s.addUser("alice", "pw");
            String token;
            synchronized (s.store()) {
                token = s.store().issueToken(u);
            }
            SpHelper.getInstance().put("thisId", String.valueOf(u.id));
            SpHelper.getInstance().put("isLogin", true);
            AppConfig.setBaseUrl(s.baseUrl());
            String ws = ChatUtils.toWebSocketUrl(AppConfig.getBaseUrl());

            ChatSocketManager.connectStatic(ws + "/?userId=" + u.id + "&token=" + token);
            for (int i = 0; i < 100 && !ChatSocketManager.isConnected(); i++) {
                pump(50);
            }
            assertTrue(ChatSocketManager.isConnected());
            assertTrue(events.stream().anyMatch(e -> e instanceof WebSocketLoginListenerEntity
                    && ((WebSocketLoginListenerEntity) e).getSuccess()));
            pump(500);
            assertTrue(sent(s, u, SocketCommand.OFFLINE_MESSAGE));

            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            pump(500);
            assertTrue(sent(s, u, SocketCommand.HEART));

            ChatSocketManager.INSTANCE.getServiceTime();
            pump(500);
            assertTrue(events.stream().anyMatch(e -> e instanceof GetServiceTimeEntity));

            ChatSocketManager.webSocket.cancel();
            pump(500);
            assertFalse(ChatSocketManager.isConnected());
            for (int i = 0; i < 40 && !ChatSocketManager.isConnected(); i++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                pump(200);
            }
            assertTrue(ChatSocketManager.isConnected());
            ChatSocketManager.disconnect();
            pump(300);
            assertFalse(ChatSocketManager.isConnected());

            events.clear();
            ChatSocketManager.connectStatic(ws + "/?userId=" + u.id + "&token=wrong");
            pump(1500);
            assertTrue(events.stream().anyMatch(e -> e instanceof WebSocketLoginListenerEntity
                    && !((WebSocketLoginListenerEntity) e).getSuccess()));
            assertFalse(ChatSocketManager.isConnected());
            ChatSocketManager.disconnect();
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * M2/M4: a message from a friend (driven through the stand-in) is stored as a chat-list row
     * with one unread and posts a notification.
     */
    @Test
    public void friendMessageLandsInTheChatListWithUnreadAndNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.instance.init(app);
        try (StandInServer s = StandInServer.start()) {
            Model.User a = s.addUser("alice", "pw");
            Model.User b = s.addUser("bob", "pw");
            s.befriend(a, b);
            String ta;
            String tb;
            synchronized (s.store()) {
                ta = s.store().issueToken(a);
                tb = s.store().issueToken(b);
            }
            SpHelper.getInstance().put("thisId", String.valueOf(a.id));
            String im = "{\"code\":0,\"data\":{\"mine\":{\"id\":\"" + a.id + "\",\"username\":\"alice\",\"avatar\":\"\",\"userTab\":0},"
                    + "\"friend\":[{\"id\":\"2\",\"list\":[{\"id\":\"" + b.id + "\",\"username\":\"bob\",\"friendname\":\"\",\"status\":\"online\"}]}],\"group\":[]}}";
            AppConfig.setImEntity(new Gson().fromJson(im, ImEntity.class));
            AppConfig.setBaseUrl(s.baseUrl());
            String ws = ChatUtils.toWebSocketUrl(AppConfig.getBaseUrl());
            ChatSocketManager.connectStatic(ws + "/?userId=" + a.id + "&token=" + ta);
            for (int i = 0; i < 100 && !ChatSocketManager.isConnected(); i++) {
                pump(50);
            }
            assertTrue(ChatSocketManager.isConnected());

            CountDownLatch bobIn = new CountDownLatch(1);
            WebSocket bob = new OkHttpClient().newWebSocket(
                    new Request.Builder().url(ws + "/?userId=" + b.id + "&token=" + tb).build(),
                    new WebSocketListener() {
                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            if (CryptoUtils.decrypt(text).contains("\"command\":" + SocketCommand.LOGIN_SUCCESS.getCode() + ",")) {
                                bobIn.countDown();
                            }
                        }
                    });
            assertTrue(bobIn.await(5, TimeUnit.SECONDS));
            long now = System.currentTimeMillis();
            bob.send(MessageDecoder.encode("{\"cmd\":" + SocketCommand.RECEIVE_MESSAGE.getCode() + ",\"ctype\":\"TextMessage\",\"content\":\"你好\","
                    + "\"messageUId\":\"" + now + "\",\"offLineMsg\":true,\"sentTime\":" + now + ",\"receiveTime\":" + now + ","
                    + "\"senderUserId\":\"" + b.id + "\",\"targetId\":\"" + a.id + "\",\"type\":\"friend\","
                    + "\"user\":{\"id\":\"" + b.id + "\",\"name\":\"bob\",\"portrait\":\"\",\"avatar\":\"\",\"level\":0,\"userTab\":0,\"friendName\":\"\"},"
                    + "\"targetInfo\":{\"targetId\":\"" + a.id + "\",\"targetName\":\"alice\",\"targetAva\":\"\"},\"at\":[],"
                    + "\"extra\":{\"client\":\"Android\",\"version\":\"v1.0.3\",\"model\":\"x\",\"androidVersion\":\"13\",\"isCall\":false,\"userTab\":0}}"));

            String chatId = b.id + "-" + a.id + "-friend";
            List<IMChatBean> rows = new ArrayList<>();
            for (int i = 0; i < 60 && rows.isEmpty(); i++) {
                pump(100);
                rows = new IMChatDataDaoTool().queryChatIdByAll(chatId);
            }
            assertEquals(1, rows.size());
            assertEquals("你好", rows.get(0).getContent());
            assertEquals("bob", rows.get(0).getName());
            assertEquals(1, rows.get(0).getDotCount());
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(1, Shadows.shadowOf(nm).getAllNotifications().size());
            bob.close(1000, null);
            ChatSocketManager.disconnect();
        }
    }
}
