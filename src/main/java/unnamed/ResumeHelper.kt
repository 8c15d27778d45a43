package unnamed

import android.app.Activity
import android.util.Log

/**
 * Per-page resume hook (also called PageTracker): records each page shown in the app's log.
 */
object ResumeHelper {
    @JvmStatic
    fun onResume(activity: Activity) {
        LogManager.log(Log.INFO, "PageTracker", "resume " + activity.javaClass.simpleName)
    }
}
