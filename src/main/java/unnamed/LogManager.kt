package unnamed

/**
 * The app's log: every message goes to each adapter added.
 */
object LogManager {
    private val adapters = mutableListOf<LogcatAdapter>()

    @JvmStatic
    fun addAdapter(adapter: LogcatAdapter) {
        adapters.add(adapter)
    }

    @JvmStatic
    fun log(priority: Int, tag: String, message: String) {
        adapters.forEach { it.log(priority, tag, message) }
    }
}
