package unnamed;

import java.util.List;

/**
 * Access to crash_logs: CrashHandler stores a crash, MainActivity uploads all and then clears
 * them.
 */
public interface CrashLogDao {
    long insert(CrashLog crashLog);

    List<CrashLog> getAll();

    int deleteAll();
}
