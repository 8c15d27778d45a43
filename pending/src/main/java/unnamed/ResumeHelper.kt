package unnamed

import android.app.Activity

/**
 * Per-page resume hook (also called PageTracker): the resumed page becomes the current one that
 * ActivityStack hands out.
 */
object ResumeHelper {
    @JvmStatic
    fun onResume(activity: Activity) {
        ActivityStack.setCurrent(activity)
    }
}
