/*
 * Stores and reads MessageDotBean rows in the MESSAGE_DOT_BEAN table, whose columns are _id,
 * THIS_ID and NEW_FRIEND_DOT, through Room. The constructor builds three statement adapters once.
 * The write methods then run these adapters, or raw SQL, inside DBUtil.performBlocking on a
 * writable connection in a transaction. The two query methods use a read-only connection with no
 * transaction and map each row back into a new bean by column name. Every method blocks the caller
 * until its database work finishes, and NEW_FRIEND_DOT is kept as 1, 0 or NULL so the bean's
 * three-state Boolean survives a round trip.
 */
package com.chat.yixianglian.widget.greendao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

public final class MessageDotRoomDao_Impl implements MessageDotRoomDao {
  private final RoomDatabase __db;

  /**
   * Adapter behind insert; INSERT OR ABORT makes a constraint conflict fail the statement instead
   * of overwriting the existing row.
   */
  private final EntityInsertAdapter<MessageDotBean> __insertAdapterOfMessageDotBean;

  /**
   * Adapter behind insertOrReplace; OR REPLACE removes any conflicting row and writes this one in
   * its place.
   */
  private final EntityInsertAdapter<MessageDotBean> __insertAdapterOfMessageDotBean_1;

  /**
   * Adapter behind update; it binds four parameters, the fourth being the id used in the WHERE
   * clause.
   */
  private final EntityDeleteOrUpdateAdapter<MessageDotBean> __updateAdapterOfMessageDotBean;

  public MessageDotRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMessageDotBean = new EntityInsertAdapter<MessageDotBean>() {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `MESSAGE_DOT_BEAN` (`_id`,`THIS_ID`,`NEW_FRIEND_DOT`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement statement, MessageDotBean entity) {
        // A null id is bound as SQL NULL rather than being skipped, so the three placeholders
        // always get a value.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getThisId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getThisId());
        }
        final Integer _tmp;
        if (entity.getNewFriendDot() == null) {
          _tmp = null;
        } else {
          // Boolean becomes 1 or 0 and null stays NULL, e.g. true binds 1 and false binds 0.
          _tmp = entity.getNewFriendDot() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    this.__insertAdapterOfMessageDotBean_1 = new EntityInsertAdapter<MessageDotBean>() {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MESSAGE_DOT_BEAN` (`_id`,`THIS_ID`,`NEW_FRIEND_DOT`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement statement, MessageDotBean entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getThisId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getThisId());
        }
        final Integer _tmp;
        if (entity.getNewFriendDot() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getNewFriendDot() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    this.__updateAdapterOfMessageDotBean = new EntityDeleteOrUpdateAdapter<MessageDotBean>() {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MESSAGE_DOT_BEAN` SET `_id` = ?,`THIS_ID` = ?,`NEW_FRIEND_DOT` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SQLiteStatement statement, MessageDotBean entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getThisId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getThisId());
        }
        final Integer _tmp;
        if (entity.getNewFriendDot() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getNewFriendDot() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // Parameter 4 repeats the id for the WHERE clause, and since SET writes the same id, the
        // row keeps its key; with a null id, `_id = NULL` is never true, so nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getId());
        }
      }
    };
  }

  /**
   * The entity needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final MessageDotBean messagedot) {
    // Calling getClass throws NullPointerException for a null bean before any connection or
    // transaction is opened.
    messagedot.getClass();
    // Arguments false, true ask for a writable connection inside a transaction; the result is the
    // row id of the inserted row.
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      return __insertAdapterOfMessageDotBean.insertAndReturnId(_connection, messagedot);
    });
  }

  @Override
  public long insertOrReplace(final MessageDotBean messagedot) {
    messagedot.getClass();
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      return __insertAdapterOfMessageDotBean_1.insertAndReturnId(_connection, messagedot);
    });
  }

  @Override
  public int update(final MessageDotBean messagedot) {
    messagedot.getClass();
    // handle returns the rows changed by this one update, so the total is 1 when a row with that
    // id exists and 0 otherwise.
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      int _total = 0;
      _total += __updateAdapterOfMessageDotBean.handle(_connection, messagedot);
      return _total;
    });
  }

  @Override
  public int deleteById(final long id) {
    return DBUtil.performBlocking(__db, false, true, _connection -> {
      final String _sql = "DELETE FROM MESSAGE_DOT_BEAN WHERE _id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        // Returns how many rows the delete removed, 0 when no row has this id.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        // Closing in finally releases the prepared statement even when step throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final String _sql = "DELETE FROM MESSAGE_DOT_BEAN";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      // performBlocking needs a return value from the lambda, so the void method returns null.
      return null;
    });
  }

  @Override
  public List<MessageDotBean> queryAll() {
    final String _sql = "SELECT * FROM MESSAGE_DOT_BEAN ORDER BY _id ASC";
    // Arguments true, false ask for a read-only connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by name once, before the loop, so the column order of SELECT *
        // does not matter; a missing column throws instead of reading the wrong one.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfThisId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "THIS_ID");
        final int _cursorIndexOfNewFriendDot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NEW_FRIEND_DOT");
        final List<MessageDotBean> _result = new ArrayList<MessageDotBean>();
        // step returns true once per row, so an empty table yields an empty list, never null.
        while (_stmt.step()) {
          final MessageDotBean _item;
          final Long _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_cursorIndexOfId);
          }
          final String _tmpThisId;
          if (_stmt.isNull(_cursorIndexOfThisId)) {
            _tmpThisId = null;
          } else {
            _tmpThisId = _stmt.getText(_cursorIndexOfThisId);
          }
          final Boolean _tmpNewFriendDot;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfNewFriendDot)) {
            _tmp = null;
          } else {
            // The stored integer is read as a long and narrowed to int; below, any nonzero value
            // is true, e.g. 2 gives true, 0 gives false and NULL gives null.
            _tmp = (int) (_stmt.getLong(_cursorIndexOfNewFriendDot));
          }
          if (_tmp == null) {
            _tmpNewFriendDot = null;
          } else {
            _tmpNewFriendDot = _tmp != 0;
          }
          _item = new MessageDotBean();
          _item.setId(_tmpId);
          _item.setThisId(_tmpThisId);
          _item.setNewFriendDot(_tmpNewFriendDot);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<MessageDotBean> queryByThisId(final String thisId) {
    final String _sql = "SELECT * FROM MESSAGE_DOT_BEAN WHERE THIS_ID = ? ORDER BY _id ASC";
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null thisId binds NULL, and `THIS_ID = NULL` matches nothing, so rows whose THIS_ID is
        // null are not returned and the list is empty.
        if (thisId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, thisId);
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfThisId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "THIS_ID");
        final int _cursorIndexOfNewFriendDot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NEW_FRIEND_DOT");
        final List<MessageDotBean> _result = new ArrayList<MessageDotBean>();
        while (_stmt.step()) {
          final MessageDotBean _item;
          final Long _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_cursorIndexOfId);
          }
          final String _tmpThisId;
          if (_stmt.isNull(_cursorIndexOfThisId)) {
            _tmpThisId = null;
          } else {
            _tmpThisId = _stmt.getText(_cursorIndexOfThisId);
          }
          final Boolean _tmpNewFriendDot;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfNewFriendDot)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfNewFriendDot));
          }
          if (_tmp == null) {
            _tmpNewFriendDot = null;
          } else {
            _tmpNewFriendDot = _tmp != 0;
          }
          _item = new MessageDotBean();
          _item.setId(_tmpId);
          _item.setThisId(_tmpThisId);
          _item.setNewFriendDot(_tmpNewFriendDot);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
