/*
 * Implements the crash log DAO on Room. Each suspend method hands DBUtil.performSuspending a
 * lambda to run on a database connection, together with the caller's continuation. insert binds a
 * CrashLog's five fields through one insert adapter that is reused and returns the new row id.
 * getAll maps every row back to a CrashLog, oldest first. deleteAll empties the table and reports
 * how many rows went.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of CrashLogDao (table crash_logs).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CrashLogDao_Impl implements CrashLogDao {
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insert; it pairs the SQL from createQuery
  // with the field binding below.
  private final EntityInsertAdapter<CrashLog> __insertAdapterOfCrashLog;

  public CrashLogDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCrashLog = new EntityInsertAdapter<CrashLog>() {
      @Override
      protected String createQuery() {
        // id 0 is bound as NULL so SQLite assigns the next id.
        return "INSERT OR ABORT INTO `crash_logs` (`id`,`type`,`message`,`stackTrace`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the order of the column list, so exceptionType fills
      // the type column and timestamp the fifth slot.
      @Override
      protected void bind(final SQLiteStatement statement, final CrashLog entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getExceptionType());
        statement.bindText(3, entity.getMessage());
        statement.bindText(4, entity.getStackTrace());
        statement.bindLong(5, entity.getTimestamp());
      }
    };
  }

  @Override
  public Object insert(final CrashLog crashLog, final Continuation<? super Long> $completion) {
    // The flags ask for a writable connection inside a transaction; the value returned is the row
    // id SQLite gave the new row.
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      return __insertAdapterOfCrashLog.insertAndReturnId(_connection, crashLog);
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<CrashLog>> $completion) {
    final String _sql = "SELECT * FROM crash_logs ORDER BY timestamp ASC";
    return DBUtil.performSuspending(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before any row is read; a missing column
        // throws instead of reading the wrong slot.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _cursorIndexOfStackTrace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stackTrace");
        final int _cursorIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final List<CrashLog> _result = new ArrayList<CrashLog>();
        // Each step moves to the next row; on an empty table the first step is false and an empty
        // list comes back.
        while (_stmt.step()) {
          _result.add(new CrashLog(
              _stmt.getLong(_cursorIndexOfId),
              _stmt.getText(_cursorIndexOfType),
              _stmt.getText(_cursorIndexOfMessage),
              _stmt.getText(_cursorIndexOfStackTrace),
              _stmt.getLong(_cursorIndexOfTimestamp)));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    final String _sql = "DELETE FROM crash_logs";
    return DBUtil.performSuspending(__db, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        // The count is read right after the single step that runs the DELETE, so three stored logs
        // give 3 and an empty table gives 0.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
