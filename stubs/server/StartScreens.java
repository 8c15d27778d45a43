// Stand-in for the app's backend (test scope): the start command's screen walk, run under
// Robolectric by StartProgram against the running stand-in server.
package stubs.server;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import unnamed.SpHelper;

/**
 * Builds the app (BaseApp, from the manifest) and its launcher screen, then follows the screens
 * the app starts: for each one it prints the activity and its visible texts (dialogs included,
 * DialogX draws them in the activity's decor view). On the first-run consent dialog it presses
 * the agree button, as a user would, to reach the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartScreens {
    /** System property holding the line (app line encoding) that StartProgram sets. */
    public static final String LINE_PROPERTY = "standin.line";
    static final String LAUNCHER = "com.chat.yixianglian.mvvm.activity.splash.SplashActivity";
    static final int MAX_SCREENS = 6;
    static final long WAIT_MS = 15_000;

    @Test
    public void showScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application: " + app.getClass().getName());
        String line = System.getProperty(LINE_PROPERTY, "");
        enterLine(line);

        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(LAUNCHER).asSubclass(Activity.class)).setup();
        int shown = 0;
        while (controller != null && shown < MAX_SCREENS) {
            Activity activity = controller.get();
            settle(Duration.ofMillis(300));
            shown++;
            print(activity);
            if (pressAgree(activity)) {
                settle(Duration.ofMillis(300));
                System.out.println("   [pressed the consent dialog's agree button]");
            }
            if (typeLogin(activity)) {
                System.out.println("   [typed the stand-in account " + System.getProperty(USER_PROPERTY) + " and pressed 登录]");
            }
            Intent next = awaitNextActivity(app);
            if (next == null) {
                print(activity);
                System.out.println("== no further screen started");
                break;
            }
            ComponentName cn = next.getComponent();
            System.out.println("== started: " + (cn == null ? next : cn.getClassName()));
            destroyFinished(controller);
            controller = Robolectric.buildActivity(Class.forName(cn.getClassName()).asSubclass(Activity.class), next).setup();
        }
    }

    // The walk signs an account of the stand-in in, so that it reaches the main screen.
    /** System properties naming the stand-in account that the walk types on the login screen. */
    public static final String USER_PROPERTY = "standin.user";
    public static final String PASSWORD_PROPERTY = "standin.password";

    /** On the login screen, types the account named by the properties, ticks the agreement and presses 登录. */
    static boolean typeLogin(Activity activity) {
        View username = activity.findViewById(com.chat.yixianglian.R.id.etUsername);
        View login = activity.findViewById(com.chat.yixianglian.R.id.btnLogin);
        String user = System.getProperty(USER_PROPERTY);
        if (!(username instanceof EditText) || login == null || user == null) {
            return false;
        }
        ((EditText) username).setText(user);
        ((EditText) activity.findViewById(com.chat.yixianglian.R.id.etPassword)).setText(System.getProperty(PASSWORD_PROPERTY, ""));
        ((android.widget.CheckBox) activity.findViewById(com.chat.yixianglian.R.id.cbAgreement)).setChecked(true);
        login.performClick();
        return true;
    }

    /** Writes the line the way the "切换线路" dialog does: the app's preference `userInputLine`. */
    static void enterLine(String line) {
        SpHelper.getInstance().putString("userInputLine", line);
        System.out.println("== userInputLine set: " + line);
    }

    /** Runs the main looper (and its delayed posts) for a while. */
    public static void settle(Duration d) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(d);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start another activity, while its network work finishes on other threads. */
    public static Intent awaitNextActivity(Application app) throws InterruptedException {
        ShadowApplication shadow = Shadows.shadowOf(app);
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            settle(Duration.ofMillis(100));
            Intent next = shadow.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (String t : texts) {
            System.out.println("   " + t);
        }
        printToast();
    }

    private static int toastsSeen;

    /** The newest toast, when one was shown since the last look. */
    static void printToast() {
        if (ShadowToast.shownToastCount() == toastsSeen) {
            return;
        }
        toastsSeen = ShadowToast.shownToastCount();
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if (text == null && toast != null && toast.getView() != null) {
            List<String> texts = new ArrayList<>();
            collect(toast.getView(), texts);
            text = String.join(" ", texts);
        }
        if (text != null && !text.isEmpty()) {
            System.out.println("   (toast) " + text);
        }
    }

    public static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String text = tv.getText() == null ? "" : tv.getText().toString().trim();
            if (text.isEmpty() && v instanceof EditText && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (!text.isEmpty()) {
                out.add(text.replace("\n", " / "));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Clicks the visible view whose text is the app's "agree" string, if one is shown. */
    public static boolean pressAgree(Activity activity) {
        int id = activity.getResources().getIdentifier("agree", "string", activity.getPackageName());
        if (id == 0) {
            return false;
        }
        String agree = activity.getString(id);
        View button = find(activity.getWindow().getDecorView(), agree);
        if (button == null) {
            return false;
        }
        button.performClick();
        return true;
    }


    /**
     * Signs an account of the stand-in in as a user does on the first run: the launcher's consent is
     * agreed to, the login screen opens, the name and password are typed, the agreement ticked and
     * 登录 pressed.
     * Returns the screen that the login opens (the main screen).
     */
    public static ActivityController<? extends Activity> signIn(StandInServer server, String username, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        resetCarriedStatics();
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // screens an earlier session started: not this launch's
        }
        SpHelper.getInstance().putBoolean("isFirstReadXY", false);
        SpHelper.getInstance().putBoolean("isLogin", false);
        enterLine(server.lineText());
        ActivityController<? extends Activity> splashScreen = Robolectric.buildActivity(Class.forName(LAUNCHER).asSubclass(Activity.class)).setup();
        Activity splash = splashScreen.get();
        settle(Duration.ofMillis(300));
        pressAgree(splash);
        ActivityController<? extends Activity> loginScreen = open(awaitNextActivity(app));
        Activity login = loginScreen.get();
        // A device destroys the screens that finish; left alive here, they would stay on the event
        // bus and start screens of their own on a later socket event.
        destroyFinished(splashScreen);
        settle(Duration.ofMillis(300));
        ((EditText) login.findViewById(com.chat.yixianglian.R.id.etUsername)).setText(username);
        ((EditText) login.findViewById(com.chat.yixianglian.R.id.etPassword)).setText(password);
        ((android.widget.CheckBox) login.findViewById(com.chat.yixianglian.R.id.cbAgreement)).setChecked(true);
        login.findViewById(com.chat.yixianglian.R.id.btnLogin).performClick();
        ActivityController<? extends Activity> main = open(awaitNextActivity(app));
        destroyFinished(loginScreen);
        return main;
    }

    private static void destroyFinished(ActivityController<? extends Activity> screen) {
        if (screen.get().isFinishing()) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Robolectric keeps one class loader for all tests, so a library's static state outlives the
     * test that set it, while each test's clock starts again: PictureSelector's double-click guard
     * would then take the first pick of the next test for a double click. A new process starts
     * with it cleared, and with no chat socket.
     */
    static void resetCarriedStatics() throws Exception {
        // The socket of an earlier test's server, now closed, would keep retrying and report failed logins.
        unnamed.ChatSocketManager.disconnect();
        java.lang.reflect.Field last = Class.forName("com.luck.picture.lib.utils.DoubleUtils").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Builds and shows the activity that an intent the app started names. */
    public static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        if (intent == null) {
            throw new AssertionError("the app started no further screen");
        }
        String name = intent.getComponent().getClassName();
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
    }

    public static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
    /**
     * Taps the chat list's row that shows the text (a name or a message) and returns the Intent
     * it starts. The list is refilled while the socket's sync lands: a row tapped while it is
     * rebound starts nothing, so the tap is repeated on the row shown then.
     */
    public static Intent tapChatRow(Activity main, String text) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int attempt = 0; attempt < 5; attempt++) {
            long end = System.currentTimeMillis() + WAIT_MS;
            while (System.currentTimeMillis() < end && (main.findViewById(com.chat.yixianglian.R.id.chatRecyclerView) == null
                    || find(main.findViewById(com.chat.yixianglian.R.id.chatRecyclerView), text) == null)) {
                settle(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            settle(Duration.ofMillis(300));
            ViewGroup list = main.findViewById(com.chat.yixianglian.R.id.chatRecyclerView);
            View row = list == null ? null : find(list, text);
            if (row == null) {
                // The main screen still shows its first tab (its preferences did not load): the
                // user retries the load where it offers that, and opens the message tab.
                View reload = main.findViewById(com.chat.yixianglian.R.id.reloadButton);
                if (reload != null && reload.getVisibility() == View.VISIBLE) {
                    reload.performClick();
                }
                View tab = main.findViewById(com.chat.yixianglian.R.id.tabMessage);
                if (tab != null) {
                    tab.performClick();
                }
                settle(Duration.ofMillis(300));
                continue;
            }
            while (row != null && row.getParent() != list) {
                row = (View) row.getParent();
            }
            Shadows.shadowOf(app).clearNextStartedActivities();
            if (row != null) {
                row.performClick();
            }
            settle(Duration.ofMillis(300));
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("the chat list opened no chat for " + text);
    }
}
