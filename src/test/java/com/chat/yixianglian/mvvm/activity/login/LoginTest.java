package com.chat.yixianglian.mvvm.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.CheckBox;

import com.chat.yixianglian.R;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        for (String k : new String[] {"isLogin", "user_token", "tokenId", "username", "password", "detection", "isTeenMode", "teen_password"}) {
            SpHelper.getInstance().remove(k);
        }
        SpHelper.getInstance().putBoolean("isFirstReadXY", false);
        SpHelper.getInstance().putString("userInputLine", server.lineText());
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    private LoginActivity openLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartScreens.settle(Duration.ofMillis(300));
        StartScreens.pressAgree(splash);
        Intent next = StartScreens.awaitNextActivity(app);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    @Test
    public void loginOpensMain() throws Exception {
        server.addUser("alice", "secret1");
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.etUsername)).setText("alice");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        Intent next = StartScreens.awaitNextActivity(RuntimeEnvironment.getApplication());
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StartScreens.settle(Duration.ofMillis(500));
        assertTrue(SpHelper.getInstance().getBoolean("isLogin", false));
    }
}
