package com.chat.yixianglian.mvvm.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.chat.yixianglian.R;
import com.chat.yixianglian.base.AppInitializer;
import com.chat.yixianglian.crash.AppDatabase;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;
import com.huawei.hms.aaid.HmsInstanceId;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.Model;
import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.CrashLog;
import unnamed.SpHelper;

/**
 * On a Huawei device the HMS token that TokenManager gets at start-up is reported by the main
 * screen to the stand-in. An uncaught exception after start-up leaves a crash_logs row, which
 * the next sign-in uploads to the stand-in and clears.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndCrashLogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    /**
     * Kept so that reported() can look up vendorTokens by this account's id.
     */
    private Model.User alice;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        alice = server.addUser("alice", "alice123");
        // These preferences are written before any screen starts, and they include the line text
        // of the server started just above.
        SpHelper.getInstance().putBoolean("isFirstReadXY", false);
        SpHelper.getInstance().putString("userInputLine", server.lineText());
        // The app's start-up work runs once per process; each test here is a fresh process start.
        AppInitializer.initialized = false;
        AppInitializer.deferredInitialized = false;
        // Cleared so that a handler left by an earlier test cannot catch this test's exception;
        // the crash test relies on start-up installing a new one.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The crash database is a process-wide singleton that outlives one test.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AppDatabase.companion.getDatabase(app).crashLogDao().deleteAll(cont));
    }

    @After
    public void stopServer() throws Exception {
        // Cleared again so that the handler installed during this test does not carry over into
        // the next test in the same JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
        server.close();
    }

    @Test
    public void huaweiTokenIsReportedAfterSignIn() throws Exception {
        // Set before sign-in so that start-up sees this manufacturer; the other test keeps the
        // default.
        ShadowBuild.setManufacturer("HUAWEI");
        signIn("alice", "alice123");
        // The expected value is fetched from HMS for this application after sign-in has run.
        String token = HmsInstanceId.getInstance(app).getToken("YOUR_HMS_APP_ID", "HCM");
        // The report arrives asynchronously and reported() stays null until it does, hence the
        // null check before comparing.
        awaitTrue(() -> reported() != null && token.equals(reported().get("vendorPushToken")));
        assertEquals("huawei", reported().get("vendor"));
        // The same token is also kept on the device under the same key, in the push_token
        // preferences.
        assertEquals(token, app.getSharedPreferences("push_token", Context.MODE_PRIVATE).getString("vendorPushToken", null));
    }

    @Test
    public void crashIsStoredAndUploadedAtTheNextStart() throws Exception {
        signIn("alice", "alice123");
        StartScreens.settle(Duration.ofMillis(500));
        // The lambda is declared in this class, so the stored stack trace names
        // PushAndCrashLogTest, which the upload check near the end relies on.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom at start");
        });
        crashing.start();
        // Java runs the uncaught handler on the dying thread before it terminates, so join returns
        // only after the handler is done and the row can be read at once.
        crashing.join();
        List<CrashLog> stored = crashLogs();
        assertEquals(1, stored.size());
        assertEquals(IllegalStateException.class.getName(), stored.get(0).getExceptionType());
        assertEquals("boom at start", stored.get(0).getMessage());
        // Before the second sign-in nothing has been uploaded; the store is shared with the
        // server's threads, so it is read under its lock.
        synchronized (server.store()) {
            assertTrue(server.store().deviceReports.isEmpty());
        }

        // The second sign-in stands for the next start, which is when the stored row is uploaded.
        signIn("alice", "alice123");
        awaitTrue(() -> {
            synchronized (server.store()) {
                return !server.store().deviceReports.isEmpty();
            }
        });
        Map<String, Object> report;
        synchronized (server.store()) {
            assertEquals(1, server.store().deviceReports.size());
            report = server.store().deviceReports.get(0);
        }
        assertEquals(IllegalStateException.class.getName(), report.get("exceptionType"));
        assertEquals("boom at start", report.get("exceptionMessage"));
        assertTrue(String.valueOf(report.get("stackTrace")).contains("PushAndCrashLogTest"));
        // The row is deleted only after the upload, so the test waits for that instead of
        // asserting immediately.
        awaitTrue(() -> crashLogs().isEmpty());
    }

    private Map<String, String> reported() {
        synchronized (server.store()) {
            // Returns null until the main screen has reported a token for alice.
            return server.store().vendorTokens.get(alice.id);
        }
    }

    @SuppressWarnings("unchecked")
    private List<CrashLog> crashLogs() {
        try {
            // runBlocking bridges to the suspending DAO; an InterruptedException is rethrown as an
            // AssertionError so that this method can be called from a BooleanSupplier.
            return (List<CrashLog>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> AppDatabase.companion.getDatabase(app).crashLogDao().getAll(cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private MainActivity signIn(String user, String password) throws Exception {
        // The cast holds because sign-in ends on the main screen; settle then lets queued work run
        // before the caller continues.
        MainActivity main = (MainActivity) StartScreens.signIn(server, user, password).get();
        StartScreens.settle(Duration.ofMillis(300));
        return main;
    }

    private <T extends Activity> T open(Class<T> cls) throws Exception {
        Intent next;
        do {
            next = StartScreens.awaitNextActivity(app);
            assertNotNull("no screen started, waiting for " + cls.getSimpleName(), next);
        } while (!next.getComponent().getClassName().equals(cls.getName()));
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        StartScreens.settle(Duration.ofMillis(300));
        return activity;
    }

    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        // Each round settles for 100 ms and sleeps 50 ms, so the condition is checked about every
        // 150 ms for up to 15 s, after which the test fails with "timed out".
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            StartScreens.settle(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
