package com.chat.yixianglian.mvvm.activity.chat;

import static com.chat.yixianglian.mvvm.activity.chat.ChatScreenTest.texts;
import static com.chat.yixianglian.mvvm.activity.chat.ChatScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.ChatHistoryBean;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.share.MessageShareActivity;
import com.chat.yixianglian.widget.dialog.CustomImageViewerPopup;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.server.Model;
import stubs.server.Peer;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.ChatSocketManager;
import unnamed.PageConfigStore;
import unnamed.ResourceIds4;
import unnamed.SpHelper;

/**
 * The chat screen's history paging, received pictures and the image viewer and voice
 * playback, opened from a signed-in main screen's chat list, with user B on the stand-in's
 * socket as the other side.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    private StandInServer server;
    private Model.User a;
    private Model.User b;
    private Peer peer;

    @Before
    public void setUp() throws Exception {
        // Saved sign-in data and several static fields of the app are cleared, so that each test
        // starts signed out and uninitialised. The peer connects last, once both users exist and
        // are friends.
        server = StandInServer.start();
        a = server.addUser("alice", "pass123");
        b = server.addUser("bob", "pass123");
        server.befriend(a, b);
        SpHelper.getInstance().putString("username", "");
        SpHelper.getInstance().putString("password", "");
        SpHelper.getInstance().putBoolean("isLogin", false);
        SpHelper.getInstance().putString("user_token", "");
        com.chat.yixianglian.base.AppInitializer.initialized = false;
        com.chat.yixianglian.base.AppInitializer.deferredInitialized = false;
        com.chat.yixianglian.base.DatabaseManager.database = null;
        unnamed.OssUploader.endpoint = null;
        peer = Peer.connect(server, b);
    }

    @After
    public void tearDown() throws Exception {
        // The app's socket is dropped before the peer and the server, so the server does not close
        // under a live client.
        ChatSocketManager.disconnect();
        peer.close();
        server.close();
    }

    /** Taps the chat list's row of that name and builds the chat screen it starts. */
    static ActivityController<ChatActivity> openChatFromList(MainActivity main, String name) throws Exception {
        Intent chat = StartScreens.tapChatRow(main, name);
        // Fails at once if the tapped row started anything but the chat screen.
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        StartScreens.settle(Duration.ofMillis(200));
        return controller;
    }

    static ChatHistoryBean.BodyBean last(ChatActivity chat) {
        List<ChatHistoryBean.BodyBean> rows = chat.rows();
        // Returns null for an empty chat rather than throwing.
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** The laid-out view with that id in the newest row, once the list has settled. */
    static View newestRowView(ChatActivity chat, String ctype, int id) throws InterruptedException {
        RecyclerView rv = chat.getBinding().recyclerView;
        // A one-element array, because the lambda cannot assign to a local variable.
        View[] found = new View[1];
        waitFor(() -> {
            ChatHistoryBean.BodyBean row = last(chat);
            // ctype is matched as a substring of the row's content, so message text such as "明天见"
            // works too. The check waits until the newest row holds it and the adapter has applied
            // every pending update.
            if (row == null || !row.getCONTENT().contains(ctype) || rv.hasPendingAdapterUpdates()) {
                return false;
            }
            // The holder is null until that position has been laid out, and then the condition is
            // simply tried again.
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(chat.rows().size() - 1);
            return holder != null && (found[0] = holder.itemView.findViewById(id)) != null;
        });
        assertNotNull(ctype + " row in " + chat.rows().size() + " rows", found[0]);
        return found[0];
    }

    @Test
    public void historyPagesOnPullAndIsKeptOnReturn() throws Exception {
        for (int i = 1; i <= 30; i++) {
            peer.sendText("friend", String.valueOf(a.id), "历史" + i);
            // A 3 ms pause gives each message its own sent time. Equal times would leave the
            // paging order between them undefined.
            Thread.sleep(3); // each message its own sent time, the paging cursor
        }
        // The conversation key puts the smaller id first. For ids 1 and 2 both sides get
        // "friend:1-2".
        String key = "friend:" + Math.min(a.id, b.id) + "-" + Math.max(a.id, b.id);
        waitFor(() -> stored(key).size() == 30);
        ActivityController<? extends Activity> mainScreen = StartScreens.signIn(server, "alice", "pass123");
        MainActivity main = (MainActivity) mainScreen.get();
        ActivityController<ChatActivity> screen = openChatFromList(main, "bob");
        ChatActivity chat = screen.get();
        // The first page holds the newest 25 of the 30 messages, that is 历史6 to 历史30, which is why
        // the first row contains 历史6.
        waitFor(() -> chat.rows().size() == 25 && texts(chat).contains("历史30"));
        assertEquals(25, chat.rows().size());
        assertTrue(chat.rows().get(0).getCONTENT().contains("历史6"));

        // The user scrolls to the top and pulls: the older page comes in front.
        chat.getBinding().recyclerView.scrollToPosition(0);
        StartScreens.settle(Duration.ofMillis(100));
        // The list is scrolled to its top first, because the pull is checked starting from there.
        pullDown(chat.getBinding().refreshLayout);
        waitFor(() -> chat.rows().size() == 30);
        assertEquals(30, chat.rows().size());
        List<Model.Message> all = stored(key);
        // After the older page comes in front, the rows follow the server's stored order one for
        // one by message uid.
        for (int i = 0; i < 30; i++) {
            assertEquals(all.get(i).uid, chat.rows().get(i).getMSGUID());
        }
        chat.getBinding().recyclerView.scrollToPosition(0);
        StartScreens.settle(Duration.ofMillis(100));
        assertTrue(texts(chat).toString(), texts(chat).contains("历史1"));
        // What was shown is acknowledged as read: B hears of it, the server marks the messages.
        assertNotNull(peer.await(stubs.server.SocketCommands.ACK, null, 5000));
        synchronized (server.store()) {
            // Every stored message in the conversation must list alice's id among those that
            // acknowledged it.
            assertTrue(server.store().conversation(key).stream().allMatch(m -> m.acked.contains(a.id)));
        }

        // Leaving and coming back through the chat list shows the chat again at once, from the
        // rows kept when it was left, and the newest page from the server after that.
        chat.getBinding().backButton.performClick();
        assertTrue(chat.isFinishing());
        // The screen is destroyed before the stored history is read, so the rows it kept on
        // leaving are already written.
        screen.pause().stop().destroy();
        List<com.chat.yixianglian.widget.greendao.IMHistoryDataBean> kept =
                new com.chat.yixianglian.widget.greendao.IMHistoryDataDaoTool().queryNumberByAll(chat.chatId);
        // The first stored entry for this chat id must hold all 30 rows shown, including the older
        // page.
        assertEquals(30, kept.get(0).getUser().size());
        mainScreen.resume();
        StartScreens.settle(Duration.ofMillis(200));
        ChatActivity again = openChatFromList(main, "bob").get();
        // At least 25 rows show at once from what was kept. The server's newest page may add to
        // them, so an exact count is not asserted.
        assertTrue(again.rows().size() >= 25);
        assertTrue(last(again).getCONTENT().contains("历史30"));
        waitFor(() -> texts(again).contains("历史30"));
        assertTrue(texts(again).contains("历史30"));
    }

    /** My own message in the history reads 已读 only once the peer has acknowledged it. */
    @Test
    public void ownMessageTheRecipientHasNotReadIsNotMarkedRead() throws Exception {
        com.google.gson.JsonObject fields = new com.google.gson.JsonObject();
        fields.addProperty("content", "明天见");
        synchronized (server.store()) {
            // The message is put into the store directly, under its lock, from alice to b. B's
            // socket never acknowledges it, so its read mark must stay hidden.
            server.hub().deliver(server.hub().newMessage(a.id, "friend", String.valueOf(b.id), "TextMessage", fields));
        }
        MainActivity main = (MainActivity) StartScreens.signIn(server, "alice", "pass123").get();
        ChatActivity chat = openChatFromList(main, "bob").get();
        assertEquals(View.GONE, newestRowView(chat, "明天见", R.id.tv_ack).getVisibility());
    }

    List<Model.Message> stored(String key) {
        synchronized (server.store()) {
            // Copies the rows under the store's lock, so callers can iterate without holding it.
            return new ArrayList<>(server.store().conversation(key));
        }
    }

    /** A finger drags the list down from its top and lets go. */
    static void pullDown(View layout) {
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The press starts 20 px below the layout's top, near the top of the list.
        float y = 20f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of 30 px each, with a 16 ms settle between them, drag the finger down to y
        // = 620, matching the release point of 20 + 600.
        for (int i = 1; i <= 20; i++) {
            StartScreens.settle(Duration.ofMillis(16));
            long t = SystemClock.uptimeMillis();
            layout.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, y + i * 30f, 0));
        }
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, x, y + 600f, 0));
        // The long settle lets the refresh run its load before the caller checks the rows.
        StartScreens.settle(Duration.ofMillis(1000));
    }

    static byte[] png(int width, int height) throws Exception {
        // A blank RGB image encoded as PNG with ImageIO, giving a real, decodable picture of the
        // given size.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    int reads(String objectKey) {
        synchronized (server.store()) {
            // Counts how often the server served that object key. Tests compare the count before
            // and after an action.
            return (int) server.store().objectReads.stream().filter(objectKey::equals).count();
        }
    }

    @Test
    public void receivedImageIsShownViewedSavedAndShared() throws Exception {
        String url = peer.upload("photo.png", png(40, 30));
        // The key under which the server stores the peer's upload, the one the read counter is
        // keyed by.
        String objectKey = "/" + StandInServer.BUCKET + "/peer/photo.png";
        MainActivity main = (MainActivity) StartScreens.signIn(server, "alice", "pass123").get();
        peer.sendImage("friend", String.valueOf(a.id), url);
        ChatActivity chat = openChatFromList(main, "bob").get();

        // The picture is fetched from the object storage into the row.
        ImageView picture = (ImageView) newestRowView(chat, "ImageMessage", R.id.content_other);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertTrue(String.valueOf(picture.getDrawable()), picture.getDrawable() instanceof BitmapDrawable);
        assertTrue(reads(objectKey) >= 1);

        // Tapping it opens the viewer over the chat, which loads the full picture.
        int before = reads(objectKey);
        picture.performClick();
        StartScreens.settle(Duration.ofMillis(200));
        ViewGroup content = chat.findViewById(android.R.id.content);
        CustomImageViewerPopup viewer = null;
        // Scans the content view's children for the viewer. If more than one is present, the last
        // one is used.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof CustomImageViewerPopup) {
                viewer = (CustomImageViewerPopup) content.getChildAt(i);
            }
        }
        assertNotNull(viewer);
        assertTrue(viewer.isShow());
        waitFor(() -> reads(objectKey) > before);
        assertTrue(reads(objectKey) > before);

        // Save: the picture is written to the gallery (MediaStore, Robolectric's media provider).
        // The new entry's file is a stream here: closing the provider's file descriptor needs JDK
        // internals that the test JVM doesn't open.
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        Shadows.shadowOf(chat.getContentResolver()).registerOutputStream(
                android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        viewer.findViewById(ResourceIds4.media_download).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.size() > 0);
        try (android.database.Cursor saved = chat.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.IS_PENDING}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertTrue(saved.getString(0), saved.getString(0).endsWith(".jpg"));
            // The saved entry is named with .jpg, and IS_PENDING 0 means the write was completed.
            assertEquals(0, saved.getInt(1));
        }

        // Share: the message goes to the share screen.
        viewer.findViewById(ResourceIds4.media_share).performClick();
        Intent share = StartScreens.awaitNextActivity(RuntimeEnvironment.getApplication());
        assertEquals(MessageShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen reads its input from the page config store keyed by its class name, and
        // that content must name the shared picture.
        assertTrue(PageConfigStore.getInstance().get(MessageShareActivity.class.getName()).getString("content", "").contains("photo.png"));

        viewer.findViewById(ResourceIds4.media_close).performClick();
        assertFalse(viewer.isShow());
        // Closing hides the viewer and removes it from the view tree.
        assertNull(viewer.getParent());
    }

    @Test
    public void receivedVoicePlaysOnTap() throws Exception {
        // Only the bytes for the upload. Playback comes from Robolectric's player, not from
        // decoding these bytes.
        String url = peer.upload("hello.mp3", new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        // Robolectric's player: this address holds 2 s of sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainActivity main = (MainActivity) StartScreens.signIn(server, "alice", "pass123").get();
        peer.sendVoice("friend", String.valueOf(a.id), url, 2);
        ChatActivity chat = openChatFromList(main, "bob").get();

        View bubble = newestRowView(chat, "voiceMessage", R.id.content_other);
        bubble.performClick();
        StartScreens.settle(Duration.ofMillis(100));
        assertNotNull(chat.mediaPlayer);
        ShadowMediaPlayer player = Shadows.shadowOf(chat.mediaPlayer);
        assertEquals(DataSource.toDataSource(url), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The tapped bubble must be the view the screen records as playing.
        assertSame(bubble, chat.playingAnimation);
        synchronized (server.store()) {
            assertTrue(server.store().objects.containsKey("/" + StandInServer.BUCKET + "/peer/hello.mp3"));
        }

        // At its end the player is released; a tap while playing stops it.
        StartScreens.settle(Duration.ofMillis(2500));
        assertNull(chat.mediaPlayer);
        assertNull(chat.playingAnimation);
        bubble.performClick();
        StartScreens.settle(Duration.ofMillis(100));
        assertNotNull(chat.mediaPlayer);
        // The second tap lands while playback is on and must clear the player at once, without a
        // settle.
        bubble.performClick();
        assertNull(chat.mediaPlayer);
    }
    /** A video-link message shows its title and text; tapping its cover opens the video. */
    @Test
    public void receivedVideoLinkIsShownAndOpensItsVideo() throws Exception {
        String cover = peer.upload("cover.png", png(40, 30));
        String video = peer.upload("intro.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        MainActivity main = (MainActivity) StartScreens.signIn(server, "alice", "pass123").get();
        peer.sendVideoLink("friend", String.valueOf(a.id), "产品介绍", "三分钟看懂", cover, video);
        ChatActivity chat = openChatFromList(main, "bob").get();

        // The cover's parent is the row layout that also holds the title and text views.
        View row = (View) newestRowView(chat, "adVideoLink", R.id.iv_video_cover_other).getParent();
        assertEquals("产品介绍", ((android.widget.TextView) row.findViewById(R.id.tv_video_title_other)).getText().toString());
        assertEquals("三分钟看懂", ((android.widget.TextView) row.findViewById(R.id.tv_video_text_other)).getText().toString());
        // Earlier activity starts, such as the chat screen, are cleared, so the next one read is
        // the one the cover tap started.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.findViewById(R.id.iv_video_cover_other).performClick();
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The view Intent must carry the uploaded video's URL unchanged as its data.
        assertEquals(video, String.valueOf(opened.getData()));
    }
}
