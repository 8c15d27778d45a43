package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.chat.yixianglian.R;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Model;
import stubs.server.StandInServer;
import stubs.server.StartScreens;

/** P1-P4: the Me tab, personal info, settings and the QR scan, from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private StandInServer server;
    private Model.User me;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        me = server.addUser("alice01", "secret123");
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** Signs in and opens the Me tab as a user does. */
    private Activity meTab() throws Exception {
        Activity main = StartScreens.signIn(server, "alice01", "secret123").get();
        assertTrue(main instanceof MainActivity);
        main.findViewById(R.id.tabMe).performClick();
        poll(main, () -> "alice01".contentEquals(((TextView) main.findViewById(R.id.usernameText)).getText()));
        return main;
    }

    static void poll(Activity a, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void meTabShowsTheProfile() throws Exception {
        Activity main = meTab();
        assertEquals("alice01", ((TextView) main.findViewById(R.id.usernameText)).getText().toString());
        assertEquals("账号：alice01", ((TextView) main.findViewById(R.id.accountText)).getText().toString());
    }
}
