package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Whether any of the app's screens is currently started (visible).
 */
object AppVisibility {
    @JvmStatic
    fun isForeground(): Boolean {
        // The process lifecycle follows the screens only once the androidx-startup provider has
        // run, which a host that starts no providers (Robolectric) never does: then the open
        // screens themselves tell.
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                || ActivityStack.getActivities().any { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
    }
}
