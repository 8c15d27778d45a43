/*
 * Checks that the chat's emoji panel puts the emojis a user picks at the front of its recent list.
 * The test runs the app under Robolectric against StandInServer. Each test starts a fresh server
 * with two befriended users. The test signs in as alice, has bob's peer connection send her a
 * message, opens that chat from its row and opens the emoji panel. It taps the first two emojis of
 * the first page, then the first one again, and checks the list order and the typed text after
 * each step. It then sends the text and waits for bob to receive it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.yixianglian.R;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Model;
import stubs.server.Peer;
import stubs.server.StandInServer;
import stubs.server.StartScreens;

/**
 * Emojis picked in the chat's emoji panel go into the message box and to the front of the
 * panel's recent list (emoji_history, one row per emoji); the message sent with them reaches the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentEmojiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private Model.User alice;
    private Model.User bob;

    @Before
    public void startServer() throws Exception {
        // Every test gets its own server and users, so accounts and friendships never carry over
        // from another test.
        server = StandInServer.start();
        alice = server.addUser("alice", "alice123");
        bob = server.addUser("bob", "bob12345");
        server.befriend(alice, bob);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void pickedEmojiGoesFirstInTheRecentList() throws Exception {
        Activity main = StartScreens.signIn(server, "alice", "alice123").get();
        // Try-with-resources closes bob's connection even when an assertion fails inside.
        try (Peer peer = Peer.connect(server, bob)) {
            // Bob's "hi" gives alice a conversation row with that text, which tapChatRow finds in
            // order to build the chat intent.
            peer.sendText("friend", String.valueOf(alice.id), "hi");
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, StartScreens.tapChatRow(main, "hi")).setup().get();
            StartScreens.settle(Duration.ofMillis(300));
            chat.inputBar.face.performClick();
            StartScreens.settle(Duration.ofMillis(500));

            ViewPager2 pager = chat.findViewById(R.id.emojiPager);
            // ViewPager2 holds its pages in an internal RecyclerView (child 0), and child 0 of
            // that is the first emoji page.
            RecyclerView page = (RecyclerView) ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
            String first = ((TextView) page.getChildAt(0)).getText().toString();
            String second = ((TextView) page.getChildAt(1)).getText().toString();
            page.getChildAt(0).performClick();
            // Pausing here gives the first tap its own, earlier use before the second tap, so the
            // expected order (second first, then first) is well defined.
            awaitRecorded();
            page.getChildAt(1).performClick();
            RecyclerView recent = chat.findViewById(R.id.categoryGrid);
            CategoryAdapter shown = (CategoryAdapter) recent.getAdapter();
            // The list is newest first, so after the taps on first and then second it should read
            // second, first; polling covers the asynchronous update.
            awaitTrue(() -> shown.getData().size() >= 2 && second.equals(shown.getData().get(0).code()));
            assertEquals(first, shown.getData().get(1).code());
            // Used again, an emoji moves to the front and is kept once.
            awaitRecorded();
            page.getChildAt(0).performClick();
            awaitTrue(() -> first.equals(shown.getData().get(0).code()));
            assertEquals(second, shown.getData().get(1).code());
            // Tapping first again must move its single entry to the front rather than add a second
            // row for it.
            assertEquals(1, shown.getData().stream().filter(e -> first.equals(e.code())).count());
            // Each tap also types its emoji, so three taps give first + second + first.
            assertEquals(first + second + first, chat.getBinding().inputEdit.getText().toString());

            chat.inputBar.sentText.performClick();
            // Waits up to 5000 ms for bob's connection to see that exact text; null means it never
            // arrived.
            assertNotNull(peer.await(stubs.server.SocketCommands.RECEIVE_MESSAGE, first + second + first, 5000));
        }
    }

    /** A user's taps are apart in time: the recorded use is stored and the clock moves on. */
    private static void awaitRecorded() throws InterruptedException {
        StartScreens.settle(Duration.ofMillis(100));
        Thread.sleep(100);
        StartScreens.settle(Duration.ofMillis(100));
    }

    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 15 seconds; until then it alternates settle calls with short real sleeps,
        // so both the UI and background work can progress.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            StartScreens.settle(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
