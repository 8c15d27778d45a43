package unnamed;

import android.util.Log;

/**
 * Logs the messages that the library copies report before they fail (RecyclerScrollEdge,
 * CaptureStages, ResolvableApiCall).
 */
public final class ErrorLogger {
    public static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
