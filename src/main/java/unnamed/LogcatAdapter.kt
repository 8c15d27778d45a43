package unnamed

import android.util.Log

/**
 * Log output to logcat, for LogManager.
 */
class LogcatAdapter {
    fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}
