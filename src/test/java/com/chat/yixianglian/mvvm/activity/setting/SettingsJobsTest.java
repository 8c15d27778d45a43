package com.chat.yixianglian.mvvm.activity.setting;

import static com.chat.yixianglian.mvvm.activity.login.AccountScreens.await;
import static com.chat.yixianglian.mvvm.activity.login.AccountScreens.click;
import static com.chat.yixianglian.mvvm.activity.login.AccountScreens.next;
import static com.chat.yixianglian.mvvm.activity.login.AccountScreens.toast;
import static com.chat.yixianglian.mvvm.activity.login.AccountScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.yixianglian.R;
import com.chat.yixianglian.mvvm.activity.fontsize.FontSizeActivity;
import com.chat.yixianglian.mvvm.activity.login.AccountScreens;
import com.chat.yixianglian.mvvm.activity.login.LoginActivity;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.safe.SafeActivity;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;
import com.chat.yixianglian.mvvm.activity.teen.LockActivity;
import com.chat.yixianglian.mvvm.activity.teen.LockExActivity;
import com.chat.yixianglian.mvvm.activity.teen.TeenModeActivity;
import com.chat.yixianglian.mvvm.activity.web.WebActivity;
import com.chat.yixianglian.mvvm.activity.web.WebIPActivity;

import java.time.Duration;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.Model;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.ParamMap;
import unnamed.SpHelper;
import unnamed.TeenModeManager;

/**
 * A7-A10 from a signed-in main screen: change password (Me → 账号安全), teen mode, font size (Me →
 * 设置) and the in-app browser, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private StandInServer server;
    private Model.User alice;
    /**
     * The JVM default zone as it was before the test. It must be restored because `localHour`
     * replaces the process-wide default, and a changed zone would carry into later tests.
     */
    private TimeZone zone;

    @Before
    public void startServer() throws Exception {
        zone = TimeZone.getDefault();
        server = StandInServer.start();
        AccountScreens.freshDevice(server);
        alice = server.addUser("alice", "secret1");
    }

    @After
    public void stopServer() throws Exception {
        AccountScreens.closeAll();
        server.close();
        // Restored last, after the screens and the server are gone.
        TimeZone.setDefault(zone);
    }

    /** The local clock at this hour (teen mode's curfew reads the local time). */
    private static void localHour(int hour) {
        // The current UTC hour is the base: the offset picked below shifts it to the wanted local
        // hour.
        int utc = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        // Java's % can be negative, so adding 24 and taking the remainder again gives a value in
        // 0..23. Example: wanting hour 2 at UTC hour 20 gives (-18 + 24) % 24 = 6, and 20 + 6 = 26
        // wraps to 2.
        int offset = ((hour - utc) % 24 + 24) % 24;
        // Offsets above 12 become the same hour with a negative offset, which keeps the result in
        // -11..12. Example: wanting 23 at UTC 10 gives 13, which becomes -11, and 10 - 11 = -1,
        // which is 23 on the previous day.
        if (offset > 12) {
            offset -= 24;
        }
        // Only the hour is moved; minutes keep UTC's value. If UTC passes an hour boundary during
        // the test, the local hour moves with it.
        TimeZone.setDefault(TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(offset)));
    }

    /**
     * Opens Me, waits 300 ms for that tab to be shown before tapping its settings entry, and
     * returns the settings screen that the entry starts.
     */
    private static SettingActivity openSettings(MainActivity main) throws Exception {
        main.findViewById(R.id.tabMe).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        main.findViewById(R.id.settingEntry).performClick();
        return next(SettingActivity.class);
    }

    /** The dialog checks the fields; the stand-in refuses a wrong old password, then changes it. */
    @Test
    public void changePasswordChecksFieldsThenChangesIt() throws Exception {
        MainActivity main = AccountScreens.signIn("alice", "secret1");
        main.findViewById(R.id.tabMe).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        main.findViewById(R.id.safeEntry).performClick();
        SafeActivity safe = next(SafeActivity.class);
        safe.findViewById(R.id.changePasswordButton).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        EditText old = (EditText) view(safe, R.id.oldPasswordInput);
        EditText fresh = (EditText) view(safe, R.id.newPasswordInput);
        EditText again = (EditText) view(safe, R.id.confirmPasswordInput);
        View confirm = view(safe, R.id.confirmButton);

        // All three fields are still empty, so the dialog refuses before anything reaches the
        // server.
        confirm.performClick();
        StartScreens.settle(Duration.ofMillis(100));
        assertEquals(safe.getString(R.string.oldPasswordEmptyHint), toast());
        old.setText("secret1");
        fresh.setText("newpass1");
        // The old password is correct but the confirmation differs from the new one, so the
        // mismatch hint is shown instead.
        again.setText("newpass2");
        confirm.performClick();
        StartScreens.settle(Duration.ofMillis(100));
        assertEquals(safe.getString(R.string.passwordMismatchHint), toast());

        old.setText("wrong1");
        again.setText("newpass1");
        confirm.performClick();
        assertTrue(await(() -> "原密码错误".equals(toast())));
        assertEquals("secret1", alice.password);
        // After a refusal the dialog stays open, and the server's copy of the password is
        // unchanged.
        assertNotNull(view(safe, R.id.oldPasswordInput));

        // The new and confirmation fields still hold "newpass1" from the earlier steps.
        old.setText("secret1");
        confirm.performClick();
        assertTrue(await(() -> safe.getString(R.string.change_success).equals(toast())));
        assertEquals("newpass1", alice.password);
        StartScreens.settle(Duration.ofMillis(500));
        // After a successful change the dialog closes, so its input can no longer be found.
        assertNull(view(safe, R.id.oldPasswordInput));
    }

    /**
     * Teen mode set in settings (the confirmation must match) restarts the app; outside the
     * curfew main opens, the closable unlock screen can be left, and reaching the daily limit locks
     * the app until the password is given.
     */
    @Test
    public void teenModeTurnsOnAndLocksAtTheDailyLimit() throws Exception {
        // Noon lies outside the 22:00–6:00 curfew, so main opens unlocked after the restart.
        localHour(12);
        MainActivity main = AccountScreens.signIn("alice", "secret1");
        SettingActivity setting = openSettings(main);
        setting.findViewById(R.id.teenModeRow).performClick();
        TeenModeActivity teen = next(TeenModeActivity.class);
        teen.findViewById(R.id.setPasswordButton).performClick();
        StartScreens.settle(Duration.ofMillis(300));
        AccountScreens.dialogInput(teen).setText("1234");
        click(teen, teen.getString(R.string.okText));
        // The second entry is the confirmation. "9999" differs from "1234", so teen mode stays
        // off.
        AccountScreens.dialogInput(teen).setText("9999");
        click(teen, teen.getString(R.string.okText));
        assertEquals(teen.getString(R.string.passwordMismatchMessage), toast());
        assertFalse(TeenModeManager.INSTANCE.isEnabled());
        // The dialog asks again, and "1234" now matches the first entry, so teen mode turns on and
        // the password is stored under "teen_password".
        AccountScreens.dialogInput(teen).setText("1234");
        click(teen, teen.getString(R.string.okText));
        assertTrue(TeenModeManager.INSTANCE.isEnabled());
        assertEquals("1234", SpHelper.getInstance().getString("teen_password", ""));

        // Turning teen mode on restarts the app: splash first, then main.
        next(SplashActivity.class);
        main = next(MainActivity.class);
        setting = openSettings(main);
        assertEquals(setting.getString(R.string.setting_teen_mode_on),
                ((TextView) setting.findViewById(R.id.teenModeState)).getText().toString());
        setting.findViewById(R.id.teenModeRow).performClick();
        // With teen mode on, the same row opens the closable unlock screen instead of the setup
        // screen. Closing it leaves teen mode on.
        LockExActivity lockEx = next(LockExActivity.class);
        lockEx.findViewById(R.id.toolbar_closeButton).performClick();
        assertTrue(lockEx.isFinishing());
        assertTrue(TeenModeManager.INSTANCE.isEnabled());

        // Two seconds short of the 40 minutes: the watch started by main locks the app.
        SpHelper.getInstance().putLong("teen_used_time", 40 * 60 * 1000L - 2000);
        // `next` blocks until the watch started by main launches the lock screen, about two
        // seconds after the used time is set.
        LockActivity lock = next(LockActivity.class);
        // Back is swallowed: the lock screen does not finish.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        ((EditText) lock.findViewById(R.id.passwordInput)).setText("0000");
        lock.findViewById(R.id.verifyButton).performClick();
        StartScreens.settle(Duration.ofMillis(100));
        // A wrong password only shows a toast; teen mode stays on.
        assertEquals(lock.getString(R.string.wrongPasswordMessage), toast());
        assertTrue(TeenModeManager.INSTANCE.isEnabled());
        ((EditText) lock.findViewById(R.id.passwordInput)).setText("1234");
        lock.findViewById(R.id.verifyButton).performClick();
        assertFalse(TeenModeManager.INSTANCE.isEnabled());
        // The right password turns teen mode off and restarts the app through splash.
        next(SplashActivity.class);
    }

    /** With teen mode on, login and (in the curfew, 22:00-6:00) main open the lock screen. */
    @Test
    public void teenModeLocksLoginAndMainInTheCurfew() throws Exception {
        // 23:00 lies inside the curfew.
        localHour(23);
        MainActivity main = AccountScreens.signIn("alice", "secret1");
        // Teen mode is turned on straight through the manager, skipping the settings dialog.
        TeenModeManager.INSTANCE.enable("1234");
        // The app started again: splash, then main, which is locked in the curfew.
        AccountScreens.launch();
        next(MainActivity.class);
        LockActivity lock = next(LockActivity.class);
        ((EditText) lock.findViewById(R.id.passwordInput)).setText("1234");
        lock.findViewById(R.id.verifyButton).performClick();
        assertFalse(TeenModeManager.INSTANCE.isEnabled());
        next(SplashActivity.class);
        next(MainActivity.class);

        // Signed out, the app closed; teen mode on outside the curfew: the login screen is locked too.
        AccountScreens.closeAll();
        TeenModeManager.INSTANCE.enable("1234");
        localHour(12);
        // At noon the curfew does not restrict, yet the login screen below is still locked, so
        // that lock comes from teen mode being on alone.
        assertFalse(TeenModeManager.INSTANCE.shouldRestrict());
        AccountScreens.openLogin();
        next(LockActivity.class);
    }

    /** The seek bar changes the preview; confirm saves the size, back discards it. */
    @Test
    public void fontSizeIsSavedOnConfirmOnly() throws Exception {
        MainActivity main = AccountScreens.signIn("alice", "secret1");
        SettingActivity setting = openSettings(main);
        setting.findViewById(R.id.fontSizeRow).performClick();
        FontSizeActivity font = next(FontSizeActivity.class);
        com.chat.yixianglian.widget.bubbleseekbar.BubbleSeekBar bar = font.findViewById(R.id.seekBar);
        // 4 is the position a device with no saved size starts at.
        assertEquals(4, bar.getProgress());
        bar.setProgress(7);
        float large = font.getResources().getDimension(R.dimen.fontSize7);
        // The preview's medium text takes the size of the dimension named after the bar's
        // position, here `fontSize7`.
        assertEquals(large, ((TextView) font.findViewById(R.id.previewMedium)).getTextSize(), 0.01f);
        font.findViewById(R.id.toolbar_rightButton).performClick();
        StartScreens.settle(Duration.ofMillis(100));
        assertEquals(font.getString(R.string.saveSuccess), toast());
        // The saved "fontIndex" is the pixel size taken from the dimension, not the bar position.
        // The position is kept separately under "seekBarProgress".
        assertEquals(large, SpHelper.getInstance().getFloat("fontIndex", 0f), 0.01f);
        assertEquals(7, SpHelper.getInstance().getInt("seekBarProgress", 0));

        setting.findViewById(R.id.fontSizeRow).performClick();
        font = next(FontSizeActivity.class);
        bar = font.findViewById(R.id.seekBar);
        // Reopening restores the saved position 7.
        assertEquals(7, bar.getProgress());
        bar.setProgress(1);
        font.findViewById(R.id.toolbar_backButton).performClick();
        assertEquals(7, SpHelper.getInstance().getInt("seekBarProgress", 0));
        // Back after moving the bar to 1 leaves both saved values at 7 and the matching size.
        assertEquals(large, SpHelper.getInstance().getFloat("fontIndex", 0f), 0.01f);
    }

    /**
     * The browser (opened by the login screen's privacy link) loads the stand-in's page; the
     * drag button opens the bar whose buttons go back, forward and reload; a failed page shows the
     * error view whose retry reloads; a page's file input gets the file picked in the chooser.
     */
    @Test
    public void browserLoadsNavigatesRetriesAndPicksFiles() throws Exception {
        LoginActivity login = AccountScreens.openLogin();
        TextView privacy = login.findViewById(R.id.tvPrivacy);
        android.text.Spanned text = (android.text.Spanned) privacy.getText();
        // The privacy link is the first clickable span in the text. Its `onClick` is called
        // directly instead of tapping the text.
        android.text.style.ClickableSpan link = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0];
        link.onClick(privacy);
        WebActivity web = next(WebActivity.class);
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = Shadows.shadowOf(webView);
        assertEquals(server.baseUrl() + "/appzc", shadow.getLastLoadedUrl());
        // The page itself, as the WebView fetches it: the stand-in's privacy policy.
        try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(shadow.getLastLoadedUrl()).build()).execute()) {
            assertTrue(page.body().string().contains("隐私政策"));
        }
        // Fires the client callbacks a real load would send. The title callback then sets the
        // toolbar title.
        shadow.performSuccessfulPageLoadClientCallbacks();
        shadow.getWebChromeClient().onReceivedTitle(webView, "隐私政策");
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.toolbar_titleText)).getText().toString());

        // Two history entries give the shadow a back list before the bar's navigation buttons are
        // pressed.
        shadow.pushEntryToHistory(server.baseUrl() + "/appxy");
        shadow.pushEntryToHistory(server.baseUrl() + "/appzc");
        web.findViewById(R.id.dragButton).performClick();
        assertTrue(web.expanded);
        web.findViewById(R.id.backButton).performClick();
        web.findViewById(R.id.closeButton).performClick();
        web.findViewById(R.id.menuButton).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(1, shadow.getGoForwardInvocations());
        // One call each shows the mapping: `backButton` goes back, `closeButton` goes forward and
        // `menuButton` reloads.
        assertEquals(1, shadow.getReloadInvocations());

        WebResourceRequest mainFrame = request(server.baseUrl() + "/appzc");
        // A main-frame error swaps the WebView for the error layout.
        shadow.getWebViewClient().onReceivedError(webView, mainFrame, connectionRefused());
        assertEquals(View.VISIBLE, web.findViewById(R.id.toolbar_layout_errorLayout).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        web.findViewById(R.id.toolbar_layout_retryButton).performClick();
        // The count is 2 because the bar's `menuButton` already reloaded once.
        assertEquals(2, shadow.getReloadInvocations());
        shadow.getWebViewClient().onPageStarted(webView, server.baseUrl() + "/appzc", null);
        // A new page start brings the WebView back into view.
        assertEquals(View.VISIBLE, webView.getVisibility());

        AtomicReference<Uri[]> picked = new AtomicReference<>();
        // Whatever the page's file input receives is stored in `picked`.
        ValueCallback<Uri[]> callback = picked::set;
        shadow.getWebChromeClient().onShowFileChooser(webView, callback, null);
        StartScreens.settle(Duration.ofMillis(300));
        // The menu takes a click once it has slid into place.
        StartScreens.settle(Duration.ofMillis(1500));
        // Two settles are needed first: the chooser menu has to be shown and then finish sliding
        // in before it takes a click.
        click(web, web.getString(R.string.chooseFile));
        // The shadow hands out started-for-result intents oldest first, so the loop skips the
        // earlier ones until it reaches the chooser. If no chooser is found, `chooser` is null and
        // the assertion fails.
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(web).getNextStartedActivityForResult();
        // The starts of the screens before this one are in the same record: the chooser is the newest.
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.intent.getAction())) {
            chooser = Shadows.shadowOf(web).getNextStartedActivityForResult();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri file = Uri.parse("content://com.example.files/report.pdf");
        // A successful result with a data URI is passed back to the file callback as its single
        // element.
        web.onActivityResult(chooser.requestCode, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked.get()[0]);
    }

    /**
     * The proxied browser (opened with a URL, as WebActivity's callers do) fetches its pages
     * through the SOCKS proxy the preferences name; its URL bar loads what is typed.
     */
    @Test
    public void proxiedBrowserLoadsThroughThePreferencesProxy() throws Exception {
        try (stubs.server.SocksProxy proxy = stubs.server.SocksProxy.start()) {
            // The proxy address is set on the server before sign-in, and the app reads these two
            // preference keys.
            server.setPreference("proxy_ip", "127.0.0.1");
            server.setPreference("proxy_and_port", String.valueOf(proxy.port()));
            MainActivity main = AccountScreens.signIn("alice", "secret1");
            // The URL is passed under "webUrl" in the same way WebActivity's callers pass it.
            main.startActivityWithConfig(WebIPActivity.class, new ParamMap().put("webUrl", server.baseUrl() + "/appxy"));
            WebIPActivity web = next(WebIPActivity.class);
            WebView webView = web.findViewById(R.id.webView);
            ShadowWebView shadow = Shadows.shadowOf(webView);
            assertEquals(server.baseUrl() + "/appxy", shadow.getLastLoadedUrl());

            // The WebView hands each request to the client, which fetches it through the proxy.
            android.webkit.WebResourceResponse page = shadow.getWebViewClient().shouldInterceptRequest(webView, request(server.baseUrl() + "/appxy"));
            String html = new String(page.getData().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html.contains("用户服务协议"));
            assertEquals(java.util.List.of("127.0.0.1:" + server.port()), proxy.relayed);

            EditText url = web.findViewById(R.id.urlEditText);
            // An empty URL is refused with a hint, and nothing is loaded.
            url.setText("");
            web.findViewById(R.id.goButton).performClick();
            StartScreens.settle(Duration.ofMillis(100));
            assertEquals(web.getString(R.string.inputUrlHint), toast());
            url.setText(server.baseUrl() + "/kefu");
            web.findViewById(R.id.goButton).performClick();
            assertEquals(server.baseUrl() + "/kefu", shadow.getLastLoadedUrl());

            // An error followed by page-finished, the order in which a failed load reports them,
            // leaves the error view showing.
            shadow.getWebViewClient().onReceivedError(webView, request(server.baseUrl() + "/kefu"), connectionRefused());
            shadow.getWebViewClient().onPageFinished(webView, server.baseUrl() + "/kefu");
            assertEquals(View.VISIBLE, web.findViewById(R.id.layout_error_errorView).getVisibility());
            web.findViewById(R.id.layout_error_retryButton).performClick();
            // 1 because nothing else reloaded in this test.
            assertEquals(1, shadow.getReloadInvocations());
        }
    }

    /**
     * A connection-refused failure, built by hand because the tests feed error callbacks directly.
     */
    private static android.webkit.WebResourceError connectionRefused() {
        return new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };
    }

    /**
     * A main-frame GET with no headers. It is used both for error callbacks and for
     * `shouldInterceptRequest`.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
