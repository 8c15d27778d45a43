package com.chat.yixianglian.mvvm.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.file.FileActivity;
import com.chat.yixianglian.mvvm.activity.fileView.FileViewActivity;
import com.chat.yixianglian.mvvm.activity.groupmessage.GroupNewMessageActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import org.robolectric.Shadows;

import stubs.server.Model;
import stubs.server.Peer;
import stubs.server.SocketCommands;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import stubs.server.Store;
import unnamed.ChatSocketManager;
import unnamed.ResourceIds4;
import unnamed.SpHelper;

/**
 * A group's files and media opened from its chat, and a group card shared from
 * the group's settings to a friend. Signed in as alice; bob is on the stand-in's socket.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndFilesTest {
    private StandInServer server;
    private Model.User a;
    private Model.User b;
    private Peer peer;
    private Model.Group group;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        a = server.addUser("alice", "pass123");
        b = server.addUser("bob", "pass123");
        server.befriend(a, b);
        group = server.addGroup("项目群", a, b);
        // Empty saved credentials and `isLogin` false make the app start signed out, so the
        // sign-in goes through the login screen.
        SpHelper.getInstance().putString("username", "");
        SpHelper.getInstance().putString("password", "");
        SpHelper.getInstance().putBoolean("isLogin", false);
        SpHelper.getInstance().putString("user_token", "");
        // The peer joins after the group exists, as bob, so his sends count as group members'
        // messages.
        peer = Peer.connect(server, b);
    }

    @After
    public void tearDown() throws Exception {
        // The app's socket is closed before the peer and the server, so it does not keep talking
        // to a closed server.
        ChatSocketManager.disconnect();
        peer.close();
        server.close();
    }

    /**
     * Polls for up to 15 s. Each pass runs the main looper for 100 ms, then sleeps 50 ms of real
     * time so the server and socket threads can progress. A timeout does not fail here: callers
     * assert the condition afterwards.
     */
    static void waitFor(BooleanSupplier ok) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!ok.getAsBoolean() && System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        StartScreens.settle(Duration.ofMillis(50));
    }

    /**
     * The texts on the screen, gathered mainly to explain failed assertions.
     */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        StartScreens.collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Climbs from a view to the list item that holds it. The view must lie inside a RecyclerView,
     * or the climb runs past the root.
     */
    static View row(View text) {
        View item = text;
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    Activity next(Class<? extends Activity> cls) throws Exception {
        Intent intent = StartScreens.awaitNextActivity(RuntimeEnvironment.getApplication());
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The screen is built from the captured intent, so it receives the extras the app sent.
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        StartScreens.settle(Duration.ofMillis(200));
        return screen;
    }

    /** A message from bob to the group, shaped as the app's message beans serialise. */
    JsonObject fromBob(String ctype) {
        // `messageUId` is the time plus the type's length. A FileMessage and an ImageMessage sent
        // in the same millisecond therefore end in "11" and "12" and do not collide.
        long now = System.currentTimeMillis();
        JsonObject body = new JsonObject();
        body.addProperty("ctype", ctype);
        body.add("extra", JsonParser.parseString("{\"client\":\"Android\",\"version\":\"v1.0.3\"}"));
        body.addProperty("messageUId", String.valueOf(now) + ctype.length());
        body.addProperty("offLineMsg", true);
        body.addProperty("receiveTime", now);
        body.addProperty("senderUserId", String.valueOf(b.id));
        body.addProperty("sentTime", now);
        body.addProperty("targetId", String.valueOf(group.id));
        body.addProperty("type", "group");
        // The hub builds bob's user and target beans from the store, so the lock keeps them
        // consistent with the server's threads.
        synchronized (server.store()) {
            body.add("user", new Gson().toJsonTree(server.hub().userBean(b.id, "group", String.valueOf(group.id))));
            body.add("targetInfo", new Gson().toJsonTree(server.hub().targetInfo(b.id, "group", String.valueOf(group.id))));
        }
        body.add("at", new JsonArray());
        return body;
    }

    /** Bob has written in the group; alice opens its chat from the chat list. */
    ChatActivity openGroupChat() throws Exception {
        Activity main = StartScreens.signIn(server, "alice", "pass123").get();
        // Bob writes first, so the group appears in alice's chat list to be tapped.
        peer.sendText("group", String.valueOf(group.id), "大家好");
        ChatActivity chat = (ChatActivity) StartScreens.open(StartScreens.tapChatRow(main, "项目群")).get();
        StartScreens.settle(Duration.ofMillis(200));
        waitFor(() -> texts(chat).contains("大家好"));
        return chat;
    }

    @Test
    public void groupFilesAndMediaOpenFromTheGroupChat() throws Exception {
        String fileUrl = server.baseUrl() + "/upload/images/plan.pdf";
        String imageUrl = server.baseUrl() + "/upload/images/photo.png";
        synchronized (server.store()) {
            // Only the PDF has bytes in the store. The image URL just has to be listed.
            server.store().objects.put("/upload/images/plan.pdf", "方案内容".getBytes("UTF-8"));
        }
        ChatActivity chat = openGroupChat();
        JsonObject file = fromBob("FileMessage");
        file.addProperty("content", "{\"fileUrl\":\"" + fileUrl + "\",\"name\":\"方案.pdf\",\"type\":\"pdf\"}");
        file.addProperty("fileUrl", fileUrl);
        file.addProperty("name", "方案.pdf");
        file.addProperty("size", 12);
        peer.send(file);
        JsonObject image = fromBob("ImageMessage");
        image.addProperty("content", "");
        image.addProperty("imageUri", imageUrl);
        peer.send(image);
        // Alice's side of the group conversation. The expected 3 is bob's greeting plus the file
        // and the image.
        String key = Store.conversationKey("group", a.id, String.valueOf(group.id));
        waitFor(() -> {
            synchronized (server.store()) {
                return server.store().conversation(key).size() == 3;
            }
        });
        synchronized (server.store()) {
            assertEquals(3, server.store().conversation(key).size());
        }

        // The group chat's search button opens the group's files and media.
        assertEquals(View.VISIBLE, chat.getBinding().searchButton.getVisibility());
        chat.getBinding().searchButton.performClick();
        FileViewActivity files = (FileViewActivity) next(FileViewActivity.class);
        RecyclerView list = files.getBinding().recyclerView;
        // Waits for both items and for the file row's text, which is the name, two spaces and then
        // the size.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !list.hasPendingAdapterUpdates()
                && StartScreens.find(list, "方案.pdf  12") != null);
        assertEquals(texts(files).toString(), 2, list.getAdapter().getItemCount());
        // View type 0 is the picture and 1 the file, because the newest item comes first.
        assertEquals(0, list.getAdapter().getItemViewType(0)); // the picture, newest first
        assertEquals(1, list.getAdapter().getItemViewType(1)); // the file

        // The 文件 filter asks the stand-in for the files only.
        files.getBinding().tvFilter.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        View entry = StartScreens.find(files.getWindow().getDecorView(), "文件");
        assertNotNull(texts(files).toString(), entry);
        android.widget.AdapterView<?> menu = null;
        View cell = entry;
        // Climbs from the "文件" text to the popup's AdapterView, remembering the cell that is its
        // direct child. The cell's index in the menu then gives the item click.
        while (menu == null) {
            View parent = (View) cell.getParent();
            if (parent instanceof android.widget.AdapterView) {
                menu = (android.widget.AdapterView<?>) parent;
            } else {
                cell = parent;
            }
        }
        long now = SystemClock.uptimeMillis();
        // A touch down and cancel go to the menu before the item click itself.
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell.getX() + 1, cell.getY() + 1, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, cell.getX() + 1, cell.getY() + 1, 0));
        int position = menu.getPositionForView(cell);
        menu.performItemClick(cell, position, menu.getItemIdAtPosition(position));
        waitFor(() -> list.getAdapter().getItemCount() == 1 && !list.hasPendingAdapterUpdates());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("文件", files.getBinding().tvFilter.getText().toString());
        // The filter reaches the view model as "FILE", and the list shrinks to the single file.
        assertEquals("FILE", ((unnamed.RecordViewModel) files.getViewModel()).getType());

        // Tapping the file's icon opens the download screen for it.
        row(StartScreens.find(list, "方案.pdf  12")).findViewById(ResourceIds4.iv_image).performClick();
        FileActivity download = (FileActivity) next(FileActivity.class);
        assertEquals("方案.pdf", download.getBinding().tvFileName.getText().toString());
    }

    @Test
    public void groupCardSharedFromTheSettingsReachesAFriend() throws Exception {
        ChatActivity chat = openGroupChat();
        chat.getBinding().moreButton.performClick();
        GroupNewMessageActivity settings = (GroupNewMessageActivity) next(GroupNewMessageActivity.class);
        // Waits until the settings screen has loaded alice's member type as OWNER before the tap.
        waitFor(() -> "OWNER".equals(settings.memberType));
        settings.getBinding().statusText.performClick();
        MessageShareActivity share = (MessageShareActivity) next(MessageShareActivity.class);
        View[] friend = new View[1];
        // The one-element array lets the polling lambda hand the found row back out.
        waitFor(() -> (friend[0] = StartScreens.find(share.getBinding().friendList, "bob")) != null);
        assertNotNull(texts(share).toString(), friend[0]);
        row(friend[0]).performClick();
        StartScreens.settle(Duration.ofMillis(200));
        // The send button belongs to the dialog shown after picking bob, so it is looked up from
        // the share screen's window.
        View send = share.getWindow().getDecorView().findViewById(ResourceIds4.tv_send_message_dialog);
        assertNotNull(texts(share).toString(), send);
        send.performClick();

        // Bob's socket must receive a CardMessage within 8000 ms, and the card must carry the
        // group's name.
        JsonObject card = peer.await(SocketCommands.RECEIVE_MESSAGE, "CardMessage", 8000);
        assertNotNull(card);
        assertTrue(card.toString(), card.toString().contains("项目群"));
        // The card is stored in the alice–bob friend conversation, not in the group.
        String key = Store.conversationKey("friend", a.id, String.valueOf(b.id));
        synchronized (server.store()) {
            assertTrue(server.store().conversation(key).stream().anyMatch(m -> m.body.toString().contains("CardMessage")));
        }
        // The share screen finishes on its own once the card is sent.
        waitFor(share::isFinishing);
        assertTrue(share.isFinishing());
    }
}
