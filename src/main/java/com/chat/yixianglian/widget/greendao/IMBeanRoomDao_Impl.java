/*
 * Maps IMBean objects to the IMBEAN table's _id, CODE, MSG and DATA columns, turning the data
 * field into text through one shared converter. Each write borrows a writable connection inside a
 * transaction through DBUtil.performBlocking and binds the bean with one of three statement
 * adapters. queryAll reads every row on a read-only connection and rebuilds beans in _id order.
 * Parameter positions in the adapters and the column names in queryAll must stay in step with the
 * table.
 */
package com.chat.yixianglian.widget.greendao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityDeleteOrUpdateAdapter;

public final class IMBeanRoomDao_Impl implements IMBeanRoomDao {

    /**
     * Database whose connections each operation borrows for the length of one call.
     */
    private final RoomDatabase __db;

    /**
     * Shared by all three adapters and queryAll, so DATA is written and read with the same
     * mapping.
     */
    private final ImDataRoomConverter __imDataRoomConverter = new ImDataRoomConverter();

    /**
     * Backs insert; an existing row with the same _id makes the statement fail rather than be
     * overwritten.
     */
    private final EntityInsertAdapter __insertAdapterOfIMBean;

    /**
     * Backs insertOrReplace; on a conflicting _id SQLite deletes the old row and writes this one
     * in its place.
     */
    private final EntityInsertAdapter __insertAdapterOfIMBean_1;

    /**
     * Backs update; its statement finds the target row by the bean's current id.
     */
    private final EntityDeleteOrUpdateAdapter __updateAdapterOfIMBean;

    public IMBeanRoomDao_Impl(RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertAdapterOfIMBean = new EntityInsertAdapter() {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `IMBEAN` (`_id`,`CODE`,`MSG`,`DATA`) VALUES (?,?,?,?)";
            }

            // Parameters are 1-based and follow the column list: 1 _id, 2 CODE, 3 MSG, 4 DATA;
            // nullable fields bind NULL so every position is filled.
            public void bind(SQLiteStatement _stmt, IMBean value) {
                if (value.getId() == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, value.getId());
                }
                _stmt.bindLong(2, value.getCode());
                if (value.getMsg() == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindText(3, value.getMsg());
                }
                // Converter output may be null, which is stored as SQL NULL rather than as text.
                String _tmp = __imDataRoomConverter.toJson(value.getData());
                if (_tmp == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindText(4, _tmp);
                }
            }

            // Untyped entry point that casts and defers to the typed bind above, so a value that
            // is not an IMBean fails with ClassCastException.
            @Override
            public void bind(SQLiteStatement _stmt, Object value) {
                bind(_stmt, (IMBean) value);
            }
        };
        this.__insertAdapterOfIMBean_1 = new EntityInsertAdapter() {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `IMBEAN` (`_id`,`CODE`,`MSG`,`DATA`) VALUES (?,?,?,?)";
            }

            // Same binding as the abort adapter; only the conflict clause in the query differs.
            public void bind(SQLiteStatement _stmt, IMBean value) {
                if (value.getId() == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, value.getId());
                }
                _stmt.bindLong(2, value.getCode());
                if (value.getMsg() == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindText(3, value.getMsg());
                }
                String _tmp = __imDataRoomConverter.toJson(value.getData());
                if (_tmp == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindText(4, _tmp);
                }
            }

            @Override
            public void bind(SQLiteStatement _stmt, Object value) {
                bind(_stmt, (IMBean) value);
            }
        };
        this.__updateAdapterOfIMBean = new EntityDeleteOrUpdateAdapter() {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `IMBEAN` SET `_id` = ?,`CODE` = ?,`MSG` = ?,`DATA` = ? WHERE `_id` = ?";
            }

            // Parameters 1 to 4 set the new column values and parameter 5 feeds the WHERE clause,
            // so the row is matched by the same id it is set to.
            public void bind(SQLiteStatement _stmt, IMBean value) {
                if (value.getId() == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, value.getId());
                }
                _stmt.bindLong(2, value.getCode());
                if (value.getMsg() == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindText(3, value.getMsg());
                }
                String _tmp = __imDataRoomConverter.toJson(value.getData());
                if (_tmp == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindText(4, _tmp);
                }
                // With a null id, WHERE _id = NULL is never true in SQL, so no row changes and
                // update returns 0.
                if (value.getId() == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindLong(5, value.getId());
                }
            }

            @Override
            public void bind(SQLiteStatement _stmt, Object value) {
                bind(_stmt, (IMBean) value);
            }
        };
    }

    @Override
    public long insert(final IMBean imBean) {
        // false, true asks for a writable connection inside a transaction; the result is the new
        // row's rowid.
        return (Long)DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            return __insertAdapterOfIMBean.insertAndReturnId((SQLiteConnection) _connection, imBean);
        });
    }

    @Override
    public long insertOrReplace(final IMBean imBean) {
        // Returns the rowid of the row written by the REPLACE.
        return (Long)DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            return __insertAdapterOfIMBean_1.insertAndReturnId((SQLiteConnection) _connection, imBean);
        });
    }

    @Override
    public int update(final IMBean imBean) {
        return (Integer)DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            // handle returns how many rows the UPDATE changed.
            return __updateAdapterOfIMBean.handle((SQLiteConnection) _connection, imBean);
        });
    }

    @Override
    public int deleteById(final long id) {
        return (Integer)DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            final String _sql = "DELETE FROM IMBEAN WHERE _id = ?";
            SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                _stmt.step();
                // Reports the rows changed by the DELETE just stepped, 0 when no row has that id.
                return SQLiteConnectionUtil.getTotalChangedRows((SQLiteConnection) _connection);
            } finally {
                // Closing in finally releases the statement even if binding or stepping throws.
                _stmt.close();
            }

        });
    }

    @Override
    public void deleteAll() {
        DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            final String _sql = "DELETE FROM IMBEAN";
            SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
            try {
                _stmt.step();
            } finally {
                _stmt.close();
            }

            // The block has to yield a value; deleteAll discards it, so null is returned.
            return null;
        });
    }

    @Override
    public List<IMBean> queryAll() {
        // true, false selects a read-only connection with no transaction around the SELECT.
        return (List<IMBean>)DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
            final String _sql = "SELECT * FROM IMBEAN ORDER BY _id ASC";
            SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
            try {
                // Indexes are resolved once before the loop; a missing column throws instead of
                // reading the wrong slot.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
                final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CODE");
                final int _columnIndexOfMsg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MSG");
                final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DATA");
                final List<IMBean> _result = new ArrayList<IMBean>();
                while (_stmt.step()) {
                    final IMBean _item;
                    _item = new IMBean();
                    final Long _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId);
                    }
                    _item.setId(_tmpId);
                    final int _tmpCode;
                    // CODE is read as a 64-bit value and narrowed to int, so values beyond int
                    // range wrap.
                    _tmpCode = (int)(_stmt.getLong(_columnIndexOfCode));
                    _item.setCode(_tmpCode);
                    final String _tmpMsg;
                    if (_stmt.isNull(_columnIndexOfMsg)) {
                        _tmpMsg = null;
                    } else {
                        _tmpMsg = _stmt.getText(_columnIndexOfMsg);
                    }
                    _item.setMsg(_tmpMsg);
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfData)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfData);
                    }
                    // DATA text, or null for SQL NULL, goes back through the same converter used
                    // when binding.
                    _item.setData(__imDataRoomConverter.fromJson(_tmp));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Empty because the only converter is created inside this class, not supplied through the
     * database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
