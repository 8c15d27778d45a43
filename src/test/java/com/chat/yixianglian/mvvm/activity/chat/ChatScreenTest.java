/*
 * Drives the chat screen end to end under Robolectric. Each test signs user A in through the main
 * screen, has B's socket peer write first, opens the chat from the chat-list row, then acts on
 * views. It checks the frames B receives and the messages the server's store keeps. setUp builds
 * fresh server state, grants permissions, clears saved login and static start-up flags, and
 * connects B last. All helpers rely on waitFor, which pumps the app's main looper so socket,
 * upload and download work can finish before an assertion reads the screen.
 */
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

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.chat.yixianglian.entity.ChatHistoryBean;
import com.chat.yixianglian.mvvm.activity.file.FileActivity;
import com.chat.yixianglian.mvvm.activity.share.MessageShareActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowToast;

import stubs.server.Model;
import stubs.server.Peer;
import stubs.server.SocketCommands;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.ChatSocketManager;
import unnamed.SpHelper;

/**
 * The chat screen opened from a signed-in main screen's chat list, with user B on
 * the stand-in's socket as the other side.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    /**
     * Holds users, conversations, uploaded objects and projects; every read of store() here is
     * done while synchronized on the store.
     */
    private StandInServer server;
    private Model.User a;
    private Model.User b;
    /**
     * B's socket connection, which records the frames it receives so received and find can search
     * them.
     */
    private Peer peer;
    /**
     * Holds both A and B, so it appears in A's chat list and as a forward target.
     */
    private Model.Group group;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so ids, conversations and uploaded objects start empty for each
        // test.
        server = StandInServer.start();
        a = server.addUser("alice", "pass123");
        b = server.addUser("bob", "pass123");
        // Makes B a friend of A, so a friend conversation between them can exist.
        server.befriend(a, b);
        group = server.addGroup("项目群", a, b);
        // Granted up front so the album, voice and camera flows don't stop at a permission
        // request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.RECORD_AUDIO",
                "android.permission.CAMERA");
        // Blank credentials and a false isLogin, so no session saved by an earlier test carries
        // into this one.
        SpHelper.getInstance().putString("username", "");
        SpHelper.getInstance().putString("password", "");
        SpHelper.getInstance().putBoolean("isLogin", false);
        // Statics that outlive one test's Application: the start-up work runs again for this one.
        com.chat.yixianglian.base.AppInitializer.initialized = false;
        com.chat.yixianglian.base.AppInitializer.deferredInitialized = false;
        com.chat.yixianglian.base.DatabaseManager.database = null;
        unnamed.OssUploader.endpoint = null;
        SpHelper.getInstance().putString("user_token", "");
        // Connected after the users exist, because the peer signs in as B.
        peer = Peer.connect(server, b);
    }

    @After
    public void tearDown() throws Exception {
        // The app's socket is closed first, then B's peer, then the server both are connected to.
        ChatSocketManager.disconnect();
        peer.close();
        server.close();
    }

    /**
     * Polls for at most 15 seconds, each round settling the looper 50 ms and sleeping 50 ms of
     * real time. On timeout it returns without failing, so every caller asserts afterwards. The
     * final settle runs even when the condition already holds.
     */
    static void waitFor(BooleanSupplier ok) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!ok.getAsBoolean() && System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        StartScreens.settle(Duration.ofMillis(50));
    }

    /** Waits (running the app's main looper) until B received such a frame. */
    com.google.gson.JsonObject received(int command, String part) throws InterruptedException {
        // After a timeout find returns null, which the callers' assertNotNull turns into a
        // failure.
        waitFor(() -> peer.find(command, part) != null);
        return peer.find(command, part);
    }

    /**
     * Gathers the texts shown anywhere in the activity's window; used both for contains checks and
     * as assertion messages.
     */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        StartScreens.collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Waits on the sign-in result and fails unless it landed on the main screen.
     */
    MainActivity signIn(String user, String password) throws Exception {
        Activity main = StartScreens.signIn(server, user, password).get();
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** B writes first; A opens the chat from the chat list's row. */
    ChatActivity openChatFromList(MainActivity main, String name) throws Exception {
        // The row tap only yields the intent it launched, so the test builds the chat activity
        // from that intent itself.
        Intent chat = StartScreens.tapChatRow(main, name);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // Gives the new chat screen time to load its history before callers read it.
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
        // With the input still empty, a send click must only show the toast.
        chat.inputBar.sentText.performClick();
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());

        input.setText("收到 😀");
        chat.inputBar.sentText.performClick();
        // Waits until B has a RECEIVE_MESSAGE frame containing the text, proving the send went
        // over the socket.
        assertNotNull(received(SocketCommands.RECEIVE_MESSAGE, "收到 😀"));
        waitFor(() -> texts(chat).contains("收到 😀"));
        assertTrue(texts(chat).contains("收到 😀"));
        // The input is cleared once the message is sent.
        assertEquals("", input.getText().toString());
        // My message stands at the end of the row, the peer's at the start.
        int[] mine = new int[2];
        int[] theirs = new int[2];
        View theirText = StartScreens.find(chat.getBinding().recyclerView, "你好，我是鲍勃");
        StartScreens.find(chat.getBinding().recyclerView, "收到 😀").getLocationOnScreen(mine);
        theirText.getLocationOnScreen(theirs);
        // My text must start to the right of the peer text's right edge: with the peer text at x
        // 40 and width 200, mine must start beyond 240.
        assertTrue(mine[0] + " / " + theirs[0], mine[0] > theirs[0] + theirText.getWidth());

        peer.sendText("friend", String.valueOf(a.id), "第二条");
        waitFor(() -> texts(chat).contains("第二条"));
        assertTrue(texts(chat).contains("第二条"));

        // A quoted reply carries the quoted message.
        longPressMenu(chat, "第二条", "引用");
        // Choosing the quote entry shows the banner above the input.
        assertEquals(View.VISIBLE, chat.getBinding().bannerLayout.getVisibility());
        input.setText("好的");
        chat.inputBar.sentText.performClick();
        com.google.gson.JsonObject reply = received(SocketCommands.RECEIVE_MESSAGE, "好的");
        assertNotNull(reply);
        // The quoted text travels in the frame's data.quoteMsg field.
        assertTrue(reply.toString(), reply.getAsJsonObject("data").get("quoteMsg").getAsString().contains("第二条"));
        // Sending the reply hides the banner again.
        assertEquals(View.GONE, chat.getBinding().bannerLayout.getVisibility());
        // The reply shows the quote inside its tappable area.
        waitFor(() -> StartScreens.find(chat.getBinding().recyclerView, "bob:第二条") != null);
        // The quote shows as sender name, colon, quoted text; its parent must be the tappable
        // quote area of my own bubble.
        View quote = (View) StartScreens.find(chat.getBinding().recyclerView, "bob:第二条").getParent();
        assertEquals(com.chat.yixianglian.R.id.layout_quote_self, quote.getId());
        assertTrue(quote.getHeight() > 0);
        // Four stored messages: B's first, my reply, B's second, and my quoted reply.
        synchronized (server.store()) {
            assertEquals(4, server.store().conversation("friend:" + Math.min(a.id, b.id) + "-" + Math.max(a.id, b.id)).size());
        }
    }

    /**
     * The smaller id comes first, so the key is the same whichever side sent the message.
     */
    String conversationKey() {
        return "friend:" + Math.min(a.id, b.id) + "-" + Math.max(a.id, b.id);
    }

    /**
     * Copies under the lock so callers can iterate after the lock is released.
     */
    List<Model.Message> stored(String key) {
        synchronized (server.store()) {
            return new ArrayList<>(server.store().conversation(key));
        }
    }

    /** Signed in as A, B has written once, the chat is open. */
    ChatActivity openChat() throws Exception {
        MainActivity main = signIn("alice", "pass123");
        peer.sendText("friend", String.valueOf(a.id), "在吗");
        ChatActivity chat = openChatFromList(main, "bob");
        waitFor(() -> texts(chat).contains("在吗"));
        return chat;
    }

    /** Opens the "more" panel and taps the cell with that label. */
    static void tapAction(ChatActivity chat, String label) {
        // Clicks the more button only when the overlay is hidden or shows another panel, so the
        // actions panel is open before the search.
        if (chat.getBinding().overlayFrame.getVisibility() != View.VISIBLE || chat.shownPanel != chat.getActionsFragment()) {
            chat.inputBar.more.performClick();
        }
        StartScreens.settle(Duration.ofMillis(100));
        View cell = StartScreens.find(chat.getBinding().overlayFrame, label);
        assertNotNull(label, cell);
        // Climbs from the label to the list's direct child, the cell that takes the click.
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        StartScreens.settle(Duration.ofMillis(100));
    }

    /**
     * The newest row of the chat's data; throws on an empty list.
     */
    static ChatHistoryBean.BodyBean last(ChatActivity chat) {
        List<ChatHistoryBean.BodyBean> rows = chat.rows();
        return rows.get(rows.size() - 1);
    }

    /** Long-presses the row showing that text and taps the menu entry. */
    static void longPressMenu(ChatActivity chat, String text, String entry) {
        View v = StartScreens.find(chat.getBinding().recyclerView, text);
        assertNotNull(text, v);
        // Climbs to the nearest view with a long-click listener; if there is none v ends null and
        // the assertion fails.
        while (v != null && Shadows.shadowOf(v).getOnLongClickListener() == null) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull(v);
        v.performLongClick();
        StartScreens.settle(Duration.ofMillis(200));
        // The menu entry is searched from the chat window's root after the long press.
        View item = StartScreens.find(chat.getWindow().getDecorView(), entry);
        assertNotNull(entry + " in " + texts(chat), item);
        // Climbs to the first clickable ancestor, since the matched text view itself may not take
        // clicks.
        while (!item.isClickable() && item.getParent() instanceof View) {
            item = (View) item.getParent();
        }
        item.performClick();
        StartScreens.settle(Duration.ofMillis(200));
    }

    @Test
    public void imagePickedInTheAlbumIsUploadedAndSent() throws Exception {
        ChatActivity chat = openChat();
        tapAction(chat, "相册");
        // The album cell must open an activity of the picture selector library.
        Intent picker = StartScreens.awaitNextActivity(RuntimeEnvironment.getApplication());
        assertNotNull(picker);
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        File png = new File(chat.getCacheDir(), "photo.png");
        // The file's bytes only have to match an uploaded object byte for byte later on.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        LocalMedia media = LocalMedia.create();
        media.setPath(png.getAbsolutePath());
        media.setRealPath(png.getAbsolutePath());
        media.setMimeType("image/png");
        media.setFileName("photo.png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Hands the selection straight to the selector's result listener, as the picker would on
        // confirm, without driving the picker's own screens.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        assertNotNull(received(SocketCommands.RECEIVE_MESSAGE, "ImageMessage"));
        // A success code of 1 marks the row as sent.
        waitFor(() -> last(chat).getCONTENT().contains("ImageMessage") && Integer.valueOf(1).equals(last(chat).getSuccessCode()));
        assertTrue(last(chat).getCONTENT().contains("ImageMessage"));
        boolean uploaded = false;
        synchronized (server.store()) {
            // The upload counts if any stored object equals the file's bytes.
            for (byte[] data : server.store().objects.values()) {
                uploaded |= java.util.Arrays.equals(data, Files.readAllBytes(png.toPath()));
            }
        }
        assertTrue(uploaded);
        assertTrue(stored(conversationKey()).get(stored(conversationKey()).size() - 1).body.toString().contains("ImageMessage"));

        // B sends an image back so the newest row is a received one and the row before it is my
        // image.
        peer.sendImage("friend", String.valueOf(a.id), peer.upload("peer.png", Files.readAllBytes(png.toPath())));
        waitFor(() -> last(chat).getCONTENT().contains("peer.png"));
        // Passes the indexes of my image row and of B's image row.
        receivedRowKeepsNoUploadPercent(chat, chat.rows().size() - 2, chat.rows().size() - 1);
    }

    @Test
    public void voiceHeldIsRecordedAndSent() throws Exception {
        ChatActivity chat = openChat();
        chat.inputBar.editVoice.performClick();
        StartScreens.settle(Duration.ofMillis(100));
        // The voice panel is shown by the voice toggle; its record button takes the touch events.
        VoiceRecordFragment voice = (VoiceRecordFragment) chat.getVoiceFragment();
        View button = voice.getBinding().recordButton;
        long t = SystemClock.uptimeMillis();
        // Press and release use the same coordinates, with 1.5 s of looper time between them for
        // recording.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, -500f, -500f, 0));
        StartScreens.settle(Duration.ofMillis(1500));
        // The volume dialog shows while the button is held.
        assertNotNull(voice.dialogImage);
        t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, -500f, -500f, 0));
        StartScreens.settle(Duration.ofMillis(500));
        assertNotNull(received(SocketCommands.RECEIVE_MESSAGE, "voiceMessage"));
        waitFor(() -> last(chat).getCONTENT().contains("voiceMessage"));
        // The stored body names an .mp3 file, the recording's uploaded form.
        assertTrue(stored(conversationKey()).get(stored(conversationKey()).size() - 1).body.toString().contains(".mp3"));
    }

    @Test
    public void fileIsPickedSentDownloadedAndOpened() throws Exception {
        ChatActivity chat = openChat();
        tapAction(chat, "文件");
        // Skips other intents started for a result until the document picker one.
        org.robolectric.shadows.ShadowActivity.IntentForResult ifr = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        while (ifr != null && !Intent.ACTION_OPEN_DOCUMENT.equals(ifr.intent.getAction())) {
            ifr = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        }
        Intent pick = ifr.intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File doc = new File(chat.getCacheDir(), "报告.txt");
        Files.write(doc.toPath(), "季度报告".getBytes("UTF-8"));
        // Delivers the chosen file's Uri as the picker's result, which starts the upload and send.
        Shadows.shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        com.google.gson.JsonObject sent = received(SocketCommands.RECEIVE_MESSAGE, "FileMessage");
        // The size sent equals the file's length in bytes.
        assertEquals(doc.length(), sent.getAsJsonObject("data").get("size").getAsLong());
        waitFor(() -> Integer.valueOf(1).equals(last(chat).getSuccessCode()) && last(chat).getCONTENT().contains("FileMessage"));

        // The file row opens the download screen, which downloads it from the stand-in and opens it.
        View row = findStarting(chat.getBinding().recyclerView, "大小:");
        assertNotNull(texts(chat).toString(), row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // content_self is my bubble, the view whose click opens the file screen.
        row.findViewById(com.chat.yixianglian.R.id.content_self).performClick();
        Intent open = StartScreens.awaitNextActivity(RuntimeEnvironment.getApplication());
        assertEquals(FileActivity.class.getName(), open.getComponent().getClassName());
        FileActivity file = Robolectric.buildActivity(FileActivity.class, open).setup().get();
        StartScreens.settle(Duration.ofMillis(200));
        assertEquals("报告.txt", file.getBinding().tvFileName.getText().toString());
        // The message's own size (the uploaded row has no local file): "季度报告" is 12 bytes.
        assertEquals("文件大小:12.000B", file.getBinding().tvFileSize.getText().toString());
        // A viewer app on the device for the open step.
        android.content.ComponentName viewer = new android.content.ComponentName("com.example.viewer", "com.example.viewer.ViewActivity");
        org.robolectric.shadows.ShadowPackageManager spm = Shadows.shadowOf(file.getPackageManager());
        spm.addActivityIfNotPresent(viewer);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        spm.addIntentFilterForActivity(viewer, filter);
        file.getBinding().btnDownload.performClick();
        // The open button only appears once the download has finished.
        waitFor(() -> file.getBinding().btnOpen.getVisibility() == View.VISIBLE);
        file.getBinding().btnOpen.performClick();
        StartScreens.settle(Duration.ofMillis(100));
        Intent view = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips intents started for other reasons until the ACTION_VIEW one.
        while (view != null && !Intent.ACTION_VIEW.equals(view.getAction())) {
            view = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is expected in the Downloads folder of external files, inside a folder named
        // after the package, under the name the view intent points to.
        File downloaded = new File(new File(file.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS),
                file.getPackageName()), new File(view.getData().getPath()).getName());
        assertEquals("季度报告", new String(Files.readAllBytes(downloaded.toPath()), "UTF-8"));

        // B sends a 15-byte PDF so the newest row is a received file after my own file row.
        peer.sendFile("friend", String.valueOf(a.id), "FileMessage", peer.upload("书单.pdf", new byte[15]), "pdf", 15);
        waitFor(() -> last(chat).getCONTENT().contains("书单.pdf"));
        receivedRowKeepsNoUploadPercent(chat, chat.rows().size() - 2, chat.rows().size() - 1);
    }

    /**
     * As the list recycles rows: one row bound to my upload in progress (its percent shown), then
     * to the received message at {@code received}, shows no upload percent.
     */
    static void receivedRowKeepsNoUploadPercent(ChatActivity chat, int own, int received) {
        // Adapter positions are offset by header rows: with one header, row index 3 is adapter
        // position 4.
        int at = chat.adapter.getHeaderLayoutCount();
        RecyclerView list = chat.getBinding().recyclerView;
        // A detached holder of my row's view type, bound by hand the way the list would recycle
        // it.
        RecyclerView.ViewHolder holder = chat.adapter.createViewHolder(list, chat.adapter.getItemViewType(at + own));
        // Success code 0 marks my row as still uploading, so binding shows its percent.
        chat.rows().get(own).setSuccessCode(0);
        chat.adapter.bindViewHolder(holder, at + own);
        View percent = holder.itemView.findViewById(com.chat.yixianglian.R.id.layout_progress);
        assertTrue(shownIn(percent, holder.itemView));
        // Restores the sent state before the holder is rebound.
        chat.rows().get(own).setSuccessCode(1);
        // The same holder is rebound to the received row, as recycling would do.
        chat.adapter.bindViewHolder(holder, at + received);
        assertTrue(!shownIn(percent, holder.itemView));
    }

    /**
     * True when v and each ancestor below row are VISIBLE; row itself is not checked, and v must
     * lie inside row.
     */
    static boolean shownIn(View v, View row) {
        for (; v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Depth-first search for a text view starting with the prefix, children visited from last to
     * first.
     */
    static View findStarting(View v, String prefix) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(prefix)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = findStarting(g.getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shakeIsSentFromThePanelAndDiceIsShown() throws Exception {
        ChatActivity chat = openChat();
        tapAction(chat, "抖一抖");
        // Tapping the shake cell sends a frame whose content names Shake.
        assertNotNull(received(SocketCommands.RECEIVE_MESSAGE, "Shake"));
        waitFor(() -> Integer.valueOf(1).equals(last(chat).getSuccessCode()));
        assertTrue(stored(conversationKey()).get(stored(conversationKey()).size() - 1).body.toString().contains("Shake"));
        // The shake's row reads as one.
        waitFor(() -> texts(chat).contains("[抖一抖]"));
        assertTrue(texts(chat).toString(), texts(chat).contains("[抖一抖]"));
    }

    @Test
    public void longPressCopyRecallAndMultiSelectDelete() throws Exception {
        ChatActivity chat = openChat();
        chat.getBinding().inputEdit.setText("撤回我");
        chat.inputBar.sentText.performClick();
        assertNotNull(received(SocketCommands.RECEIVE_MESSAGE, "撤回我"));
        // Waits until my message is marked sent before it is recalled.
        waitFor(() -> Integer.valueOf(1).equals(last(chat).getSuccessCode()));

        longPressMenu(chat, "在吗", "复制");
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy entry puts the row's text on the clipboard.
        assertEquals("在吗", clip.getPrimaryClip().getItemAt(0).getText().toString());

        longPressMenu(chat, "撤回我", "撤回");
        // A null part matches any frame of the recall command.
        assertNotNull(received(SocketCommands.RECALL_MESSAGE, null));
        waitFor(() -> !texts(chat).contains("撤回我"));
        assertTrue(!texts(chat).contains("撤回我"));
        // The server keeps the recalled message, flagged recalled, instead of removing it.
        assertTrue(stored(conversationKey()).stream().anyMatch(m -> m.recalled && m.body.toString().contains("撤回我")));

        // Recall after the window is refused.
        ChatHistoryBean.BodyBean first = chat.rows().get(0);
        // A send time one hour back (3,600,000 ms) lies outside the recall window, so the refusal
        // toast must show.
        chat.onRevoke(String.valueOf(a.id), "x", String.valueOf(b.id), System.currentTimeMillis() - 3_600_000L, 0);
        assertEquals("超过撤回时间，无法撤回", ShadowToast.getTextOfLatestToast());

        longPressMenu(chat, "在吗", "多选");
        assertEquals(View.VISIBLE, chat.getBinding().toolbarLayout.getVisibility());
        // Marks the row selected in data directly rather than tapping its checkbox.
        first.setSelect(true);
        // The menu button deletes the selected rows from the screen.
        chat.getBinding().menuButton.performClick();
        StartScreens.settle(Duration.ofMillis(100));
        assertTrue(!texts(chat).contains("在吗"));

        // A message that comes as recalled shows the notice, not its bubble.
        peer.sendText("friend", String.valueOf(a.id), "消息已撤回");
        waitFor(() -> texts(chat).contains("消息已撤回"));
        View row = StartScreens.find(chat.getBinding().recyclerView, "消息已撤回");
        assertNotNull(texts(chat).toString(), row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // content_other is the peer's bubble, which must not be shown for this row.
        assertTrue(!row.findViewById(com.chat.yixianglian.R.id.content_other).isShown());
    }

    @Test
    public void forwardedMessageReachesAGroup() throws Exception {
        ChatActivity chat = openChat();
        longPressMenu(chat, "在吗", "转发");
        Intent share = StartScreens.awaitNextActivity(RuntimeEnvironment.getApplication());
        assertEquals(MessageShareActivity.class.getName(), share.getComponent().getClassName());
        MessageShareActivity sa = Robolectric.buildActivity(MessageShareActivity.class, share).setup().get();
        StartScreens.settle(Duration.ofMillis(200));
        // The share screen lists the group by name; climbing to the list's direct child gives the
        // clickable row.
        View row = StartScreens.find(sa.getWindow().getDecorView(), "项目群");
        assertNotNull(texts(sa).toString(), row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        StartScreens.settle(Duration.ofMillis(200));
        // The confirm button sends the forward to the chosen row's target.
        View confirm = sa.getWindow().getDecorView().findViewById(unnamed.IdRes.confirmButton);
        assertNotNull(texts(sa).toString(), confirm);
        confirm.performClick();
        StartScreens.settle(Duration.ofMillis(200));
        // B, a group member, receives a frame whose targetId is the group's id.
        assertNotNull(received(SocketCommands.RECEIVE_MESSAGE, "\"targetId\":\"" + group.id + "\""));
        assertTrue(stored("group:" + group.id).stream().anyMatch(m -> m.body.toString().contains("在吗")));
    }

    @Test
    public void groupChatMentionAndProjectFollowUp() throws Exception {
        // Turns on the mode in which the main screen shows the home tab first.
        server.setPreference("app_qun", "on");
        Model.Project project = new Model.Project();
        // Added under the lock and tied to the group as both project and enterprise group, so the
        // group chat can load it.
        synchronized (server.store()) {
            project.id = server.store().nextId();
            project.projectName = "官网改版";
            project.creatorId = a.id;
            project.ownerId = a.id;
            project.memberIds.add(b.id);
            project.projectGroupId = group.id;
            project.enterpriseGroupId = group.id;
            server.store().projects.put(project.id, project);
        }
        MainActivity main = signIn("alice", "pass123");
        peer.sendText("group", String.valueOf(group.id), "进度如何");
        // In enterprise (qun) mode Main opens on 首页; the chats are under 消息.
        main.findViewById(com.chat.yixianglian.R.id.tabMessage).performClick();
        ChatActivity chat = openChatFromList(main, "项目群");
        // Also waits until the chat has loaded the project result.
        waitFor(() -> texts(chat).contains("进度如何") && chat.projectResult != null);

        chat.getBinding().inputEdit.setText("完成接口联调");
        chat.inputBar.sentText.performClick();
        assertNotNull(received(SocketCommands.RECEIVE_MESSAGE, "完成接口联调"));
        waitFor(() -> Integer.valueOf(1).equals(last(chat).getSuccessCode()));

        longPressMenu(chat, "完成接口联调", "添加进度");
        View dialog = chat.getWindow().getDecorView();
        EditText content = dialog.findViewById(unnamed.ResourceIds4.et_follow_content);
        assertNotNull(texts(chat).toString(), content);
        // The follow-up dialog opens with the message's text filled in.
        assertEquals("完成接口联调", content.getText().toString());
        ((android.widget.SeekBar) dialog.findViewById(unnamed.ResourceIds4.sb_follow_progress)).setProgress(40);
        dialog.findViewById(unnamed.ResourceIds4.tv_follow_submit).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertEquals(1, project.follows.size());
            assertEquals("完成接口联调", project.follows.get(0).get("content"));
            assertEquals("40", project.follows.get(0).get("progress"));
        }

        // Typing "@" opens the member picker; the chosen member is mentioned in the text sent.
        chat.getBinding().inputEdit.getText().append("@");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        while (pick != null && !pick.intent.getComponent().getClassName().endsWith("HintUserActivity")) {
            pick = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        }
        assertNotNull(pick);
        org.robolectric.android.controller.ActivityController<?> hintScreen =
                Robolectric.buildActivity(com.chat.yixianglian.mvvm.activity.hintuser.HintUserActivity.class, pick.intent).setup();
        Activity hint = (Activity) hintScreen.get();
        View[] member = new View[1];
        // The one-cell array lets the lambda hand the found view back to the test.
        waitFor(() -> (member[0] = StartScreens.find(hint.getWindow().getDecorView(), "bob")) != null);
        assertNotNull(texts(hint).toString(), member[0]);
        View memberRow = member[0];
        while (!(memberRow.getParent() instanceof RecyclerView)) {
            memberRow = (View) memberRow.getParent();
        }
        memberRow.performClick();
        // The picker sets this result code and finishes; the test then passes the code and intent
        // back to the chat itself.
        assertEquals(527, Shadows.shadowOf(hint).getResultCode());
        assertTrue(hint.isFinishing());
        Shadows.shadowOf(chat).receiveResult(pick.intent, 527, Shadows.shadowOf(hint).getResultIntent());
        // The chosen member is inserted with a trailing space, ready for more text.
        assertEquals("@bob ", chat.getBinding().inputEdit.getText().toString());
        chat.getBinding().inputEdit.getText().append("看一下");
        chat.inputBar.sentText.performClick();
        com.google.gson.JsonObject mention = received(SocketCommands.RECEIVE_MESSAGE, "@bob 看一下");
        assertNotNull(mention);
        // The frame's data.at array lists B's id for the mention.
        assertEquals(String.valueOf(b.id), mention.getAsJsonObject("data").getAsJsonArray("at").get(0).getAsString());
    }
}
