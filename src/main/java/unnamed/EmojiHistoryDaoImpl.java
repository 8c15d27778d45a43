/*
 * Implements the emoji history DAO on Room with blocking calls. Each method runs a lambda through
 * DBUtil.performBlocking on the calling thread and returns its result directly. insertOrReplace
 * writes one EmojiHistoryEntity through a reusable adapter. getRecent reads rows newest first, up
 * to a limit the caller gives.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of EmojiHistoryDao (table emoji_history).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EmojiHistoryDaoImpl implements EmojiHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<EmojiHistoryEntity> __insertOrReplaceAdapterOfEmojiHistory;

  public EmojiHistoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertOrReplaceAdapterOfEmojiHistory = new EntityInsertAdapter<EmojiHistoryEntity>() {
      @Override
      protected String createQuery() {
        // The unique emoji index makes a repeated emoji replace its old row.
        return "INSERT OR REPLACE INTO `emoji_history` (`id`,`emoji`,`create_time`) VALUES (nullif(?, 0),?,?)";
      }

      // An entity built with its default id of 0 gets a new id, and its createTime defaults to the
      // moment it was constructed.
      @Override
      protected void bind(final SQLiteStatement statement, final EmojiHistoryEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getEmoji());
        statement.bindLong(3, entity.getCreateTime());
      }
    };
  }

  @Override
  public long insertOrReplace(final EmojiHistoryEntity entity) {
    // Runs in a write transaction, and the boxed row id is unboxed for the long return. With
    // REPLACE, a repeated emoji's old row is deleted and the new row gets a new id.
    return (Long) DBUtil.performBlocking(__db, false, true, _connection -> {
      return __insertOrReplaceAdapterOfEmojiHistory.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  public List<EmojiHistoryEntity> getRecent(final int limit) {
    final String _sql = "SELECT * FROM emoji_history ORDER BY create_time DESC LIMIT ?";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // limit fills the only placeholder. With five rows and limit 3, the three newest come
        // back; SQLite treats a negative limit as no bound.
        _stmt.bindLong(1, limit);
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfEmoji = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emoji");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
        final List<EmojiHistoryEntity> _result = new ArrayList<EmojiHistoryEntity>();
        while (_stmt.step()) {
          _result.add(new EmojiHistoryEntity(
              _stmt.getLong(_cursorIndexOfId),
              _stmt.getText(_cursorIndexOfEmoji),
              _stmt.getLong(_cursorIndexOfCreateTime)));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empty because every column is a long or text value that SQLite stores directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
