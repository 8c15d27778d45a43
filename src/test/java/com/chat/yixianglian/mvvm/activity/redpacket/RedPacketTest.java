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

/** Red packets sent from the chat screen's "more" panel, opened, detailed, refunded. */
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

    /**
     * Waits up to 15 s, settling the looper for 100 ms and sleeping 50 ms per round; on timeout it
     * simply returns, which is why every caller asserts the condition again afterwards.
     */
    static void poll(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** A text message from one account, so the other's chat list holds the conversation. */
    private void say(Model.User from, String type, String targetId, String text) {
        // The message is built and delivered under the store lock, because the hub and the store
        // are shared with the server's own threads.
        synchronized (server.store()) {
            JsonObject fields = new JsonObject();
            fields.addProperty("content", text);
            // The tests pass type as "friend" with the receiving user's id, or "group" with the
            // group's id, which is how the other account's chat list comes to hold the
            // conversation.
            server.hub().deliver(server.hub().newMessage(from.id, type, targetId, "TextMessage", fields));
        }
    }

    private Activity clickAndOpen(View v) throws Exception {
        // Cleared first so that awaitNextActivity returns the activity this click starts, not one
        // started earlier.
        Shadows.shadowOf(app).clearNextStartedActivities();
        v.performClick();
        return StartScreens.open(StartScreens.awaitNextActivity(app)).get();
    }

    /** Signs in and opens the chat list's conversation named {@code chatName}. */
    private ChatActivity openChat(String username, String chatName) throws Exception {
        // Every account shares the password secret123 set in startServer.
        Activity main = StartScreens.signIn(server, username, "secret123").get();
        // The conversation list is reached through the message tab, and the conversation row is
        // then found by its displayed name.
        main.findViewById(R.id.tabMessage).performClick();
        return (ChatActivity) StartScreens.open(StartScreens.tapChatRow(main, chatName)).get();
    }

    /** The chat's "more" panel (opened unless it still is), its red-packet cell. */
    private Activity openRedPacketCell(ChatActivity chat) throws Exception {
        // The cell's label is looked for first, so "more" is clicked only while the panel is
        // closed; a second call on the same chat finds the panel still open.
        if (StartScreens.find(chat.getWindow().getDecorView(), "红包") == null) {
            chat.inputBar.more.performClick();
            StartScreens.settle(Duration.ofMillis(300));
        }
        View cell = StartScreens.find(chat.getWindow().getDecorView(), "红包");
        assertNotNull(cell);
        // The click goes to the label's parent rather than the text view itself.
        return clickAndOpen((View) cell.getParent());
    }

    @Test
    public void friendPacketIsSentFromTheChatAndAZeroOrUnaffordableAmountIsRefused() throws Exception {
        say(bob, "friend", String.valueOf(alice.id), "hi");
        ChatActivity chat = openChat("alice01", "bob02");
        RedPacketActivity send = (RedPacketActivity) openRedPacketCell(chat);

        // Both "0" and a lone "." are refused on the client with the amount-hint toast, and no
        // packet reaches the store.
        send.getBinding().amountInput.setText("0");
        send.getBinding().sendButton.performClick();
        assertEquals(send.getString(R.string.red_packet_amount_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().redPackets.isEmpty());
        // Reset so that the second check cannot pass on the toast left by the first.
        ShadowToast.reset();
        send.getBinding().amountInput.setText(".");
        send.getBinding().sendButton.performClick();
        assertEquals(send.getString(R.string.red_packet_amount_hint), ShadowToast.getTextOfLatestToast());

        send.getBinding().amountInput.setText("12.5");
        // The amount view mirrors the input exactly as typed.
        assertEquals("12.5", send.getBinding().amountView.getText().toString());
        send.getBinding().sendButton.performClick();
        poll(send::isFinishing);
        assertTrue(send.isFinishing());
        assertEquals(1, server.store().redPackets.size());
        Model.RedPacket p = server.store().redPackets.values().iterator().next();
        assertEquals(String.valueOf(bob.id), p.targetId);
        // 1000.00 - 12.50 = 987.50; compareTo is used so that a difference in scale alone does not
        // fail the check.
        assertEquals(0, new BigDecimal("987.50").compareTo(alice.balance));
        // The packet message reaches the sender's chat (the server's echo) and the receiver's.
        poll(() -> StartScreens.find(chat.getWindow().getDecorView(), chat.getString(R.string.red_packet_message)) != null);
        assertNotNull(StartScreens.find(chat.getWindow().getDecorView(), chat.getString(R.string.red_packet_message)));
        assertTrue(server.hub().online(alice.id));

        // The server refuses an amount over the balance; its message shows.
        RedPacketActivity again = (RedPacketActivity) openRedPacketCell(chat);
        again.getBinding().amountInput.setText("2000");
        again.getBinding().sendButton.performClick();
        poll(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("余额不足"));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("余额不足"));
        // Still one packet: the refused request stored nothing.
        assertEquals(1, server.store().redPackets.size());
    }

    /** Sends a packet as the given account through the stand-in's HTTP route (a test's setup). */
    private void sendPacket(Model.User from, String targetType, String targetId, String amount, int count) throws Exception {
        // Form fields for the send route; count is the number of shares the amount is split into.
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("targetType", targetType).add("targetId", targetId)
                .add("amount", amount).add("count", String.valueOf(count)).add("wish", "恭喜发财，大吉大利").build();
        // The reply body must contain SUCCESS, otherwise the test's setup fails here.
        assertTrue(call(from, new okhttp3.Request.Builder().url(server.baseUrl() + "/mobile/im/red-packet/send").post(form)).contains("SUCCESS"));
    }

    /** Opens a packet as the given account through the stand-in's HTTP route. */
    private void openPacket(Model.User who, Model.RedPacket p) throws Exception {
        // The packet is addressed by its billNo in the path, and the builder's default GET is
        // used, with no body.
        assertTrue(call(who, new okhttp3.Request.Builder().url(server.baseUrl() + "/mobile/im/red-packet/" + p.billNo + "/open")).contains("SUCCESS"));
    }

    private String call(Model.User who, okhttp3.Request.Builder request) throws Exception {
        String token;
        synchronized (server.store()) {
            // A new token is issued for every call, under the store lock.
            token = server.store().issueToken(who);
        }
        // The token is sent as a cookie; try-with-resources closes the response once its body has
        // been read.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(request.addHeader("Cookie", "token=" + token).build()).execute()) {
            return r.body().string();
        }
    }

    /** A group with both accounts, alice its owner. */
    private Model.Group group() {
        synchronized (server.store()) {
            // Built directly in the store: the id comes from groupIds, alice is OWNER and bob
            // MEMBER, both join at the creation time, and the group is put into groups so the
            // server's routes can find it.
            Model.Group g = new Model.Group();
            g.id = server.store().groupIds.incrementAndGet();
            g.name = "家人群";
            g.ownerId = alice.id;
            g.created = System.currentTimeMillis();
            for (Model.User u : new Model.User[]{alice, bob}) {
                Model.Member m = new Model.Member();
                m.userId = u.id;
                m.memberType = u == alice ? "OWNER" : "MEMBER";
                m.joined = g.created;
                g.members.put(u.id, m);
            }
            server.store().groups.put(g.id, g);
            return g;
        }
    }

    /** Taps the newest red-packet message of the chat; returns the open dialog's decor. */
    private View tapPacket(ChatActivity chat) throws Exception {
        // The returned decor is the chat's own, and the open button is looked up inside it.
        View decor = chat.getWindow().getDecorView();
        String label = chat.getString(R.string.red_packet_message);
        // Waits for a shown bubble carrying the packet label before clicking it, then waits until
        // the open button is both present and shown.
        poll(() -> bubble(decor, label) != null);
        bubble(decor, label).performClick();
        poll(() -> decor.findViewById(R.id.ib_open_rp) != null && decor.findViewById(R.id.ib_open_rp).isShown());
        return decor;
    }

    /** The last shown message bubble (content_self/content_other) that holds the text. */
    private static View bubble(View v, String text) {
        // A hidden view and its whole subtree are skipped, so a bubble that is not on screen is
        // never matched.
        if (!v.isShown()) {
            return null;
        }
        // Only the two bubble ids count as a match, and a matching bubble is returned without
        // searching inside it.
        if ((v.getId() == R.id.content_other || v.getId() == R.id.content_self) && StartScreens.find(v, text) != null) {
            return v;
        }
        View found = null;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Every child is searched and a later match replaces an earlier one, so the last match
            // in child order wins; with two packet bubbles in a list, the later child is returned.
            for (int i = 0; i < g.getChildCount(); i++) {
                View b = bubble(g.getChildAt(i), text);
                found = b != null ? b : found;
            }
        }
        return found;
    }

    /** The records list that the send screen's menu entry opens, laid out once it holds count rows. */
    private RecyclerView records(ChatActivity chat, int menuEntry, int count) throws Exception {
        // The records screen is reached from the send screen's title-bar menu, not from the chat.
        RedPacketActivity send = (RedPacketActivity) openRedPacketCell(chat);
        Shadows.shadowOf(app).clearNextStartedActivities();
        send.getBinding().titleBar.rightIconView.performClick();
        pickMenu(send, send.getString(menuEntry));
        // Both menu entries used in these tests start SendRedPacketActivity.
        SendRedPacketActivity records = (SendRedPacketActivity) StartScreens.open(StartScreens.awaitNextActivity(app)).get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Waits until the adapter holds exactly count rows, then asserts it.
        poll(() -> list.getAdapter().getItemCount() == count);
        assertEquals(count, list.getAdapter().getItemCount());
        // Measured at exactly 1080 wide and at most 1920 high, then laid out, so the rows exist as
        // child views for getChildAt and collect.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Picks an entry of the DialogX menu shown over the activity. */
    private static void pickMenu(Activity a, String text) {
        // A full second of settling lets the menu finish showing before its text is searched for.
        StartScreens.settle(Duration.ofMillis(1000));
        View v = StartScreens.find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        // Climbs from the text view to the row that is the AdapterView's direct child; the text
        // must lie inside such a list.
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        // The position is taken from the list so that the click passes what a real tap would.
        int pos = list.getPositionForView(v);
        // A touch on the list first, as a finger does: the menu checks the sheet did not move since.
        android.view.MotionEvent down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0);
        list.dispatchTouchEvent(down);
        // The touch is cancelled at once, so only performItemClick selects the entry.
        down.setAction(android.view.MotionEvent.ACTION_CANCEL);
        list.dispatchTouchEvent(down);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        StartScreens.settle(Duration.ofMillis(300));
    }

    @Test
    public void aFriendPacketOpensOnceForTheReceiverWhoseRecordsShowTheShareTaken() throws Exception {
        // A one-share friend packet of 8.80 for bob.
        sendPacket(alice, "FRIEND", String.valueOf(bob.id), "8.80", 1);
        // A share of a group packet, taken before bob signs in (a token per account).
        sendPacket(alice, "GROUP", String.valueOf(group().id), "9.00", 3);
        // The store holds two packets, so the group packet is picked out by its count of 3.
        openPacket(bob, server.store().redPackets.values().stream().filter(x -> x.count == 3).findFirst().get());
        ChatActivity chat = openChat("bob02", "alice01");
        View decor = tapPacket(chat);
        // The dialog title is built from the sender's name, alice01.
        assertEquals("alice01的红包", ((TextView) decor.findViewById(R.id.tv_rp_open_name)).getText().toString());
        Shadows.shadowOf(app).clearNextStartedActivities();
        decor.findViewById(R.id.ib_open_rp).performClick();
        Intent next = StartScreens.awaitNextActivity(app);
        assertEquals(MeObtainRedPackedActivity.class.getName(), next.getComponent().getClassName());
        Model.RedPacket p = server.store().redPackets.values().iterator().next();
        assertEquals(1, p.grabs.size());
        assertEquals(bob.id, p.grabs.get(0).userId);
        // 1000.00 + 8.80 from the friend packet + 3.00 as bob's share of the group packet =
        // 1011.80.
        assertEquals(0, new BigDecimal("1011.80").compareTo(bob.balance));

        // A second open by the same user is refused with the server's message.
        decor = tapPacket(chat);
        decor.findViewById(R.id.ib_open_rp).performClick();
        // The refusal text comes from the server; the grab count stays at one and the balance at
        // 1011.80.
        poll(() -> "您已领取过该红包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已领取过该红包", ShadowToast.getTextOfLatestToast());
        assertEquals(1, p.grabs.size());
        assertEquals(0, new BigDecimal("1011.80").compareTo(bob.balance));
        // The received screen started by the first open shows the friend packet's amount, 8.80.
        assertEquals("8.80", ((TextView) StartScreens.open(next).get().findViewById(R.id.moneyView)).getText().toString());

        // The share of the group packet shows in the received records as the share, not the packet's total.
        RecyclerView list = records(chat, R.string.red_packet_menu_second, 2);
        java.util.List<String> rows = new java.util.ArrayList<>();
        StartScreens.collect(list, rows);
        // The group packet of 9.00 split 3 ways shows bob's share as 3.0, while the friend packet
        // shows as 8.8.
        assertTrue(rows.toString(), rows.stream().anyMatch(t -> t.startsWith("3.0元")));
        assertTrue(rows.toString(), rows.stream().anyMatch(t -> t.startsWith("8.8元")));
    }

    @Test
    public void aGroupPacketIsSentOpenedDetailedAndItsRestRefunded() throws Exception {
        Model.Group g = group();
        say(bob, "group", String.valueOf(g.id), "大家好");
        ChatActivity chat = openChat("alice01", "家人群");
        RedPacketGroupActivity send = (RedPacketGroupActivity) openRedPacketCell(chat);
        // The type picker is set to the random kind, which the server stores as LUCKY.
        send.getBinding().typeText.performClick();
        pickMenu(send, send.getString(R.string.rand_red_packet));
        send.getBinding().amountInput.setText("10");
        send.getBinding().countInput.setText("3");
        send.getBinding().sendButton.performClick();
        poll(send::isFinishing);
        Model.RedPacket p = server.store().redPackets.values().iterator().next();
        assertEquals("LUCKY", p.type);
        assertEquals(3, p.count);
        assertEquals(String.valueOf(g.id), p.targetId);
        // 1000.00 - 10 = 990.00, taken when the packet is sent.
        assertEquals(0, new BigDecimal("990.00").compareTo(alice.balance));

        // Opening a group packet leads to its details: who took what; the rest goes back.
        openPacket(bob, p);
        View decor = tapPacket(chat);
        Shadows.shadowOf(app).clearNextStartedActivities();
        decor.findViewById(R.id.ib_open_rp).performClick();
        Intent next = StartScreens.awaitNextActivity(app);
        // For a group packet, the open leads to the group details screen rather than the received
        // screen.
        assertEquals(MeSendRedPacketDetailsGroupActivity.class.getName(), next.getComponent().getClassName());
        MeSendRedPacketDetailsGroupActivity details = (MeSendRedPacketDetailsGroupActivity) StartScreens.open(next).get();
        TextView summary = details.getBinding().summaryView;
        poll(() -> summary.getText().toString().startsWith("已领取"));
        String mine = p.grabs.get(1).amount.toPlainString();
        // The summary counts 2 of 3 shares taken and shows the sum of both shares against the
        // 10.00 total.
        assertEquals("已领取2/3个,共" + p.grabs.get(0).amount.add(p.grabs.get(1).amount) + "/10.00元", summary.getText().toString());
        // The amount view shows alice's own share in plain notation.
        assertEquals(mine, details.getBinding().amountView.getText().toString());
        assertEquals(View.VISIBLE, details.getBinding().refundView.getVisibility());
        details.getBinding().refundView.performClick();
        poll(() -> "退回成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("REFUNDED", p.status);
        // alice paid 10.00, then got back her own share and the refunded rest, leaving 1000.00
        // minus bob's share; for example, if bob took 4.20 her balance is 995.80.
        assertEquals(0, new BigDecimal("1000.00").subtract(p.grabs.get(0).amount).compareTo(alice.balance));
    }

    @Test
    public void sentRecordsLeadToTheDetailsAndTheUnclaimedPacketIsRefunded() throws Exception {
        // Sent over HTTP, so alice's chat sees the packet only through the records list.
        sendPacket(alice, "FRIEND", String.valueOf(bob.id), "5.00", 1);
        ChatActivity chat = openChat("alice01", "bob02");
        // The records menu of the send screen, "sent" (index 0).
        RecyclerView list = records(chat, R.string.red_packet_menu_first, 1);

        // The row opens the 1:1 details (the raw call with the token cookie); refund while unclaimed.
        MeSendRedPacketDetailsActivity details = (MeSendRedPacketDetailsActivity) clickAndOpen(list.getChildAt(0));
        TextView tips = details.getBinding().tipsView;
        poll(() -> tips.getText().length() > 0);
        // The tips line describes one unclaimed packet of 5.00.
        assertEquals("1个红包共5.00元，等待对方领取", tips.getText().toString());
        // 1000.00 - 5.00 = 995.00 while the packet is unclaimed; the refund brings the balance
        // back to 1000.00.
        assertEquals(0, new BigDecimal("995.00").compareTo(alice.balance));
        details.getBinding().refundButton.performClick();
        poll(() -> "退回成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("退回成功", ShadowToast.getTextOfLatestToast());
        assertEquals("REFUNDED", server.store().redPackets.values().iterator().next().status);
        assertEquals(0, new BigDecimal("1000.00").compareTo(alice.balance));
    }
}
