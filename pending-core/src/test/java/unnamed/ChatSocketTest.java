package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chat.yixianglian.entity.GetServiceTimeEntity;
import com.chat.yixianglian.entity.WebSocketLoginListenerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
