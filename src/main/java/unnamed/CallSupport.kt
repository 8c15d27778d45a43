package unnamed

/**
 * Whether an incoming call may open the call screen at once: only while one of the app's screens
 * is visible, because a background app cannot start activities. Otherwise the call is announced
 * by a notification (FileLoader.showIncomingCall).
 */
object CallSupport {
    @JvmStatic
    fun isAvailable(): Boolean = AppVisibility.isForeground()
}
