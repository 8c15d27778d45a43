package com.chat.yixianglian.mvvm.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chat.yixianglian.R;
import com.chat.yixianglian.mvvm.activity.main.MainActivity;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import stubs.server.StartScreens;
import unnamed.ChatSocketManager;
import unnamed.SpHelper;
import unnamed.TeenModeManager;

/** Steps the account tests share: the app's start up to the login screen, signing in, dialogs. */
public final class AccountScreens {
    private static final String[] SESSION_KEYS = {"isLogin", "user_token", "tokenId", "thisId", "username",
            "password", "detection", "isShowChangeLine", "enterpriseAddress", "teen_enable", "teen_password",
            "teen_used_time", "teen_date", "teen_last_start_time", "fontIndex", "seekBarProgress", "isFirstRegister"};

    /** The screens built so far, so that finished ones are destroyed as Android would. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private AccountScreens() {
    }

    /** After a test: every screen still open is destroyed and the chat socket closed. */
    public static void closeAll() {
        for (ActivityController<?> c : screens) {
            if (!c.get().isDestroyed()) {
                c.get().finish();
                c.pause().stop().destroy();
            }
        }
        screens.clear();
        ChatSocketManager.disconnect();
        TeenModeManager.INSTANCE.stopMonitoring();
        StartScreens.settle(Duration.ofMillis(100));
        // The preferences outlive the test (one store per JVM): the next test starts without this session.
        for (String k : SESSION_KEYS) {
            SpHelper.getInstance().remove(k);
        }
    }

    private static void destroyFinished() {
        for (ActivityController<?> c : new ArrayList<>(screens)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
                screens.remove(c);
            }
        }
    }

    /** A first run on this device: no session, no consent yet, the line pointing at the stand-in. */
    public static void freshDevice(StandInServer server) {
        for (String k : SESSION_KEYS) {
            SpHelper.getInstance().remove(k);
        }
        SpHelper.getInstance().putBoolean("isFirstReadXY", false);
        SpHelper.getInstance().putString("userInputLine", server.lineText());
        ShadowToast.reset();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launcher, consent agreed, then the login screen the splash screen opens. */
    public static LoginActivity openLogin() throws Exception {
        launch();
        return next(LoginActivity.class);
    }

    /** The launcher screen, as the user starts the app; the first-run consent is agreed to. */
    public static SplashActivity launch() {
        destroyFinished();
        // Starts left over from the screens before do not belong to this launch.
        while (Shadows.shadowOf(app()).getNextStartedActivity() != null) {
            StartScreens.settle(Duration.ofMillis(10));
        }
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        screens.add(controller);
        SplashActivity splash = controller.get();
        StartScreens.settle(Duration.ofMillis(300));
        StartScreens.pressAgree(splash);
        return splash;
    }

    /** Waits for the app to start the given screen, then builds it from the started Intent. */
    public static <T extends Activity> T next(Class<T> cls) throws Exception {
        Intent intent = StartScreens.awaitNextActivity(app());
        assertNotNull("no screen started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        destroyFinished();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        T activity = controller.get();
        StartScreens.settle(Duration.ofMillis(200));
        return activity;
    }

    /** Types into the login form, ticks the agreement box and presses the login button. */
    public static void typeAndLogin(LoginActivity login, String user, String password, boolean agree) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(agree);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** From the launcher to the main screen, signed in as the given account. */
    public static MainActivity signIn(String user, String password) throws Exception {
        LoginActivity login = openLogin();
        typeAndLogin(login, user, password, true);
        return next(MainActivity.class);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Polls (running the main looper) until the condition holds or a few seconds pass. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            StartScreens.settle(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** Clicks the visible text (a dialog button, a menu item) on the screen. */
    public static void click(Activity activity, String text) {
        View v = StartScreens.find(activity.getWindow().getDecorView(), text);
        assertNotNull("no visible \"" + text + "\"", v);
        // A row of a list (a menu item) is clicked through its list.
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof android.widget.AdapterView) {
                // Tapped as a finger does: the list sees the touch going down and up on the row.
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) p;
                View row = v;
                while (row.getParent() != list) {
                    row = (View) row.getParent();
                }
                float x = row.getLeft() + row.getWidth() / 2f;
                float y = row.getTop() + row.getHeight() / 2f;
                long down = android.os.SystemClock.uptimeMillis();
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                StartScreens.settle(Duration.ofMillis(50));
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                StartScreens.settle(Duration.ofMillis(300));
                return;
            }
        }
        v.performClick();
        StartScreens.settle(Duration.ofMillis(300));
    }

    public static boolean shows(Activity activity, String text) {
        return StartScreens.find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The input field of the DialogX input dialog shown on the screen. */
    public static EditText dialogInput(Activity activity) {
        View v = findById(activity.getWindow().getDecorView(), com.kongzue.dialogx.R.id.txt_input);
        assertNotNull("no input dialog shown", v);
        return (EditText) v;
    }

    /** Whether an ObjectAnimator on this view's property is running (e.g. a row shaking). */
    public static boolean animating(View target, String property) throws Exception {
        Object handler = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field callbacks = handler.getClass().getDeclaredField("mAnimationCallbacks");
        callbacks.setAccessible(true);
        for (Object c : (List<?>) callbacks.get(handler)) {
            if (c instanceof ObjectAnimator && ((ObjectAnimator) c).getTarget() == target
                    && property.equals(((ObjectAnimator) c).getPropertyName())) {
                return true;
            }
        }
        return false;
    }

    /** The visible view with this id on the screen, dialogs included (topmost first). */
    public static View view(Activity activity, int id) {
        return findById(activity.getWindow().getDecorView(), id);
    }

    private static View findById(View v, int id) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = findById(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
