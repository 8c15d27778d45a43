package com.chat.yixianglian.mvvm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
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
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;
import com.chat.yixianglian.mvvm.activity.timer.CreateTasksActivity;
import com.chat.yixianglian.mvvm.activity.timer.ScheduledTasksActivity;
import com.google.gson.JsonObject;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Model;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.ChatSocketManager;
import unnamed.LoginBinding;
import unnamed.SpHelper;

/**
 * The chat tools (T1-T5), each reached the way the app opens it from a signed-in main screen:
 * scheduled messages and reminders from the chat "more" panel, the memorandum from the chat
 * list's "+" menu, important tasks from project management, the mass message from the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatToolsTest {
    private StandInServer server;
    private Model.User alice;
    private Model.User bob;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.setPreference("app_qun", "on");
        alice = server.addUser("alice", "pass123");
        bob = server.addUser("bob", "pass123");
        server.befriend(alice, bob);
        SpHelper.getInstance().putBoolean("isFirstReadXY", true);
        SpHelper.getInstance().putString("userInputLine", server.lineText());
        SpHelper.getInstance().putString("username", "");
        SpHelper.getInstance().putString("password", "");
    }

    @After
    public void tearDown() throws Exception {
        ChatSocketManager.disconnect();
        server.close();
    }

    // ------------------------------------------------------------------ T1 scheduled messages

    @Test
    public void scheduledMessageIsCreatedListedSentAndDeleted() throws Exception {
        ChatActivity chat = openChatWithBob();
        chat.inputBar.more.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        ActivityController<? extends Activity> listController = openNext(() -> click(chat, "定时消息"));
        ScheduledTasksActivity list = (ScheduledTasksActivity) listController.get();
        waitFor(() -> !list.getBinding().refreshLayout.isRefreshing());

        ActivityController<? extends Activity> createController = openNext(() -> list.getBinding().footerBinding.addButton.performClick());
        listController.pause().stop();
        CreateTasksActivity create = (CreateTasksActivity) createController.get();
        // Nothing typed: the title is asked for first, then the time.
        create.getBinding().submitButton.performClick();
        assertEquals(create.getString(com.chat.yixianglian.R.string.CONTENT_REQUIRED), ShadowToast.getTextOfLatestToast());
        create.getBinding().titleEdit.setText("周会提醒");
        create.getBinding().submitButton.performClick();
        assertEquals(create.getString(com.chat.yixianglian.R.string.TIME_REQUIRED), ShadowToast.getTextOfLatestToast());

        create.getBinding().typeText.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        click(create, create.getString(com.chat.yixianglian.R.string.TASK_TYPE_TEXT));
        StartScreens.settle(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, create.getBinding().contentEdit.getVisibility());
        assertEquals(View.GONE, create.getBinding().imageArea.getVisibility());

        long sendTime = pickTime(create, () -> create.getBinding().timeText.performClick(), 5);
        // A text task without text is refused.
        create.getBinding().submitButton.performClick();
        assertEquals(create.getString(com.chat.yixianglian.R.string.TEXT_REQUIRED), ShadowToast.getTextOfLatestToast());
        create.getBinding().contentEdit.setText("三点开周会");
        create.getBinding().submitButton.performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Model.Timer timer;
        synchronized (server.store()) {
            assertEquals(1, server.store().timers.size());
            timer = server.store().timers.values().iterator().next();
        }
        assertEquals("三点开周会", timer.message);
        assertEquals("PRIVATE", timer.targetType);
        assertEquals(String.valueOf(bob.id), timer.targetId);
        assertEquals(sendTime, timer.sendTime);

        // Back on the list, the new task shows.
        createController.pause().stop().destroy();
        listController.restart().resume();
        waitFor(() -> texts(list).stream().anyMatch(t -> t.startsWith("周会提醒")));
        assertTrue(texts(list).toString(), texts(list).contains("三点开周会"));

        // When its time comes the stand-in sends it to Bob.
        synchronized (server.store()) {
            timer.sendTime = System.currentTimeMillis() - 1;
        }
        server.tick();
        synchronized (server.store()) {
            assertEquals(1, timer.status);
            List<Model.Message> conversation = server.store().conversation("friend:" + alice.id + "-" + bob.id);
            assertEquals("三点开周会", conversation.get(conversation.size() - 1).body.get("content").getAsString());
        }

        // Long-press deletes it.
        RecyclerView rows = list.getBinding().recyclerView;
        rows.getChildAt(0).performLongClick();
        StartScreens.settle(Duration.ofMillis(300));
        click(list, "删除");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            assertTrue(server.store().timers.isEmpty());
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Bob has written to Alice; Alice signs in and opens the chat from the chat list's row. */
    private ChatActivity openChatWithBob() throws Exception {
        synchronized (server.store()) {
            JsonObject fields = new JsonObject();
            fields.addProperty("content", "你好");
            server.hub().deliver(server.hub().newMessage(bob.id, "friend", String.valueOf(alice.id), "TextMessage", fields));
        }
        MainActivity main = signIn("alice", "pass123");
        View[] row = new View[1];
        waitFor(() -> (row[0] = StartScreens.find(main.getWindow().getDecorView(), "bob")) != null);
        assertNotNull("chat list row in " + texts(main), row[0]);
        View item = row[0];
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        View rowView = item;
        ChatActivity chat = (ChatActivity) openNext(rowView::performClick).get();
        StartScreens.settle(Duration.ofMillis(200));
        return chat;
    }

    /** Splash -> login typed and pressed -> Main. */
    private static MainActivity signIn(String user, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity login = open(StartScreens.awaitNextActivity(app)).get();
        LoginBinding lb = LoginBinding.bind(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        lb.etUsername.setText(user);
        lb.etPassword.setText(password);
        lb.cbAgreement.setChecked(true);
        lb.btnLogin.performClick();
        return (MainActivity) open(StartScreens.awaitNextActivity(app)).get();
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        assertNotNull("the app started no further screen", intent);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    /** Runs an action that starts a screen, then builds the screen from the started intent. */
    private static ActivityController<? extends Activity> openNext(ThrowingRunnable action) throws Exception {
        action.run();
        Intent next = StartScreens.awaitNextActivity(RuntimeEnvironment.getApplication());
        return open(next);
    }

    /**
     * Picks a time minutes ahead in the date-time dialog the action opens and confirms it.
     * Returns the time picked (to the minute).
     */
    private static long pickTime(Activity activity, Runnable open, int minutesAhead) {
        open.run();
        StartScreens.settle(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutesAhead);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        DatePicker date = first(root, DatePicker.class);
        if (date != null) {
            date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        }
        TimePicker time = first(root, TimePicker.class);
        time.setHour(at.get(Calendar.HOUR_OF_DAY));
        time.setMinute(at.get(Calendar.MINUTE));
        StartScreens.find(root, "确定").performClick();
        StartScreens.settle(Duration.ofMillis(200));
        return at.getTimeInMillis();
    }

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
        View v = StartScreens.find(activity.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in " + texts(activity), v);
        View child = v;
        while (child.getParent() instanceof View) {
            View parent = (View) child.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                StartScreens.settle(Duration.ofMillis(300));
                return;
            }
            if (parent instanceof RecyclerView || child.isClickable()) {
                child.performClick();
                StartScreens.settle(Duration.ofMillis(300));
                return;
            }
            child = parent;
        }
        v.performClick();
        StartScreens.settle(Duration.ofMillis(300));
    }

    private static void waitFor(BooleanSupplier ok) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!ok.getAsBoolean() && System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        StartScreens.settle(Duration.ofMillis(50));
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        StartScreens.collect(activity.getWindow().getDecorView(), out);
        return out;
    }
}
