/*
 * Creates trackers that report window layout information for an activity. Companion picks a
 * backend from the window extensions layout component when one loads, and otherwise from
 * WindowBackendFactory. It pairs that backend with TrackerExecutors.INSTANCE in a
 * WindowTrackerConfig, and the static decorator turns the config into the tracker. The decorator
 * starts as DefaultTrackerFactory.INSTANCE and can be replaced.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.window.extensions.layout.WindowLayoutComponent;

public interface WindowInfoTracker {

    Companion COMPANION = Companion.INSTANCE;

    WindowLayoutData getWindowLayoutFlow(Activity activity);

    public static final class Companion {
        public static final boolean DEBUG = false;
        public static final Companion INSTANCE = new Companion();
        public static final String TAG;
        /**
         * Static and mutable, so replacing it changes every tracker that later createTracker calls
         * produce.
         */
        public static TrackerFactory decorator;

        static {
            TAG = ClassNames.forClass(WindowInfoTracker.class).getSimpleName();
            decorator = DefaultTrackerFactory.INSTANCE;
        }

        public final WindowInfoTracker createTracker(Context context) {
            // A new backend is built on every call, so each tracker gets its own.
            WindowTrackerConfig windowTrackerConfig = new WindowTrackerConfig(
                    TrackerExecutors.INSTANCE,
                    createWindowBackend(context));
            return decorator.decorate(windowTrackerConfig);
        }

        public final WindowBackend createWindowBackend(Context context) {
            WindowBackend windowBackend = null;
            // Any Throwable while loading the extensions, including a missing class, is swallowed,
            // and the method falls back to the factory backend.
            try {
                WindowLayoutComponent component =
                        WindowExtensionsProvider.INSTANCE.getWindowLayoutComponent();
                if (component != null) {
                    windowBackend = new WindowExtensionsBackend(component);
                }
            } catch (Throwable error) {
                if (DEBUG) {
                    Log.d(TAG, "Failed to load WindowExtensions");
                }
            }
            // Both a null component and a caught failure end here, with a backend from
            // WindowBackendFactory.COMPANION.create(context).
            return windowBackend != null
                    ? windowBackend :
                    WindowBackendFactory.COMPANION.create(context);
        }
    }
}
