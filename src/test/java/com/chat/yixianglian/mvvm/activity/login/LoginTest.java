/*
 * Drives the app's account screens under Robolectric against a fresh StandInServer for each test,
 * and checks both sides: the app's views, toasts, preferences and started screens, and the
 * server's users, token map, request counters and socket hub. Each test first sets up state
 * through the server (users, preferences) or through SpHelper, then opens the login screen and
 * acts on its views. Replies and socket events arrive off the main thread, so results are polled
 * with await or given time with settle rather than asserted at once. hasSession reads the token
 * map under the store's lock, the same lock the tests take when they change that map.
 */
package com.chat.yixianglian.mvvm.activity.login;

import static com.chat.yixianglian.mvvm.activity.login.AccountScreens.await;
import static com.chat.yixianglian.mvvm.activity.login.AccountScreens.click;
import static com.chat.yixianglian.mvvm.activity.login.AccountScreens.next;
import static com.chat.yixianglian.mvvm.activity.login.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.yixianglian.R;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.register.RegisterActivity;
import com.chat.yixianglian.mvvm.activity.setting.SettingActivity;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;
import com.chat.yixianglian.mvvm.activity.web.WebActivity;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.server.Model;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.AppConfig;
import unnamed.SpHelper;

/**
 * A1-A6 from the app's start: login, show/hide password, change line, customer service, register,
 * logout and forced re-login, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The server for the current test, replaced before each test and closed after it, so no test
     * sees another test's users, tokens or preferences.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started first because freshDevice takes it as an argument.
        server = StandInServer.start();
        AccountScreens.freshDevice(server);
    }

    @After
    public void stopServer() throws Exception {
        // Open screens are closed first, while the server is still running, and only then the
        // server.
        AccountScreens.closeAll();
        server.close();
    }

    /**
     * The store's tokens map goes from token to user id (the first test looks an id up by token),
     * so a user has a session while their id is among its values.
     */
    private boolean hasSession(Model.User u) {
        // The same lock that expiredTokenForcesReLogin holds while it removes tokens.
        synchronized (server.store()) {
            return server.store().tokens.containsValue(u.id);
        }
    }

    /** The typed account signs in; token saved, socket connected with it, main screen open. */
    @Test
    public void loginOpensMainWithTheSocketConnected() throws Exception {
        // The id that addUser returns is the value checked against the token map and the hub
        // below.
        Model.User alice = server.addUser("alice", "secret1");
        LoginActivity login = AccountScreens.openLogin();
        // The last argument ticks the agreement box; the refusal test passes false to leave it
        // unticked.
        AccountScreens.typeAndLogin(login, "alice", "secret1", true);
        // The stored token is read only after the main screen has been reached.
        next(MainActivity.class);

        String token = SpHelper.getInstance().getString("user_token", "");
        assertTrue(SpHelper.getInstance().getBoolean("isLogin", false));
        // Maps the app's stored token back through the server's map; it must lead to alice's id,
        // so the token is one the server issued for her.
        assertEquals(Integer.valueOf(alice.id), server.store().tokens.get(token));
        // Polled, because the socket connects after the screen change.
        assertTrue(await(() -> server.hub().online(alice.id)));
        // The proxy credentials the app's client installed go to the proxy host alone, not to a server that asks.
        assertNull(java.net.Authenticator.requestPasswordAuthentication("127.0.0.1", null, server.port(), "http", "", "basic"));
    }

    /** A1 checks: unticked agreement, empty fields, a wrong password; none signs in. */
    @Test
    public void loginRefusesUntickedEmptyAndWrongPassword() throws Exception {
        Model.User alice = server.addUser("alice", "secret1");
        LoginActivity login = AccountScreens.openLogin();
        // A snapshot of the request count: each refused attempt below must leave it unchanged,
        // which shows the checks run in the app before anything is sent.
        int requests = server.requestCount();

        AccountScreens.typeAndLogin(login, "alice", "secret1", false);
        // With the box unticked, the agreement row is animated sideways on translationX instead of
        // a request being sent.
        assertTrue(AccountScreens.animating(login.findViewById(R.id.layoutAgreement), "translationX"));
        // Waits 600 ms so the animation can finish and any late request would be counted before
        // the check.
        StartScreens.settle(Duration.ofMillis(600));
        assertEquals(requests, server.requestCount());

        // A single space as the username still gives the no-username toast, so a blank name is
        // refused like an empty one.
        AccountScreens.typeAndLogin(login, " ", "secret1", true);
        StartScreens.settle(Duration.ofMillis(100));
        assertEquals(login.getString(R.string.login_no_username), toast());
        AccountScreens.typeAndLogin(login, "alice", "", true);
        StartScreens.settle(Duration.ofMillis(100));
        assertEquals(login.getString(R.string.login_no_pwd), toast());
        // Neither empty-field refusal reached the server.
        assertEquals(requests, server.requestCount());

        // A wrong password does reach the server; the toast then carries the server's error text,
        // so it is polled.
        AccountScreens.typeAndLogin(login, "alice", "wrong", true);
        assertTrue(await(() -> toast() != null && toast().contains("用户名或密码错误")));
        assertFalse(SpHelper.getInstance().getBoolean("isLogin", false));
        assertFalse(hasSession(alice));
        // No screen was queued to start by any of the four failed attempts.
        assertNull(Shadows.shadowOf(AccountScreens.app()).getNextStartedActivity());
    }

    /** The eye toggles the password between hidden and shown, on login and on register. */
    @Test
    public void eyeShowsAndHidesThePassword() throws Exception {
        LoginActivity login = AccountScreens.openLogin();
        EditText pwd = login.findViewById(R.id.etPassword);
        // The first tap shows the text (HideReturnsTransformationMethod), the second hides it
        // again, so each tap flips the state.
        login.findViewById(R.id.ivPwdToggle).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.ivPwdToggle).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The register screen is reached from the login link, and its toggle has its own id.
        login.findViewById(R.id.tvRegister).performClick();
        RegisterActivity register = next(RegisterActivity.class);
        EditText regPwd = register.findViewById(R.id.etPassword);
        register.findViewById(R.id.ivPasswordToggle).performClick();
        assertTrue(regPwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        register.findViewById(R.id.ivPasswordToggle).performClick();
        assertTrue(regPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** A line typed into "切换线路" becomes the base URL and userInputLine; empty clears it. */
    @Test
    public void changeLineSavesTheEnteredLine() throws Exception {
        // The change-line icon is asserted visible below only after this flag has been set.
        SpHelper.getInstance().putBoolean("isShowChangeLine", true);
        Model.User bob;
        // A second server that holds bob; try-with-resources closes it even when an assertion
        // fails.
        try (StandInServer other = StandInServer.start()) {
            bob = other.addUser("bob", "secret2");
            // The stored detection value (a long one is the host itself) is what an empty entry re-detects.
            String detected = "127.0.0.1:" + server.port() + "|";
            SpHelper.getInstance().putString("detection", detected);
            LoginActivity login = AccountScreens.openLogin();
            View changeLine = login.findViewById(R.id.ivChangeLine);
            assertEquals(View.VISIBLE, changeLine.getVisibility());
            changeLine.performClick();
            StartScreens.settle(Duration.ofMillis(300));
            // An empty entry clears userInputLine and rebuilds the base URL from the stored
            // detection value.
            AccountScreens.dialogInput(login).setText("");
            click(login, "确定");
            assertEquals("", SpHelper.getInstance().getString("userInputLine", ""));
            assertEquals("https://127.0.0.1:" + server.port(), AppConfig.getBaseUrl());

            // The dialog is opened a second time; its title is checked before anything is typed.
            changeLine.performClick();
            StartScreens.settle(Duration.ofMillis(300));
            assertTrue(AccountScreens.shows(login, "切换线路"));
            // The other server's line text is stored as typed, and the base URL becomes that
            // server's.
            AccountScreens.dialogInput(login).setText(other.lineText());
            click(login, "确定");
            assertEquals(other.baseUrl(), AppConfig.getBaseUrl());
            assertEquals(other.lineText(), SpHelper.getInstance().getString("userInputLine", ""));

            // The account exists only on the other line: signing in there works.
            AccountScreens.typeAndLogin(login, "bob", "secret2", true);
            // bob exists only on the other server, so this sign-in shows that login followed the
            // line change.
            next(MainActivity.class);
            // The socket follows the line as well: the other server's hub sees bob online.
            assertTrue(await(() -> other.hub().online(bob.id)));
        }
    }

    /** An empty entry re-detects the stored line, https:// before it: preferences, login and socket over TLS. */
    @Test
    public void changeLineRedetectsToTheHttpsPort() throws Exception {
        Model.User bob = server.addUser("bob", "secret2");
        SpHelper.getInstance().putBoolean("isShowChangeLine", true);
        // The detection value now names the server's HTTPS port.
        SpHelper.getInstance().putString("detection", "127.0.0.1:" + server.httpsPort() + "|");
        LoginActivity login = AccountScreens.openLogin();
        // The title is changed after the login screen has opened, so seeing it afterwards shows
        // the preferences were loaded again after the line change.
        server.setPreference("site_title", "易享连 HTTPS");
        login.findViewById(R.id.ivChangeLine).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        AccountScreens.dialogInput(login).setText("");
        click(login, "确定");
        assertEquals(server.httpsBaseUrl(), AppConfig.getBaseUrl());
        assertTrue(await(() -> "易享连 HTTPS".equals(AppConfig.getPreference().getSite_title())));
        // A baseline of HTTPS requests; the login must raise it, which shows the sign-in went over
        // TLS.
        int requests = server.httpsRequestCount();
        AccountScreens.typeAndLogin(login, "bob", "secret2", true);
        next(MainActivity.class);
        assertTrue(await(() -> server.hub().online(bob.id)));
        assertTrue(server.httpsRequestCount() > requests);
    }

    /** 在线客服 reloads the preferences and opens their customer_url in the browser. */
    @Test
    public void customerServiceOpensThePreferencesPage() throws Exception {
        // The customer page is a path on the same server, so the URL the WebView loads can be
        // compared exactly.
        server.setPreference("customer_url", server.baseUrl() + "/kefu");
        LoginActivity login = AccountScreens.openLogin();
        login.findViewById(R.id.tvService).performClick();
        WebActivity web = next(WebActivity.class);
        assertTrue(AccountScreens.shows(web, "在线客服"));
        // The WebView is found by walking the window's view tree, so no view id is needed.
        android.webkit.WebView view = findWebView(web.getWindow().getDecorView());
        assertEquals(server.baseUrl() + "/kefu", Shadows.shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if the subtree
     * holds none; a WebView is returned before its own children are searched.
     */
    static android.webkit.WebView findWebView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        // Views that are neither a WebView nor a group fall through to null.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.webkit.WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The register screen from the login screen, with SMS registration on. */
    private RegisterActivity openRegisterWithSms() throws Exception {
        // Set before the login screen opens, so the register screen it leads to already has SMS
        // registration on.
        server.setPreference("app_reg_yard", "on");
        AccountScreens.openLogin().findViewById(R.id.tvRegister).performClick();
        return next(RegisterActivity.class);
    }

    /** With SMS registration on, the code the stand-in sent signs the new account up. */
    @Test
    public void registerWithSmsCodeSignsIn() throws Exception {
        RegisterActivity register = openRegisterWithSms();
        assertEquals(View.VISIBLE, register.findViewById(R.id.rowSms).getVisibility());

        ((EditText) register.findViewById(R.id.etAccount)).setText("13800000001");
        register.findViewById(R.id.tvSendCode).performClick();
        assertTrue(await(() -> "验证码已发送".equals(toast())));
        // The code the server recorded for this phone number after the send request.
        String code = server.smsCode("13800000001");
        assertEquals(View.VISIBLE, register.findViewById(R.id.tvCountdown).getVisibility());

        ((EditText) register.findViewById(R.id.etSmsCode)).setText("000000".equals(code) ? "111111" : "000000");
        ((EditText) register.findViewById(R.id.etPassword)).setText("secret3");
        ((CheckBox) register.findViewById(R.id.cbAgree)).setChecked(true);
        // The typed code always differs from the real one ("111111" when the server sent "000000",
        // otherwise "000000"), so this attempt must fail and create no user.
        register.findViewById(R.id.btnRegister).performClick();
        assertTrue(await(() -> "验证码错误".equals(toast())));
        assertNull(server.store().userByName("13800000001"));

        ((EditText) register.findViewById(R.id.etSmsCode)).setText(code);
        register.findViewById(R.id.btnRegister).performClick();
        // The new user is looked up only after this text appears, because the sign-up reply is
        // asynchronous.
        assertTrue(await(() -> AccountScreens.shows(register, register.getString(R.string.L1))));
        Model.User created = server.store().userByName("13800000001");
        // The server keeps the password exactly as typed.
        assertEquals("secret3", created.password);
        // Pressing the dialog's button leads to the main screen and the socket login.
        click(register, register.getString(R.string.A2));
        next(MainActivity.class);
        assertTrue(await(() -> server.hub().online(created.id)));
        // The phone number is stored as the username for the next login.
        assertEquals("13800000001", SpHelper.getInstance().getString("username", ""));
    }

    /** With SMS registration off, the hidden rows take their fields along: no SMS code, no server code. */
    @Test
    public void registerWithoutSmsHidesTheCodeFields() throws Exception {
        // This fresh server never sets app_reg_yard, so SMS registration stays off.
        AccountScreens.openLogin().findViewById(R.id.tvRegister).performClick();
        RegisterActivity register = next(RegisterActivity.class);
        assertTrue(register.findViewById(R.id.etAccount).isShown());
        for (int id : new int[]{R.id.etSmsCode, R.id.tvSendCode, R.id.etServer, R.id.ivServerCheck}) {
            // isShown is false when the view or any ancestor is hidden, so the rows take their
            // fields with them; the resource entry name labels whichever view fails.
            assertFalse(register.getResources().getResourceEntryName(id), register.findViewById(id).isShown());
        }
    }

    /** A line typed into the server-code field (15 characters or more) gets https://; the sign-up runs there. */
    @Test
    public void registerThroughATypedHttpsLine() throws Exception {
        RegisterActivity register = openRegisterWithSms();
        EditText line = register.findViewById(R.id.etServer);
        // For example, port 44321 makes this text 15 characters long.
        line.setText("127.0.0.1:" + server.httpsPort());
        register.findViewById(R.id.ivServerCheck).performClick();
        // Checked straight after the tap: the base URL is switched before the preferences are
        // reloaded.
        assertEquals(server.httpsBaseUrl(), AppConfig.getBaseUrl());
        // The preferences loaded from the line lay the page out again, the field emptied.
        assertTrue(await(() -> line.getText().length() == 0));
        // The baseline is taken after the reload, so the increase checked at the end comes from
        // the sign-up.
        int requests = server.httpsRequestCount();

        ((EditText) register.findViewById(R.id.etAccount)).setText("13800000002");
        register.findViewById(R.id.tvSendCode).performClick();
        assertTrue(await(() -> "验证码已发送".equals(toast())));
        ((EditText) register.findViewById(R.id.etSmsCode)).setText(server.smsCode("13800000002"));
        ((EditText) register.findViewById(R.id.etPassword)).setText("secret4");
        ((CheckBox) register.findViewById(R.id.cbAgree)).setChecked(true);
        register.findViewById(R.id.btnRegister).performClick();
        assertTrue(await(() -> AccountScreens.shows(register, register.getString(R.string.L1))));
        assertEquals("secret4", server.store().userByName("13800000002").password);
        assertTrue(server.httpsRequestCount() > requests);
    }

    /** Settings' logout ends the session on the server and leaves only the login screen. */
    @Test
    public void logoutEndsTheSession() throws Exception {
        Model.User alice = server.addUser("alice", "secret1");
        MainActivity main = AccountScreens.signIn("alice", "secret1");
        main.findViewById(R.id.tabMe).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        main.findViewById(R.id.settingEntry).performClick();
        SettingActivity setting = next(SettingActivity.class);
        setting.findViewById(R.id.logoutButton).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        // The logout button only opens a confirmation; this click confirms it.
        click(setting, setting.getString(R.string.setting_confirm));
        LoginActivity login = next(LoginActivity.class);
        // The server's session is ended, not only the app's.
        assertFalse(hasSession(alice));
        // The login screen is filled in from the last login.
        assertEquals("alice", ((EditText) login.findViewById(R.id.etUsername)).getText().toString());
        assertEquals("secret1", ((EditText) login.findViewById(R.id.etPassword)).getText().toString());
        // The local token and login flag are cleared as well.
        assertEquals("", SpHelper.getInstance().getString("user_token", ""));
        assertFalse(SpHelper.getInstance().getBoolean("isLogin", false));
    }

    /** A login elsewhere kicks this device out through the socket; confirming shows login. */
    @Test
    public void loginElsewhereKicksOut() throws Exception {
        Model.User alice = server.addUser("alice", "secret1");
        MainActivity main = AccountScreens.signIn("alice", "secret1");
        assertTrue(await(() -> server.hub().online(alice.id)));
        // The token held before the kick; the server must list exactly this one as kicked.
        String oldToken = SpHelper.getInstance().getString("user_token", "");

        // Another device signs in to the same account.
        OkHttpClient client = new OkHttpClient();
        // A second client posts straight to /login/v2 with kickout set and a different machine
        // code, acting as another device; try closes the response.
        try (Response r = client.newCall(new Request.Builder().url(server.baseUrl() + "/login/v2")
                .post(new FormBody.Builder().add("username", "alice").add("password", "secret1")
                        .add("kickout", "true").add("machineCode", "other-device").build()).build()).execute()) {
            assertTrue(r.isSuccessful());
        }
        // The notice arrives over the socket, so it is polled.
        assertTrue(await(() -> AccountScreens.shows(main, "您的账号已在其他设备登录")));
        click(main, "确定");
        next(LoginActivity.class);
        assertTrue(server.store().kickedTokens.contains(oldToken));
    }

    /** A reply saying AUTHENTICATION clears the session; the dialog leads to the login screen. */
    @Test
    public void expiredTokenForcesReLogin() throws Exception {
        Model.User alice = server.addUser("alice", "secret1");
        MainActivity main = AccountScreens.signIn("alice", "secret1");
        // The tokens are dropped on the server only, under the store's lock; the app still holds
        // its own token, so its next request is rejected.
        synchronized (server.store()) {
            server.store().tokens.values().removeIf(id -> id == alice.id);
        }
        // Opening the Me tab makes a request that the server now refuses.
        main.findViewById(R.id.tabMe).performClick();
        assertTrue(await(() -> AccountScreens.shows(main, "登录失效请重新登陆")));
        // The session is cleared as soon as the dialog shows, before the user confirms.
        assertFalse(SpHelper.getInstance().getBoolean("isLogin", false));
        assertEquals("", SpHelper.getInstance().getString("user_token", ""));
        click(main, "确定");
        next(LoginActivity.class);
    }
}
