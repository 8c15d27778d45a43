package unnamed

/**
 * Access to crash_logs: CrashHandler stores a crash, MainActivity uploads all and then clears
 * them. The calls suspend, so Room runs them off the main thread.
 */
interface CrashLogDao {
    suspend fun insert(crashLog: CrashLog): Long

    suspend fun getAll(): List<CrashLog>

    suspend fun deleteAll(): Int
}
