package unnamed

import com.blankj.utilcode.util.ActivityUtils

/**
 * Leaves the app: closes every screen, then ends the process.
 */
object AppExit {
    @JvmStatic
    fun exit() {
        ActivityUtils.finishAllActivities()
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
