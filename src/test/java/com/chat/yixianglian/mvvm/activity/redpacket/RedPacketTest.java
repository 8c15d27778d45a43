package com.chat.yixianglian.mvvm.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.R;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Model;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.SpHelper;

/** R1-R6: red packets sent from the chat screen's "more" panel, opened, detailed, refunded. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    private StandInServer server;
    private Model.User alice;
    private Model.User bob;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
        server.setPreference("finance_redpackage_enable", "on");
        alice = server.addUser("alice01", "secret123");
        bob = server.addUser("bob02", "secret123");
        server.befriend(alice, bob);
        SpHelper.getInstance().putBoolean("noticePermissionReject", true);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    static void poll(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** A text message from one account, so the other's chat list holds the conversation. */
    private void say(Model.User from, String type, String targetId, String text) {
        synchronized (server.store()) {
            JsonObject fields = new JsonObject();
            fields.addProperty("content", text);
            server.hub().deliver(server.hub().newMessage(from.id, type, targetId, "TextMessage", fields));
        }
    }

    private Activity clickAndOpen(View v) throws Exception {
        Shadows.shadowOf(app).clearNextStartedActivities();
        v.performClick();
        return StartScreens.open(StartScreens.awaitNextActivity(app)).get();
    }

    /** Signs in and opens the first conversation of the chat list. */
    private ChatActivity openChat(String username) throws Exception {
        Activity main = StartScreens.signIn(server, username, "secret123").get();
        main.findViewById(R.id.tabMessage).performClick();
        RecyclerView list = main.findViewById(R.id.chatRecyclerView);
        poll(() -> list.getChildCount() > 0);
        return (ChatActivity) clickAndOpen(list.getChildAt(0));
    }

    /** The chat's "more" panel, its red-packet cell. */
    private Activity openRedPacketCell(ChatActivity chat) throws Exception {
        chat.inputBar.more.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        View cell = StartScreens.find(chat.getWindow().getDecorView(), "红包");
        assertNotNull(cell);
        return clickAndOpen((View) cell.getParent());
    }

    @Test
    public void friendPacketIsSentFromTheChatAndAZeroAmountIsRefused() throws Exception {
        say(bob, "friend", String.valueOf(alice.id), "hi");
        ChatActivity chat = openChat("alice01");
        RedPacketActivity send = (RedPacketActivity) openRedPacketCell(chat);

        send.getBinding().amountInput.setText("0");
        send.getBinding().sendButton.performClick();
        assertEquals(send.getString(R.string.red_packet_amount_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().redPackets.isEmpty());

        send.getBinding().amountInput.setText("12.5");
        assertEquals("12.5", send.getBinding().amountView.getText().toString());
        send.getBinding().sendButton.performClick();
        poll(send::isFinishing);
        assertTrue(send.isFinishing());
        assertEquals(1, server.store().redPackets.size());
        Model.RedPacket p = server.store().redPackets.values().iterator().next();
        assertEquals(String.valueOf(bob.id), p.targetId);
        assertEquals(0, new BigDecimal("987.50").compareTo(alice.balance));
        // The packet message reaches the sender's chat (the server's echo) and the receiver's.
        poll(() -> StartScreens.find(chat.getWindow().getDecorView(), chat.getString(R.string.red_packet_message)) != null);
        assertNotNull(StartScreens.find(chat.getWindow().getDecorView(), chat.getString(R.string.red_packet_message)));
        assertTrue(server.hub().online(alice.id));
    }
}
