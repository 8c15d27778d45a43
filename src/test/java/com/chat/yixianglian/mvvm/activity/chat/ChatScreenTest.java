package com.chat.yixianglian.mvvm.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Model;
import stubs.server.Peer;
import stubs.server.SocketCommands;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.ChatSocketManager;
import unnamed.LoginBinding;
import unnamed.SpHelper;

/**
 * The chat screen (C1-C8, C10) opened from a signed-in main screen's chat list, with user B on
 * the stand-in's socket as the other side.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    private StandInServer server;
    private Model.User a;
    private Model.User b;
    private Peer peer;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        a = server.addUser("alice", "pass123");
        b = server.addUser("bob", "pass123");
        server.befriend(a, b);
        SpHelper.getInstance().putBoolean("isFirstReadXY", false);
        SpHelper.getInstance().putString("userInputLine", server.lineText());
        SpHelper.getInstance().putString("username", "");
        SpHelper.getInstance().putString("password", "");
        peer = Peer.connect(server, b);
    }

    @After
    public void tearDown() throws Exception {
        ChatSocketManager.disconnect();
        peer.close();
        server.close();
    }

    static void waitFor(BooleanSupplier ok) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!ok.getAsBoolean() && System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        StartScreens.settle(Duration.ofMillis(50));
    }

    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        StartScreens.collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Splash -> login typed and pressed -> Main. (To be replaced by StartScreens.signIn.) */
    MainActivity signIn(String user, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartScreens.settle(Duration.ofMillis(300));
        StartScreens.pressAgree(splash);
        Intent login = StartScreens.awaitNextActivity(app);
        Activity la = Robolectric.buildActivity(Class.forName(login.getComponent().getClassName()).asSubclass(Activity.class), login).setup().get();
        LoginBinding lb = LoginBinding.bind(((android.view.ViewGroup) la.findViewById(android.R.id.content)).getChildAt(0));
        lb.etUsername.setText(user);
        lb.etPassword.setText(password);
        lb.cbAgreement.setChecked(true);
        lb.btnLogin.performClick();
        Intent main = StartScreens.awaitNextActivity(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** B writes first; A opens the chat from the chat list's row. */
    ChatActivity openChatFromList(MainActivity main, String name) throws Exception {
        View[] row = new View[1];
        waitFor(() -> (row[0] = StartScreens.find(main.getWindow().getDecorView(), name)) != null);
        assertNotNull("chat list row " + name + " in " + texts(main), row[0]);
        View item = row[0];
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent chat = StartScreens.awaitNextActivity(RuntimeEnvironment.getApplication());
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        StartScreens.settle(Duration.ofMillis(200));
        return activity;
    }

    @Test
    public void textBothWays() throws Exception {
        MainActivity main = signIn("alice", "pass123");
        peer.sendText("friend", String.valueOf(a.id), "你好，我是鲍勃");
        ChatActivity chat = openChatFromList(main, "bob");
        waitFor(() -> texts(chat).contains("你好，我是鲍勃"));
        assertTrue(texts(chat).toString(), texts(chat).contains("你好，我是鲍勃"));
        assertTrue(texts(chat).contains("bob"));

        // An empty text is not sent.
        EditText input = chat.getBinding().inputEdit;
        chat.inputBar.sentText.performClick();
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());

        input.setText("收到 😀");
        chat.inputBar.sentText.performClick();
        assertNotNull(peer.await(SocketCommands.RECEIVE_MESSAGE, "收到 😀", 5000));
        waitFor(() -> texts(chat).contains("收到 😀"));
        assertTrue(texts(chat).contains("收到 😀"));
        assertEquals("", input.getText().toString());

        peer.sendText("friend", String.valueOf(a.id), "第二条");
        waitFor(() -> texts(chat).contains("第二条"));
        assertTrue(texts(chat).contains("第二条"));
        synchronized (server.store()) {
            assertEquals(3, server.store().conversation("friend:" + Math.min(a.id, b.id) + "-" + Math.max(a.id, b.id)).size());
        }
    }
}
