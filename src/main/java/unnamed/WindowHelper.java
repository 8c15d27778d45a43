/*
 * Registers, once per process, an activity-lifecycle callback on the application that turns off
 * system-window fitting for each newly created activity. Only onActivityCreated does work; the
 * remaining callbacks are empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.core.view.WindowCompat;

/**
 * Lays every screen out edge to edge (behind the status and navigation bars); BaseActivity then
 * pads its views by the window insets it receives.
 */
public final class WindowHelper {
    /**
     * The single shared instance; init is called on it, and its initialized flag is what keeps the
     * callback from being registered twice.
     */
    public static final WindowHelper instance = new WindowHelper();

    private boolean initialized;

    /**
     * Synchronized together with the flag, so concurrent or repeated calls register exactly one
     * callback; activities created before the first call are not changed.
     */
    public synchronized void init(Application app) {
        if (initialized) {
            return;
        }
        initialized = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Runs as each activity is created, before it becomes visible, so the window lays
                // out behind the system bars from its first frame.
                WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
