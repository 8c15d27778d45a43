/*
 * Stores IMMessageIdBean objects in the IMMESSAGE_ID_BEAN table, with the columns _id and MSG_ID.
 * The constructor builds two insert adapters and one update adapter; the two inserts differ only
 * in conflict handling, OR ABORT versus OR REPLACE. Every method runs through
 * DBUtil.performBlocking on the given RoomDatabase. Writes run inside a write transaction and
 * reads run on a read-only connection. replaceByMessageId wraps the inherited delete-then-insert
 * in one transaction, so if either step throws, neither takes effect.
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
public final class IMMessageIdRoomDao_Impl extends IMMessageIdRoomDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter __insertAdapterOfIMMessageIdBean;

  private final EntityInsertAdapter __insertOrReplaceAdapterOfIMMessageIdBean;

  private final EntityDeleteOrUpdateAdapter __updateAdapterOfIMMessageIdBean;

  public IMMessageIdRoomDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes a constraint conflict fail the statement. insertInternal uses this adapter,
    // so within replaceByMessageId a bean whose key clashes with a row that the delete did not
    // remove makes the whole replace fail.
    this.__insertAdapterOfIMMessageIdBean = new EntityInsertAdapter<IMMessageIdBean>() {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `IMMESSAGE_ID_BEAN` (`_id`,`MSG_ID`) VALUES (?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final IMMessageIdBean entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getMsgId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMsgId());
        }
      }
    };
    // OR REPLACE makes SQLite delete the existing rows in conflict and then insert this one. A
    // bean whose key is already stored therefore overwrites that row instead of raising an error.
    this.__insertOrReplaceAdapterOfIMMessageIdBean = new EntityInsertAdapter<IMMessageIdBean>() {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `IMMESSAGE_ID_BEAN` (`_id`,`MSG_ID`) VALUES (?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final IMMessageIdBean entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getMsgId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMsgId());
        }
      }
    };
    // The id is bound twice: once as the new _id value and once in the WHERE clause. The row is
    // therefore located by the bean's current id, and a null id updates nothing and returns 0.
    this.__updateAdapterOfIMMessageIdBean = new EntityDeleteOrUpdateAdapter<IMMessageIdBean>() {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `IMMESSAGE_ID_BEAN` SET `_id` = ?,`MSG_ID` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SQLiteStatement statement, final IMMessageIdBean entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getMsgId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMsgId());
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getId());
        }
      }
    };
  }

  @Override
  public long insertInternal(final IMMessageIdBean data) {
    return (Long) DBUtil.performBlocking(__db, false, true, _connection -> {
      return __insertAdapterOfIMMessageIdBean.insertAndReturnId((SQLiteConnection) _connection, data);
    });
  }

  @Override
  public long insertOrReplace(final IMMessageIdBean data) {
    return (Long) DBUtil.performBlocking(__db, false, true, _connection -> {
      // Returns the row id of the written row, whether it was newly added or replaced an existing
      // row.
      return __insertOrReplaceAdapterOfIMMessageIdBean.insertAndReturnId((SQLiteConnection) _connection, data);
    });
  }

  @Override
  public int update(final IMMessageIdBean data) {
    return (Integer) DBUtil.performBlocking(__db, false, true, _connection -> {
      int _result = 0;
      _result += __updateAdapterOfIMMessageIdBean.handle((SQLiteConnection) _connection, data);
      return _result;
    });
  }

  @Override
  public long replaceByMessageId(final IMMessageIdBean data) {
    // Runs the base delete-then-insert inside one write transaction.
    return (Long) DBUtil.performBlocking(__db, false, true, _connection -> {
      // Example: the table holds (1,"m1") and (2,"m1"), and a bean with a null id and MSG_ID "m1"
      // is passed in. Both rows are deleted, one new row is inserted, and its id is set on the
      // bean and returned.
      return IMMessageIdRoomDao_Impl.super.replaceByMessageId(data);
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM IMMESSAGE_ID_BEAN";
      final SQLiteStatement _stmt = ((SQLiteConnection) __connection).prepare(_sql);
      try {
        // Removes every row, with no filter and no count.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public int deleteByMessageId(final String messageId) {
    final String _sql = "DELETE FROM IMMESSAGE_ID_BEAN WHERE MSG_ID = ?";
    return (Integer) DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        // A null messageId binds NULL, which matches no row. The inherited replaceByMessageId
        // never passes null here, because it checks for null first.
        if (messageId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, messageId);
        }
        _stmt.step();
        // Returns the number of rows this delete removed, read from the connection right after
        // step.
        return SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) _connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<IMMessageIdBean> queryAll() {
    final String _sql = "SELECT * FROM IMMESSAGE_ID_BEAN ORDER BY _id ASC";
    // The flags mean read-only (true) and no transaction (false).
    return (List<IMMessageIdBean>) DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        // Both columns are located by name once and reused for every row the loop reads.
        final int _columnIndexOfId = SQLiteStatementUtil.columnIndexOf(_stmt, "_id");
        final int _columnIndexOfMsgId = SQLiteStatementUtil.columnIndexOf(_stmt, "MSG_ID");
        final List<IMMessageIdBean> _result = new ArrayList<IMMessageIdBean>();
        // Rows arrive in ascending _id order. No rows means an empty list, never null.
        while (_stmt.step()) {
          final IMMessageIdBean _item;
          _item = new IMMessageIdBean();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpMsgId;
          if (_stmt.isNull(_columnIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _stmt.getText(_columnIndexOfMsgId);
          }
          _item.setMsgId(_tmpMsgId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<IMMessageIdBean> queryByMessageId(final String messageId) {
    final String _sql = "SELECT * FROM IMMESSAGE_ID_BEAN WHERE MSG_ID = ? ORDER BY _id ASC";
    return (List<IMMessageIdBean>) DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        // A null messageId would match nothing. IMMessageMsgBeanDataDaoTool passes "" in its place
        // before calling.
        if (messageId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, messageId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.columnIndexOf(_stmt, "_id");
        final int _columnIndexOfMsgId = SQLiteStatementUtil.columnIndexOf(_stmt, "MSG_ID");
        final List<IMMessageIdBean> _result = new ArrayList<IMMessageIdBean>();
        while (_stmt.step()) {
          final IMMessageIdBean _item;
          _item = new IMMessageIdBean();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpMsgId;
          if (_stmt.isNull(_columnIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _stmt.getText(_columnIndexOfMsgId);
          }
          _item.setMsgId(_tmpMsgId);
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
