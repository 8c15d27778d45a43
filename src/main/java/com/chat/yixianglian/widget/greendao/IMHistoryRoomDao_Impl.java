/*
 * Stores IMHistoryDataBean objects in the IMHISTORY_DATA_BEAN table, which has the columns _id,
 * CHAT_ID, IS_SHOW and USER, and reads them back. The constructor builds three statement adapters:
 * insert, delete by id and update by id. The insert and update adapters bind the same fields in
 * the same order. Each method runs its SQL through DBUtil.performBlocking on the given
 * RoomDatabase. Writes use a writable connection inside a transaction, and reads use a read-only
 * connection without one. The USER column holds the text the ChatHistoryRoomConverter field
 * produces on write, and the same field turns that text back into an object on every read.
 */
package com.chat.yixianglian.widget.greendao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IMHistoryRoomDao_Impl implements IMHistoryRoomDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter __insertAdapterOfIMHistoryDataBean;

  private final EntityDeleteOrUpdateAdapter __deleteAdapterOfIMHistoryDataBean;

  private final EntityDeleteOrUpdateAdapter __updateAdapterOfIMHistoryDataBean;

  // One converter instance serves insert, update and both queries. A null result from toJson is
  // stored as SQL NULL, and a NULL column is passed to fromJson as null.
  private final ChatHistoryRoomConverter __chatHistoryRoomConverter = new ChatHistoryRoomConverter();

  public IMHistoryRoomDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // With OR ABORT, a constraint conflict, such as a duplicate unique key, makes the statement
    // fail with an error instead of overwriting the existing row.
    this.__insertAdapterOfIMHistoryDataBean = new EntityInsertAdapter<IMHistoryDataBean>() {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `IMHISTORY_DATA_BEAN` (`_id`,`CHAT_ID`,`IS_SHOW`,`USER`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final IMHistoryDataBean entity) {
        // A null id is bound as SQL NULL, and the id the database assigns to the row is what
        // insert() returns.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getChatId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getChatId());
        }
        // IS_SHOW is stored as an integer, true as 1 and false as 0. Both queries read any nonzero
        // value back as true.
        statement.bindLong(3, entity.getIsShow() ? 1L : 0L);
        final String _tmp = __chatHistoryRoomConverter.toJson(entity.getUser());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
      }
    };
    // Rows are matched on _id alone, and the bean's other fields are ignored. A null id binds
    // NULL, and `_id = NULL` is never true in SQL, so the delete removes 0 rows.
    this.__deleteAdapterOfIMHistoryDataBean = new EntityDeleteOrUpdateAdapter<IMHistoryDataBean>() {
      @Override
      public String createQuery() {
        return "DELETE FROM `IMHISTORY_DATA_BEAN` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final IMHistoryDataBean entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // The statement has five parameters. The first four are the SET values and the fifth is the
    // WHERE id, both taken from getId(), so the row is found by the bean's current id. A null id
    // matches no row and the count is 0.
    this.__updateAdapterOfIMHistoryDataBean = new EntityDeleteOrUpdateAdapter<IMHistoryDataBean>() {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `IMHISTORY_DATA_BEAN` SET `_id` = ?,`CHAT_ID` = ?,`IS_SHOW` = ?,`USER` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final IMHistoryDataBean entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getChatId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getChatId());
        }
        statement.bindLong(3, entity.getIsShow() ? 1L : 0L);
        final String _tmp = __chatHistoryRoomConverter.toJson(entity.getUser());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
      }
    };
  }

  @Override
  public long insert(final IMHistoryDataBean data) {
    // The flags mean not read-only (false) and run in a transaction (true). The returned Long is
    // the row id from insertAndReturnId, unboxed to long.
    return (Long) DBUtil.performBlocking(__db, false, true, _connection -> {
      return __insertAdapterOfIMHistoryDataBean.insertAndReturnId((SQLiteConnection) _connection, data);
    });
  }

  @Override
  public int delete(final IMHistoryDataBean data) {
    return (Integer) DBUtil.performBlocking(__db, false, true, _connection -> {
      int _result = 0;
      // handle gives the number of rows the delete changed: 1 if a row with that id existed,
      // otherwise 0.
      _result += __deleteAdapterOfIMHistoryDataBean.handle((SQLiteConnection) _connection, data);
      return _result;
    });
  }

  @Override
  public int update(final IMHistoryDataBean data) {
    return (Integer) DBUtil.performBlocking(__db, false, true, _connection -> {
      int _result = 0;
      _result += __updateAdapterOfIMHistoryDataBean.handle((SQLiteConnection) _connection, data);
      return _result;
    });
  }

  @Override
  public void deleteAll() {
    // Removes every row and reports no count. The lambda returns null only because performBlocking
    // expects a value.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM IMHISTORY_DATA_BEAN";
      final SQLiteStatement _stmt = ((SQLiteConnection) __connection).prepare(_sql);
      try {
        _stmt.step();
      } finally {
        // Closing in finally releases the statement even when step throws.
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public int deleteByChatId(final String chatId) {
    final String _sql = "DELETE FROM IMHISTORY_DATA_BEAN WHERE CHAT_ID = ?";
    // The count is read from the connection right after step, inside the same transaction, so it
    // reflects this delete. For example, three rows with CHAT_ID "c1" give 3.
    return (Integer) DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        // A null chatId binds NULL, and `CHAT_ID = NULL` matches nothing in SQL, so the result is
        // 0.
        if (chatId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, chatId);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) _connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<IMHistoryDataBean> queryAll() {
    final String _sql = "SELECT * FROM IMHISTORY_DATA_BEAN ORDER BY _id ASC";
    // The flags here mean read-only (true) and no transaction (false).
    return (List<IMHistoryDataBean>) DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        // SELECT * returns columns in table order, so each index is looked up by name once before
        // the loop and reused for every row.
        final int _columnIndexOfId = SQLiteStatementUtil.columnIndexOf(_stmt, "_id");
        final int _columnIndexOfChatId = SQLiteStatementUtil.columnIndexOf(_stmt, "CHAT_ID");
        final int _columnIndexOfIsShow = SQLiteStatementUtil.columnIndexOf(_stmt, "IS_SHOW");
        final int _columnIndexOfUser = SQLiteStatementUtil.columnIndexOf(_stmt, "USER");
        final List<IMHistoryDataBean> _result = new ArrayList<IMHistoryDataBean>();
        // step returns true for each row and false after the last one. An empty table therefore
        // yields an empty list, never null.
        while (_stmt.step()) {
          final IMHistoryDataBean _item;
          _item = new IMHistoryDataBean();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpChatId;
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _stmt.getText(_columnIndexOfChatId);
          }
          _item.setChatId(_tmpChatId);
          final boolean _tmpIsShow;
          final int _tmp;
          // Any nonzero stored value, such as 1 or 2, becomes true, and 0 becomes false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsShow));
          _tmpIsShow = _tmp != 0;
          _item.setIsShow(_tmpIsShow);
          final String _tmpUser;
          if (_stmt.isNull(_columnIndexOfUser)) {
            _tmpUser = null;
          } else {
            _tmpUser = _stmt.getText(_columnIndexOfUser);
          }
          // The USER text, which may be null, goes through the converter, and the object it
          // returns becomes the bean's user.
          _item.setUser(__chatHistoryRoomConverter.fromJson(_tmpUser));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<IMHistoryDataBean> queryByChatId(final String chatId) {
    // Uses the same row mapping as queryAll, limited to rows whose CHAT_ID equals the argument and
    // sorted by ascending _id.
    final String _sql = "SELECT * FROM IMHISTORY_DATA_BEAN WHERE CHAT_ID = ? ORDER BY _id ASC";
    return (List<IMHistoryDataBean>) DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        // A null chatId binds NULL, which matches no row, so the result is an empty list.
        if (chatId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, chatId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.columnIndexOf(_stmt, "_id");
        final int _columnIndexOfChatId = SQLiteStatementUtil.columnIndexOf(_stmt, "CHAT_ID");
        final int _columnIndexOfIsShow = SQLiteStatementUtil.columnIndexOf(_stmt, "IS_SHOW");
        final int _columnIndexOfUser = SQLiteStatementUtil.columnIndexOf(_stmt, "USER");
        final List<IMHistoryDataBean> _result = new ArrayList<IMHistoryDataBean>();
        while (_stmt.step()) {
          final IMHistoryDataBean _item;
          _item = new IMHistoryDataBean();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpChatId;
          if (_stmt.isNull(_columnIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _stmt.getText(_columnIndexOfChatId);
          }
          _item.setChatId(_tmpChatId);
          final boolean _tmpIsShow;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsShow));
          _tmpIsShow = _tmp != 0;
          _item.setIsShow(_tmpIsShow);
          final String _tmpUser;
          if (_stmt.isNull(_columnIndexOfUser)) {
            _tmpUser = null;
          } else {
            _tmpUser = _stmt.getText(_columnIndexOfUser);
          }
          _item.setUser(__chatHistoryRoomConverter.fromJson(_tmpUser));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
