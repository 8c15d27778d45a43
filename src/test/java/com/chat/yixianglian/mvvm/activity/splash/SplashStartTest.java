/*
 * Robolectric tests of the launcher screen's first-run consent against a local StandInServer.
 * Before each test the consent flag is cleared and the server's line is stored in SpHelper. Each
 * test builds SplashActivity and waits briefly for the consent text, then presses agree or
 * disagree through StartScreens helpers. Agreeing must start LoginActivity and leave AppConfig
 * pointing at the server with its preference loaded. Disagreeing must keep the flag false and kill
 * the process.
 */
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
 * The app starts (BaseApp), the first-run consent shows on the launcher screen, and the
 * line entered in userInputLine leads, after agreeing, to the login screen with the stand-in's
 * preferences loaded; disagreeing exits.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    /**
     * Opened fresh before each test and closed after it, so no test reaches another test's server.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // With the flag false the consent dialog must appear; the agree test expects it true
        // afterwards and the disagree test expects it still false.
        SpHelper.getInstance().putBoolean("isFirstReadXY", false);
        // Points the app's start-up at this test's server rather than at any address left over
        // from earlier.
        SpHelper.getInstance().putString("userInputLine", server.lineText());
    }

    @After
    public void stopServer() throws Exception {
        // Only the HTTPS test stores this key; removing it keeps the next test's start-up on the
        // entered line.
        SpHelper.getInstance().remove("detection");
        server.close();
    }

    /**
     * Gathers the texts found under the activity's decor view, which lets the consent title be
     * looked up in the dialog as well as in the layout.
     */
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
        // Gives the splash screen time to show the consent before its title is checked.
        StartScreens.settle(Duration.ofMillis(300));
        assertTrue(texts(splash).contains(splash.getString(R.string.privacy_title)));

        assertTrue(StartScreens.pressAgree(splash));
        Intent next = StartScreens.awaitNextActivity(app);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SpHelper.getInstance().getBoolean("isFirstReadXY", false));
        // Both the base URL and the preference value must come from this server, which proves the
        // preference request went to the entered line.
        assertEquals(server.baseUrl(), AppConfig.getBaseUrl());
        assertEquals("off", AppConfig.getPreference().getApp_qun());
    }

    /** No entered line but a stored detection value: https:// before it reaches the HTTPS port. */
    @Test
    public void storedDetectionLoadsThePreferencesOverHttps() throws Exception {
        // With the entered line gone, the stored detection value is the only address the app has.
        SpHelper.getInstance().remove("userInputLine");
        // The value names a host and the HTTPS port without a scheme; the assertions below expect
        // the app to reach it over HTTPS anyway.
        SpHelper.getInstance().putString("detection", "127.0.0.1:" + server.httpsPort() + "|");
        // A title unique to this test, so finding it in AppConfig proves the preference came from
        // this server.
        server.setPreference("site_title", "易享连 HTTPS");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartScreens.settle(Duration.ofMillis(300));
        assertTrue(StartScreens.pressAgree(splash));
        Intent next = StartScreens.awaitNextActivity(RuntimeEnvironment.getApplication());
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.httpsBaseUrl(), AppConfig.getBaseUrl());
        assertEquals("易享连 HTTPS", AppConfig.getPreference().getSite_title());
        // A count above zero shows the traffic actually went through the HTTPS port and not the
        // plain one.
        assertTrue(server.httpsRequestCount() > 0);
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
        // Robolectric records the kill instead of ending the test JVM, so it can be checked here.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
