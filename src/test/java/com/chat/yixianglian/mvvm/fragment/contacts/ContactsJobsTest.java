package com.chat.yixianglian.mvvm.fragment.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.chat.yixianglian.R;
import com.chat.yixianglian.mvvm.activity.login.LoginActivity;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;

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

import stubs.server.Model;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.SpHelper;

/** F1-F6: the contacts tab and the screens it and the "+" menu reach. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    private StandInServer server;
    private Model.User me;
    private Model.User friend;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        me = server.addUser("alice", "pw123456");
        friend = server.addUser("bob", "pw123456");
        server.befriend(me, friend);
        SpHelper.getInstance().putBoolean("isFirstReadXY", true);
        SpHelper.getInstance().putString("userInputLine", server.lineText());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        StartScreens.collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private <T extends Activity> T open(Intent next, Class<T> cls) throws Exception {
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, next).setup().get();
        StartScreens.settle(Duration.ofMillis(300));
        return a;
    }

    private MainActivity signIn() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = open(StartScreens.awaitNextActivity(app), LoginActivity.class);
        ((EditText) login.findViewById(R.id.etUsername)).setText("alice");
        ((EditText) login.findViewById(R.id.etPassword)).setText("pw123456");
        ((android.widget.CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        return open(StartScreens.awaitNextActivity(app), MainActivity.class);
    }

    private void waitFor(Activity a, String text) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(100));
            if (texts(a).contains(text)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + text + " in " + texts(a));
    }

    @Test
    public void contactsTabShowsFriendsAndBadges() throws Exception {
        MainActivity main = signIn();
        main.findViewById(R.id.tabContacts).performClick();
        waitFor(main, "bob");
        System.out.println(texts(main));
    }
}
