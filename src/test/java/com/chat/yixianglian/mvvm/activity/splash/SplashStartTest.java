package com.chat.yixianglian.mvvm.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.chat.yixianglian.R;
import com.chat.yixianglian.base.BaseApp;
import com.chat.yixianglian.mvvm.activity.login.LoginActivity;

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
import org.robolectric.shadows.ShadowProcess;

import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.AppConfig;
import unnamed.SpHelper;

/**
 * S1-S3: the app starts (BaseApp), the first-run consent shows on the launcher screen, and the
 * line entered in userInputLine leads, after agreeing, to the login screen with the stand-in's
 * preferences loaded; disagreeing exits.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        SpHelper.getInstance().putBoolean("isFirstReadXY", false);
        SpHelper.getInstance().putString("userInputLine", server.lineText());
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    private static List<String> texts(SplashActivity activity) {
        List<String> out = new ArrayList<>();
        StartScreens.collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    @Test
    public void agreeingLeadsToLoginWithThePreferencesLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApp);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartScreens.settle(Duration.ofMillis(300));
        assertTrue(texts(splash).contains(splash.getString(R.string.privacy_title)));

        assertTrue(StartScreens.pressAgree(splash));
        Intent next = StartScreens.awaitNextActivity(app);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SpHelper.getInstance().getBoolean("isFirstReadXY", false));
        assertEquals(server.baseUrl(), AppConfig.getBaseUrl());
        assertEquals("off", AppConfig.getPreference().getApp_qun());
    }

    @Test
    public void disagreeingExits() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartScreens.settle(Duration.ofMillis(300));
        View disagree = StartScreens.find(splash.getWindow().getDecorView(), splash.getString(R.string.disagree));
        assertNotNull(disagree);
        disagree.performClick();
        StartScreens.settle(Duration.ofMillis(300));
        assertFalse(SpHelper.getInstance().getBoolean("isFirstReadXY", false));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
