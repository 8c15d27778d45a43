package unnamed

/**
 * One stored crash (table crash_logs): exception class, message, stack trace and when it
 * happened.
 */
data class CrashLog(
    val id: Long = 0,
    val exceptionType: String,
    val message: String,
    val stackTrace: String,
    val timestamp: Long = System.currentTimeMillis()
)
