/*
 * End-to-end tests for the chat tools: each test starts an in-process server with two users who
 * are friends, signs alice in through the real start screens, reaches a tool by tapping views
 * found by their text, and checks both the toasts and the records in the server's store. setUp
 * seeds the preferences the app reads at launch, and tearDown closes the socket before stopping
 * the server. Screens that an action starts are captured through openNext or startedBy, which
 * first drop intents started earlier. Waits poll with waitFor, and the store is read and written
 * while holding its lock, because server threads change it too.
 */
package com.chat.yixianglian.mvvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.important_tasks.ImportantTasksActivity;
import com.chat.yixianglian.mvvm.activity.memorandum.MemorandumActivity;
import com.chat.yixianglian.mvvm.activity.projectManagement.ProjectManagementActivity;
import com.chat.yixianglian.mvvm.activity.remind.MessageRemindActivity;
import com.chat.yixianglian.mvvm.activity.remind.MessageRemindListActivity;
import com.chat.yixianglian.mvvm.activity.sendmass.SendMassActivity;
import com.chat.yixianglian.mvvm.activity.timer.CreateTasksActivity;
import com.chat.yixianglian.mvvm.activity.timer.ScheduledTasksActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Model;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.ChatSocketManager;
import unnamed.PageConfigStore;
import unnamed.SpHelper;

/**
 * The chat tools, each reached the way the app opens it from a signed-in main screen:
 * scheduled messages and reminders from the chat "more" panel, the memorandum from the chat
 * list's "+" menu, important tasks from project management, the mass message from the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatToolsTest {
    /**
     * Started afresh in setUp for each test and closed in tearDown, so no store state carries over
     * between tests.
     */
    private StandInServer server;
    /** The chat screen openChatWithBob opened. */
    private ActivityController<? extends Activity> chatController;
    /**
     * alice is the user each test signs in as; bob is her friend and the other party of most
     * chats.
     */
    private Model.User alice;
    private Model.User bob;

    /**
     * Runs before each test: it starts the server, creates and befriends the two users, and writes
     * the preferences the app reads when it launches.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Sets the server preference app_qun to on before any screen asks for it.
        server.setPreference("app_qun", "on");
        alice = server.addUser("alice", "pass123");
        bob = server.addUser("bob", "pass123");
        server.befriend(alice, bob);
        // Marks the first-read prompt as already seen, points the app's line preference at this
        // server's lineText, and clears the stored credentials so sign-in goes through
        // StartScreens.signIn.
        SpHelper.getInstance().putBoolean("isFirstReadXY", true);
        SpHelper.getInstance().putString("userInputLine", server.lineText());
        SpHelper.getInstance().putString("username", "");
        SpHelper.getInstance().putString("password", "");
    }

    @After
    public void tearDown() throws Exception {
        // The socket is closed before the server, so the connection is torn down while its far end
        // still exists.
        ChatSocketManager.disconnect();
        server.close();
    }

    // ------------------------------------------------------------------ scheduled messages

    @Test
    public void scheduledMessageIsCreatedListedSentAndDeleted() throws Exception {
        // Follows one scheduled message through its life: opened from the chat more panel, checked
        // for missing fields, created, shown in the list, sent when due, then deleted by
        // long-press.
        ChatActivity chat = openChatWithBob();
        chat.inputBar.more.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        // The entry is tapped by its label in the more panel that the previous click opened;
        // openNext builds the screen from the intent that tap started.
        ActivityController<? extends Activity> listController = openNext(() -> click(chat, "定时消息"));
        ScheduledTasksActivity list = (ScheduledTasksActivity) listController.get();
        // The add button is used only after the list has finished its first refresh.
        waitFor(() -> !list.getBinding().refreshLayout.isRefreshing());

        ActivityController<? extends Activity> createController = openNext(() -> list.getBinding().footerBinding.addButton.performClick());
        // The list is paused and stopped as Android would do when the create screen covers it; its
        // later restart and resume make it load again.
        listController.pause().stop();
        CreateTasksActivity create = (CreateTasksActivity) createController.get();
        // Nothing typed: the title is asked for first, then the time.
        create.getBinding().submitButton.performClick();
        assertEquals(create.getString(com.chat.yixianglian.R.string.CONTENT_REQUIRED), ShadowToast.getTextOfLatestToast());
        create.getBinding().titleEdit.setText("周会提醒");
        create.getBinding().submitButton.performClick();
        assertEquals(create.getString(com.chat.yixianglian.R.string.TIME_REQUIRED), ShadowToast.getTextOfLatestToast());

        // Choosing the text type from the type dialog shows the text field and hides the image
        // area, as the two visibility checks confirm.
        create.getBinding().typeText.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        click(create, create.getString(com.chat.yixianglian.R.string.TASK_TYPE_TEXT));
        StartScreens.settle(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, create.getBinding().contentEdit.getVisibility());
        assertEquals(View.GONE, create.getBinding().imageArea.getVisibility());
        // 提交 is laid out within the screen, not squeezed below its bottom edge.
        View submit = create.getBinding().submitButton;
        // Window coordinates of the submit button; its bottom edge, top plus height, must be no
        // lower than the decor view's height.
        int[] at = new int[2];
        submit.getLocationInWindow(at);
        assertTrue(submit.getHeight() > 0 && at[1] + submit.getHeight() <= create.getWindow().getDecorView().getHeight());

        // The time is five minutes ahead and rounded down to the minute; the same value must come
        // back later as the stored timer's sendTime.
        long sendTime = pickTime(create, () -> create.getBinding().timeText.performClick(), 5);
        // A text task without text is refused.
        create.getBinding().submitButton.performClick();
        assertEquals(create.getString(com.chat.yixianglian.R.string.TEXT_REQUIRED), ShadowToast.getTextOfLatestToast());
        create.getBinding().contentEdit.setText("三点开周会");
        create.getBinding().submitButton.performClick();
        // waitFor returns silently after its timeout, so the toast is asserted again to fail with
        // a clear message.
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Model.Timer timer;
        // The store is shared with the server's threads, so it is read only while holding its
        // lock; exactly one timer is expected at this point.
        synchronized (server.store()) {
            assertEquals(1, server.store().timers.size());
            timer = server.store().timers.values().iterator().next();
        }
        assertEquals("三点开周会", timer.message);
        // Created from the chat with bob, the timer targets that private conversation by bob's id.
        assertEquals("PRIVATE", timer.targetType);
        assertEquals(String.valueOf(bob.id), timer.targetId);
        assertEquals(sendTime, timer.sendTime);

        // Back on the list, the new task shows.
        createController.pause().stop().destroy();
        // Bringing the list back through restart and resume is what makes it reload and show the
        // new task; the title row is matched by prefix and the content by exact text.
        listController.restart().resume();
        waitFor(() -> texts(list).stream().anyMatch(t -> t.startsWith("周会提醒")));
        assertTrue(texts(list).toString(), texts(list).contains("三点开周会"));

        // When its time comes the stand-in sends it to Bob.
        synchronized (server.store()) {
            // The timer is made due by moving its send time into the past; the assertions straight
            // after tick expect tick to have sent it by the time it returns.
            timer.sendTime = System.currentTimeMillis() - 1;
        }
        server.tick();
        synchronized (server.store()) {
            assertEquals(1, timer.status);
            // The conversation key is built from the two user ids, and the last message in it must
            // carry the timer's text.
            List<Model.Message> conversation = server.store().conversation("friend:" + alice.id + "-" + bob.id);
            assertEquals("三点开周会", conversation.get(conversation.size() - 1).body.get("content").getAsString());
        }

        // Long-press deletes it.
        longPressRow(list, "三点开周会");
        // The long-press row shows a menu whose 删除 entry deletes the task; success is seen both in
        // the toast and in the emptied timer store.
        click(list, "删除");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            assertTrue(server.store().timers.isEmpty());
        }
    }

    /**
     * Covers the image type: a task is refused without a picture, then a picture is chosen,
     * uploaded, and its URL is stored on the timer.
     */
    @Test
    public void scheduledImageTaskCarriesTheUploadedPicture() throws Exception {
        // Media read permissions are granted ahead of time, so tapping the image area opens the
        // picker screen and not a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        ChatActivity chat = openChatWithBob();
        chat.inputBar.more.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        ActivityController<? extends Activity> listController = openNext(() -> click(chat, "定时消息"));
        ScheduledTasksActivity list = (ScheduledTasksActivity) listController.get();
        // Unlike the text test, the add button is tapped without first waiting for the list to
        // refresh.
        CreateTasksActivity create = (CreateTasksActivity) openNext(() -> list.getBinding().footerBinding.addButton.performClick()).get();
        listController.pause().stop();
        create.getBinding().titleEdit.setText("新品海报");
        create.getBinding().typeText.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        click(create, create.getString(com.chat.yixianglian.R.string.TASK_TYPE_IMAGE));
        StartScreens.settle(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, create.getBinding().imageArea.getVisibility());
        assertEquals(View.GONE, create.getBinding().contentEdit.getVisibility());
        pickTime(create, () -> create.getBinding().timeText.performClick(), 5);
        // No picture uploaded yet: refused.
        create.getBinding().submitButton.performClick();
        assertEquals(create.getString(com.chat.yixianglian.R.string.IMAGE_REQUIRED), ShadowToast.getTextOfLatestToast());

        // startedBy captures only the intent, so the picker screen is never built; its class name
        // must belong to the picture selector library.
        Intent picker = startedBy(() -> create.getBinding().imageArea.performClick());
        assertTrue(picker.getComponent().getClassName(), picker.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        File png = new File(create.getCacheDir(), "poster.png");
        // A real 8 by 8 PNG is written to the cache, and its bytes are kept to compare against
        // what the server stores.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] pngBytes = Files.readAllBytes(png.toPath());
        LocalMedia media = LocalMedia.create();
        media.setPath(png.getAbsolutePath());
        media.setRealPath(png.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calls the selector's result listener directly with one picked file, just as the picker
        // does once the user confirms a choice.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // The upload runs asynchronously, so the view model's imageUri stays empty until it
        // finishes; once set, it must start with http.
        waitFor(() -> !create.getViewModel().getImageUri().isEmpty());
        assertTrue(create.getViewModel().getImageUri(), create.getViewModel().getImageUri().startsWith("http"));
        // The picture is up: its done mark shows.
        android.widget.ImageView done = create.getBinding().imageDoneIcon;
        waitFor(() -> done.getVisibility() == View.VISIBLE);
        assertTrue(done.getDrawable() != null && done.getDrawable().getIntrinsicWidth() > 0);

        create.getBinding().submitButton.performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            Model.Timer timer = server.store().timers.values().iterator().next();
            assertEquals("ImageMessage", timer.ctype);
            assertEquals(create.getViewModel().getImageUri(), timer.imageUri);
            // Some object in the server's object store must hold exactly the PNG's bytes, which
            // shows the file itself was uploaded.
            assertTrue(server.store().objects.values().stream().anyMatch(data -> java.util.Arrays.equals(data, pngBytes)));
        }
    }

    // ------------------------------------------------------------------ message reminders

    @Test
    public void reminderIsSetOnOwnMessageListedAndCancelled() throws Exception {
        // Covers reminders on alice's own message: it sets one, checks both it and a reminder from
        // bob when they fire, replies through the popup, then cancels from the reminder list.
        Model.Message own;
        Model.Reminder bobsReminder;
        // alice's message to bob is delivered before the chat opens, so it is already in the chat
        // when the chat loads.
        synchronized (server.store()) {
            JsonObject fields = new JsonObject();
            fields.addProperty("content", "明早九点开会");
            own = server.hub().newMessage(alice.id, "friend", String.valueOf(bob.id), "TextMessage", fields);
            server.hub().deliver(own);
        }
        ChatActivity chat = openChatWithBob();
        longPressMessage(chat, "明早九点开会");
        // The long-press menu is an XPopup, reached through popupMenuEntry, and not through click.
        ActivityController<? extends Activity> remindController = openNext(() -> popupMenuEntry(chat, "提醒").performClick());
        chatController.pause();
        MessageRemindActivity remind = (MessageRemindActivity) remindController.get();
        // No time picked: refused.
        remind.getBinding().submitButton.performClick();
        assertEquals("请选择提醒时间", ShadowToast.getTextOfLatestToast());
        long remindTime = pickTime(remind, () -> remind.getBinding().timeText.performClick(), 5);
        remind.getBinding().submitButton.performClick();
        // A successful submit finishes the reminder screen; the toast is checked after the screen
        // is finishing.
        waitFor(remind::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Model.Reminder reminder;
        synchronized (server.store()) {
            assertEquals(1, server.store().reminders.size());
            reminder = server.store().reminders.values().iterator().next();
            assertEquals(own.uid, reminder.messageUId);
            // In a private chat the only target is the other user, so the targets list is exactly
            // bob's id.
            assertEquals(List.of(bob.id), reminder.targets);
            assertEquals(remindTime, reminder.remindTime);
        }
        // The reminder screen closes and the chat is shown again.
        remindController.pause();
        // Pausing the reminder screen, then resuming the chat, then stopping and destroying the
        // reminder screen follows the order Android uses when a finishing screen gives way to the
        // one below it.
        chatController.resume();
        remindController.stop().destroy();

        // Bob has asked Alice for a reply too. When the times come, Alice is told who has not
        // replied to her, and Bob's reminder pops up with its message.
        synchronized (server.store()) {
            JsonObject fields = new JsonObject();
            fields.addProperty("content", "周五前交报价");
            Model.Message bobs = server.hub().newMessage(bob.id, "friend", String.valueOf(alice.id), "TextMessage", fields);
            server.hub().deliver(bobs);
            // bob's reminder is written into the store by hand: it targets alice in their private
            // chat and is already due.
            bobsReminder = new Model.Reminder();
            bobsReminder.id = server.store().nextId();
            bobsReminder.creatorId = bob.id;
            bobsReminder.messageUId = bobs.uid;
            bobsReminder.chatType = "friend";
            bobsReminder.conversationId = String.valueOf(alice.id);
            bobsReminder.targets.add(alice.id);
            bobsReminder.remindTime = System.currentTimeMillis() - 1;
            server.store().reminders.put(bobsReminder.id, bobsReminder);
            // Both reminders are now due, so a single tick fires both of them.
            reminder.remindTime = System.currentTimeMillis() - 1;
        }
        // Closing the reminder screen leaves the socket up (the chat is still shown).
        assertTrue(server.hub().online(alice.id));
        // After tick the chat should show two popups, one holding 去聊天 and one holding 知道了, and the
        // wait is for both.
        server.tick();
        waitFor(() -> StartScreens.find(chat.getWindow().getDecorView(), "去聊天") != null
                && StartScreens.find(chat.getWindow().getDecorView(), "知道了") != null);
        // A fired reminder is expected to have status 1.
        assertEquals(1, reminder.status);
        // The parent of each button stands for its popup, and the rows collected from each one
        // must contain the user name and the reminded message.
        View unreplied = (View) StartScreens.find(chat.getWindow().getDecorView(), "知道了").getParent();
        View asked = (View) StartScreens.find(chat.getWindow().getDecorView(), "去聊天").getParent();
        assertTrue(rows(unreplied).toString(), rows(unreplied).containsAll(List.of("bob", "明早九点开会")));
        assertTrue(rows(asked).toString(), rows(asked).containsAll(List.of("bob", "周五前交报价")));
        // The reply popup's "去聊天" and the unreplied popup's row open the chat with Bob.
        Intent toBob = startedBy(() -> asked.findViewById(com.chat.yixianglian.R.id.tv_go_chat).performClick());
        assertEquals(ChatActivity.class.getName(), toBob.getComponent().getClassName());
        // targetIdOf reads the id that the started screen was configured with, so this checks that
        // the tap would open bob's chat.
        assertEquals(String.valueOf(bob.id), targetIdOf(toBob));
        // In the unreplied popup, reminder_body is a list whose bob row is tapped; the chat it
        // opens must load bob's message.
        ActivityController<? extends Activity> bobChat = openNext(
                () -> listEntry(unreplied.findViewById(com.chat.yixianglian.R.id.reminder_body), "bob").performClick());
        chatController.pause();
        waitFor(() -> StartScreens.find(((ChatActivity) bobChat.get()).getBinding().recyclerView, "周五前交报价") != null);
        assertNotNull(StartScreens.find(((ChatActivity) bobChat.get()).getBinding().recyclerView, "周五前交报价"));
        assertEquals(String.valueOf(bob.id), targetIdOf(bobChat.getIntent()));
        bobChat.pause();
        chatController.resume();
        bobChat.stop().destroy();
        // The reply popup sends the typed reply, which answers Bob's reminder.
        ((android.widget.EditText) asked.findViewById(com.chat.yixianglian.R.id.reminder_body)).setText("明天给你");
        // In the reply popup the same id reminder_body is an editable field; confirming sends the
        // typed reply to bob.
        asked.findViewById(com.chat.yixianglian.R.id.tv_confirm).performClick();
        // The server marks bob's reminder with status 2 once alice's reply arrives; the wait polls
        // under the store lock.
        waitFor(() -> {
            synchronized (server.store()) {
                return bobsReminder.status == 2;
            }
        });
        synchronized (server.store()) {
            assertEquals(2, bobsReminder.status);
            List<Model.Message> conversation = server.store().conversation("friend:" + alice.id + "-" + bob.id);
            assertEquals("明天给你", conversation.get(conversation.size() - 1).body.get("content").getAsString());
        }
        // A single 知道了 tap is expected to close both popups, as the two null checks that follow
        // show.
        click(chat, "知道了");
        waitFor(() -> StartScreens.find(chat.getWindow().getDecorView(), "知道了") == null);
        assertEquals(null, StartScreens.find(chat.getWindow().getDecorView(), "去聊天"));
        assertEquals(null, StartScreens.find(chat.getWindow().getDecorView(), "知道了"));

        // The list (chat "more" panel) shows it and cancels it.
        chat.inputBar.more.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        // The reminder list is opened from the chat more panel; tapping the message and then 取消提醒
        // cancels the reminder, which moves it to status 3.
        MessageRemindListActivity list = (MessageRemindListActivity) openNext(() -> click(chat, "消息提醒")).get();
        chatController.pause();
        waitFor(() -> texts(list).contains("明早九点开会"));
        click(list, "明早九点开会");
        click(list, "取消提醒");
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            assertEquals(3, reminder.status);
        }
    }

    /** In a group, members chosen and then cleared with 取消 are not reminded: members are asked for again. */
    @Test
    public void groupReminderForgetsMembersClearedWithCancel() throws Exception {
        // Creates a group that holds both users and a message from alice, then checks that members
        // picked and then cleared with 取消 are not reminded.
        Model.Group group = server.addGroup("周末群", alice, bob);
        synchronized (server.store()) {
            JsonObject fields = new JsonObject();
            fields.addProperty("content", "周六爬山");
            server.hub().deliver(server.hub().newMessage(alice.id, "group", String.valueOf(group.id), "TextMessage", fields));
        }
        MainActivity main = signIn();
        // The message tab is tapped again on each poll, because the main screen can switch tabs
        // after applying its preferences; the wait ends once the group row shows.
        waitFor(() -> {
            main.findViewById(com.chat.yixianglian.R.id.tabMessage).performClick();
            StartScreens.settle(Duration.ofMillis(100));
            return StartScreens.find(main.getWindow().getDecorView(), "周末群") != null;
        });
        // Intents left over from sign-in are dropped, so the chat is opened from the intent that
        // tapChatRow returns.
        drainStartedActivities();
        chatController = StartScreens.open(StartScreens.tapChatRow(main, "周末群"));
        ChatActivity chat = (ChatActivity) chatController.get();
        longPressMessage(chat, "周六爬山");
        MessageRemindActivity remind = (MessageRemindActivity) openNext(() -> popupMenuEntry(chat, "提醒").performClick()).get();
        chatController.pause();
        remind.getBinding().membersText.performClick();
        waitFor(() -> StartScreens.find(remind.getWindow().getDecorView(), "完成") != null);
        click(remind, "bob");
        click(remind, "完成");
        // Confirming with 完成 shows the picked member's name in the members field.
        assertEquals("bob", remind.getBinding().membersText.getText().toString());
        remind.getBinding().membersText.performClick();
        waitFor(() -> StartScreens.find(remind.getWindow().getDecorView(), "完成") != null);
        // Reopening the picker and pressing 取消 empties the members field, so a submit that already
        // has a time set is refused.
        click(remind, "取消");
        assertEquals("", remind.getBinding().membersText.getText().toString());
        pickTime(remind, () -> remind.getBinding().timeText.performClick(), 5);
        remind.getBinding().submitButton.performClick();
        // The refusal asks for members, and no reminder reaches the store.
        assertEquals("请选择提醒成员", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertTrue(server.store().reminders.isEmpty());
        }
    }

    // ------------------------------------------------------------------ memorandum

    @Test
    public void memoAndDatedReminderAreSavedListedAndDeleted() throws Exception {
        // Covers the memorandum: a blank entry is refused, a plain memo and a dated reminder are
        // saved, and one is deleted by long-press.
        MainActivity main = signIn();
        main.findViewById(com.chat.yixianglian.R.id.tabMessage).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        // The chat list's plus menu holds the memorandum entry, reached through third_menu_layout.
        main.findViewById(com.chat.yixianglian.R.id.plusButton).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        MemorandumActivity memo = (MemorandumActivity) openNext(
                () -> main.findViewById(com.chat.yixianglian.R.id.third_menu_layout).performClick()).get();
        waitFor(() -> !memo.getBinding().refreshLayout.isRefreshing());

        // An empty memo is not saved.
        memo.getBinding().inputEditText.setText("  ");
        // The input holds only spaces, yet the submit is still refused with the empty-input tip.
        memo.getBinding().subtitleText.performClick();
        assertEquals(memo.getString(com.chat.yixianglian.R.string.input_empty_tip), ShadowToast.getTextOfLatestToast());

        memo.getBinding().inputEditText.setText("买牛奶");
        memo.getBinding().subtitleText.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        click(memo, "添加备忘录");
        waitFor(() -> rows(memo.getBinding().recyclerView).contains("买牛奶"));
        assertTrue(rows(memo.getBinding().recyclerView).toString(), rows(memo.getBinding().recyclerView).contains("买牛奶"));
        // A successful save empties the input field.
        assertEquals("", memo.getBinding().inputEditText.getText().toString());

        memo.getBinding().inputEditText.setText("交房租");
        memo.getBinding().subtitleText.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        // pickTime opens the dialog through the 日程提醒 entry and sets the time ten minutes ahead;
        // the memo saved this way must have type REMINDER and that remindTime.
        long remindTime = pickTime(memo, () -> click(memo, "日程提醒"), 10);
        waitFor(() -> rows(memo.getBinding().recyclerView).contains("交房租"));
        assertTrue(rows(memo.getBinding().recyclerView).toString(), rows(memo.getBinding().recyclerView).contains("交房租"));
        synchronized (server.store()) {
            assertEquals(2, server.store().memos.size());
            Model.Memo dated = server.store().memos.values().stream().filter(m -> m.content.equals("交房租")).findFirst().get();
            assertEquals("REMINDER", dated.memoType);
            assertEquals(remindTime, dated.remindTime);
        }

        // Long-press deletes one.
        longPressRow(memo, "买牛奶");
        // The long-press asks for confirmation, and after 确定 only the dated memo is left in the
        // store.
        click(memo, "确定");
        waitFor(() -> !rows(memo.getBinding().recyclerView).contains("买牛奶"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertEquals(1, server.store().memos.size());
            assertEquals("交房租", server.store().memos.values().iterator().next().content);
        }
    }

    // ------------------------------------------------------------------ important tasks

    @Test
    public void importantTaskOpensItsChatAndTakesAQuickQuotedReply() throws Exception {
        // Builds a project with its own group in the store, holding a message from bob that
        // mentions alice, then checks the important-tasks screen, its quick reply, and opening the
        // group chat.
        Model.Group projectGroup;
        synchronized (server.store()) {
            projectGroup = new Model.Group();
            // Group ids come from the store's groupIds counter, while other records use nextId.
            projectGroup.id = server.store().groupIds.incrementAndGet();
            projectGroup.name = "新品项目群";
            projectGroup.ownerId = alice.id;
            for (Model.User u : List.of(alice, bob)) {
                Model.Member member = new Model.Member();
                member.userId = u.id;
                // alice owns the group and bob is a plain member.
                member.memberType = u == alice ? "OWNER" : "MEMBER";
                projectGroup.members.put(u.id, member);
            }
            server.store().groups.put(projectGroup.id, projectGroup);
            Model.Project project = new Model.Project();
            project.id = server.store().nextId();
            project.creatorId = alice.id;
            project.ownerId = alice.id;
            project.memberIds.add(bob.id);
            project.projectName = "新品发布";
            project.projectGroupId = projectGroup.id;
            server.store().projects.put(project.id, project);
            JsonObject fields = new JsonObject();
            fields.addProperty("content", "@alice 明天交方案");
            // The at array lists alice's id next to the message text that starts with @alice.
            com.google.gson.JsonArray at = new com.google.gson.JsonArray();
            at.add(String.valueOf(alice.id));
            fields.add("at", at);
            server.hub().deliver(server.hub().newMessage(bob.id, "group", String.valueOf(projectGroup.id), "TextMessage", fields));
        }
        MainActivity main = signIn();
        ProjectManagementActivity projects = (ProjectManagementActivity) openNext(
                () -> click(main, main.getString(com.chat.yixianglian.R.string.i7_home_project))).get();
        ImportantTasksActivity tasks = (ImportantTasksActivity) openNext(
                () -> projects.getBinding().importantTasksButton.performClick()).get();
        waitFor(() -> texts(tasks).stream().anyMatch(t -> t.contains("明天交方案")));
        // The task row shows the sender's name, a full-width colon, and then the message text.
        assertTrue(texts(tasks).toString(), texts(tasks).contains("bob：@alice 明天交方案"));

        // The quick-reply menu offers canned replies; choosing 收到 should post a second message
        // into the group conversation.
        click(tasks, "快捷回复");
        click(tasks, "收到");
        String key = "group:" + projectGroup.id;
        waitFor(() -> {
            synchronized (server.store()) {
                return server.store().conversation(key).size() == 2;
            }
        });
        synchronized (server.store()) {
            Model.Message reply = server.store().conversation(key).get(1);
            assertEquals(alice.id, reply.from);
            assertEquals("收到", reply.body.get("content").getAsString());
            // The reply's body also carries the text of the message it answers, so it is a quoted
            // reply and not only the word.
            assertTrue(reply.body.toString(), reply.body.toString().contains("明天交方案"));
        }

        // The row that opens the chat is labelled with the group name and the project name,
        // separated by two spaces, and it must start the chat screen aimed at the group.
        Intent chat = startedBy(() -> click(tasks, "新品项目群  新品发布"));
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(projectGroup.id), targetIdOf(chat));
    }

    // ------------------------------------------------------------------ mass message

    @Test
    public void massMessageGoesToEachChosenFriend() throws Exception {
        // A third user is added and befriended, so the mass message has two recipients.
        Model.User carol = server.addUser("carol", "pass123");
        server.befriend(alice, carol);
        MainActivity main = signIn();
        main.findViewById(com.chat.yixianglian.R.id.tabMe).performClick();
        waitFor(() -> StartScreens.find(main.getWindow().getDecorView(), "群发消息") != null);
        click(main, "群发消息");
        // Both buttons show as the menu opens, before any friend is tapped.
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("全选", main.getString(com.chat.yixianglian.R.string.confirm))));
        click(main, "bob");
        click(main, "carol");
        SendMassActivity mass = (SendMassActivity) openNext(() -> click(main, main.getString(com.chat.yixianglian.R.string.confirm))).get();
        // After choosing two friends the mass screen states the count.
        assertTrue(texts(mass).toString(), texts(mass).contains("您将发送消息到2个好友"));

        // Nothing typed: nothing is sent.
        mass.getBinding().titleBar.rightImage.performClick();
        assertEquals(mass.getString(com.chat.yixianglian.R.string.MESSAGE_EMPTY), ShadowToast.getTextOfLatestToast());
        mass.getBinding().messageInput.setText("周五聚餐");
        mass.getBinding().titleBar.rightImage.performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            for (Model.User friend : List.of(bob, carol)) {
                List<Model.Message> conversation = server.store().conversation(
                        "friend:" + Math.min(alice.id, friend.id) + "-" + Math.max(alice.id, friend.id));
                assertEquals("周五聚餐", conversation.get(conversation.size() - 1).body.get("content").getAsString());
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity signIn() throws Exception {
        // Signs alice in through the real start screens, then lets the main screen settle for 300
        // ms.
        MainActivity main = (MainActivity) StartScreens.signIn(server, "alice", "pass123").get();
        StartScreens.settle(Duration.ofMillis(300));
        return main;
    }

    /** Bob has written to Alice; Alice signs in and opens the chat from the chat list's row. */
    private ChatActivity openChatWithBob() throws Exception {
        // The message from bob is delivered before sign-in, so the chat list has a bob row to tap.
        synchronized (server.store()) {
            JsonObject fields = new JsonObject();
            fields.addProperty("content", "你好");
            server.hub().deliver(server.hub().newMessage(bob.id, "friend", String.valueOf(alice.id), "TextMessage", fields));
        }
        MainActivity main = signIn();
        // A one-element array lets the lambda inside waitFor hand the found row back out.
        View[] row = new View[1];
        // The message tab, once the main screen has applied the preferences (which pick the tab).
        waitFor(() -> {
            main.findViewById(com.chat.yixianglian.R.id.tabMessage).performClick();
            StartScreens.settle(Duration.ofMillis(100));
            return (row[0] = StartScreens.find(main.getWindow().getDecorView(), "bob")) != null;
        });
        assertNotNull("chat list row in " + texts(main), row[0]);
        drainStartedActivities();
        // The controller is stored in the field, so tests can pause and resume the chat around the
        // screens they open.
        chatController = StartScreens.open(StartScreens.tapChatRow(main, "bob"));
        ChatActivity chat = (ChatActivity) chatController.get();
        StartScreens.settle(Duration.ofMillis(200));
        return chat;
    }

    /**
     * Lets the actions passed to openNext and startedBy throw checked exceptions.
     */
    interface ThrowingRunnable {
        void run() throws Exception;
    }

    /** Forgets screens started earlier (the splash screen's own late start of Main, say). */
    private static void drainStartedActivities() {
        // A short settle first lets pending starts happen, then every queued intent is dropped, so
        // the next one read belongs to the action that follows.
        StartScreens.settle(Duration.ofMillis(50));
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Runs an action that starts a screen and returns the intent it started. */
    private static Intent startedBy(ThrowingRunnable action) throws Exception {
        drainStartedActivities();
        action.run();
        // Waits for the next started intent; a null means the action started nothing, and the
        // assert fails with that message.
        Intent next = StartScreens.awaitNextActivity(RuntimeEnvironment.getApplication());
        assertNotNull("the app started no further screen", next);
        return next;
    }

    /** The targetId a screen was started with (BaseActivity passes it through PageConfigStore). */
    private static String targetIdOf(Intent intent) {
        // Screen settings are kept by class name, so this reads the targetId of the last
        // configuration stored for that screen class.
        return PageConfigStore.getInstance().get(intent.getComponent().getClassName()).getString("targetId");
    }

    /** The entry of the message long-press menu (an XPopup over the chat) that shows the label. */
    private static View popupMenuEntry(Activity activity, String label) {
        // The first popup view found by a depth-first search of the screen's decor view, whose
        // recyclerView holds the menu rows.
        com.lxj.xpopup.core.BasePopupView popup = first(activity.getWindow().getDecorView(), com.lxj.xpopup.core.BasePopupView.class);
        assertNotNull("no long-press menu", popup);
        return listEntry(popup.findViewById(com.chat.yixianglian.R.id.recyclerView), label);
    }

    /** The row of a list shown in a popup that shows the label. */
    private static View listEntry(RecyclerView list, String label) {
        assertNotNull("no list", list);
        // The popup's list is laid out when the popup is drawn; here it is measured and laid out itself.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // The label may sit in a view nested inside a row, so the loop below climbs until it
        // reaches the list's direct child, which is the row itself.
        View entry = StartScreens.find(list, label);
        assertNotNull(label + " in " + rows(list), entry);
        while (entry.getParent() != list) {
            entry = (View) entry.getParent();
        }
        return entry;
    }

    /** Long-presses the chat message that shows the text, once it has arrived. */
    private static void longPressMessage(ChatActivity chat, String text) throws InterruptedException {
        waitFor(() -> StartScreens.find(chat.getBinding().recyclerView, text) != null);
        View message = StartScreens.find(chat.getBinding().recyclerView, text);
        // Climbs from the text view to the nearest ancestor with a long-click listener, which is
        // the view that opens the message menu.
        while (!message.hasOnLongClickListeners()) {
            message = (View) message.getParent();
        }
        message.performLongClick();
        StartScreens.settle(Duration.ofMillis(300));
    }

    /** Long-presses the RecyclerView row that shows the text. */
    private static void longPressRow(Activity activity, String text) {
        View v = StartScreens.find(activity.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in " + texts(activity), v);
        // Climbs to the list's direct child, so the long-press lands on the row and its handler
        // sees the whole item.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        StartScreens.settle(Duration.ofMillis(300));
    }

    /** Runs an action that starts a screen, then builds the screen from the started intent. */
    private static ActivityController<? extends Activity> openNext(ThrowingRunnable action) throws Exception {
        // Dropping earlier intents before the action ensures the screen built is the one this
        // action started.
        drainStartedActivities();
        action.run();
        Intent next = StartScreens.awaitNextActivity(RuntimeEnvironment.getApplication());
        return StartScreens.open(next);
    }

    /**
     * Picks a time minutes ahead in the date-time dialog the action opens and confirms it.
     * Returns the time picked (to the minute).
     */
    private static long pickTime(Activity activity, Runnable open, int minutesAhead) {
        // The dialog shown last after open runs is taken as the date-time dialog.
        open.run();
        StartScreens.settle(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The time is set ahead by minutesAhead, with seconds and milliseconds zeroed, for example
        // 10:57:42 plus 5 gives 11:02:00.000, matching the minute precision of the pickers.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutesAhead);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // Some dialogs pick only a time, so the date picker is optional, while a time picker is
        // required.
        DatePicker date = first(root, DatePicker.class);
        if (date != null) {
            date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        }
        TimePicker time = first(root, TimePicker.class);
        time.setHour(at.get(Calendar.HOUR_OF_DAY));
        time.setMinute(at.get(Calendar.MINUTE));
        // Confirming with 确定 stores the picked values; the returned millis are what the tests
        // compare against stored times.
        StartScreens.find(root, "确定").performClick();
        StartScreens.settle(Duration.ofMillis(200));
        return at.getTimeInMillis();
    }

    /**
     * Depth-first, pre-order search that returns the view itself if it matches, else the first
     * match among its descendants, else null.
     */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the visible entry showing the text: a row of a list (menus) through its list, a row
     * of a RecyclerView or a plain view through the nearest clickable view holding it.
     */
    private static void click(Activity activity, String text) {
        // The view showing the text is found first; the loop then walks up its ancestors to decide
        // how to tap it.
        View v = StartScreens.find(activity.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in " + texts(activity), v);
        View child = v;
        while (child.getParent() instanceof View) {
            View parent = (View) child.getParent();
            // For rows of an AdapterView, such as dialog menus, the item click goes through the
            // list, so its item listener runs with the right position.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                // A touch first, as a finger gives: DialogX menus take an item click only after
                // the touch that led to it.
                float x = child.getLeft() + child.getWidth() / 2f;
                // The touch is aimed at the centre of the row, in the list's own coordinates.
                float y = child.getTop() + child.getHeight() / 2f;
                long now = android.os.SystemClock.uptimeMillis();
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_CANCEL, x, y, 0));
                int position = list.getPositionForView(child);
                // DialogX takes one menu tap per 100 ms of the (real) clock.
                try {
                    // 150 ms of real time passes, more than the 100 ms the menu needs between
                    // taps, so two menu clicks in a row are both taken.
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                StartScreens.settle(Duration.ofMillis(300));
                return;
            }
            // A RecyclerView row, or the first clickable view on the way up, takes the click
            // itself.
            if (parent instanceof RecyclerView || child.isClickable()) {
                child.performClick();
                StartScreens.settle(Duration.ofMillis(300));
                return;
            }
            child = parent;
        }
        // Reached when no ancestor qualified; the found view is clicked directly.
        v.performClick();
        StartScreens.settle(Duration.ofMillis(300));
    }

    private static void waitFor(BooleanSupplier ok) throws InterruptedException {
        // Polls for at most 15 seconds of real time; on timeout it returns without failing, so
        // callers assert the condition after it.
        long end = System.currentTimeMillis() + 15_000;
        while (!ok.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round lets the main looper run for 50 ms and then sleeps 50 ms, giving both the
            // UI thread and background work a chance to progress.
            StartScreens.settle(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        StartScreens.settle(Duration.ofMillis(50));
    }

    /**
     * All texts that StartScreens.collect gathers under the given view, used for list contents and
     * assertion messages.
     */
    private static List<String> rows(View list) {
        List<String> out = new ArrayList<>();
        StartScreens.collect(list, out);
        return out;
    }

    /**
     * The same collection taken over the whole window of the screen.
     */
    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        StartScreens.collect(activity.getWindow().getDecorView(), out);
        return out;
    }
}
