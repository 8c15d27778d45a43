/*
 * Saves, reads and deletes chat list entries in one SQLite table through Room's connection APIs.
 * Two adapters built in the constructor hold the insert and update SQL and bind 21 bean fields by
 * position. Each query prepares its statement inline, looks up column indexes by name and builds
 * beans row by row. Booleans are stored as 1/0 integers and the AT list as converter text, so the
 * write paths and the read paths must agree on those encodings. Inserts, updates, deletes and
 * replaceByChatId run as write calls, while the three queries run read-only.
 */
package com.chat.yixianglian.widget.greendao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.RoomDatabase;

/**
 * Maps IMChatBean to the IMCHAT_BEAN table. Every read and write below goes through DBUtil.performBlocking with the
 * shared handle, and the AT list is stored as text through the converter held here.
 */
public final class IMChatRoomDao_Impl extends IMChatRoomDao {
  /**
   * One converter instance serves both adapters and all three queries. It turns the AT list into
   * text on write and back into a list on read, so its text format must stay the same or rows
   * already stored will not read back.
   */
  private final StringListRoomConverter __stringListRoomConverter = new StringListRoomConverter();

  /**
   * This handle is passed to every DBUtil.performBlocking call. The lambdas work on the connection
   * they receive as a parameter, not on this field.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insertInternal call; it owns the INSERT text
   * and the positional binding.
   */
  private final EntityInsertAdapter<IMChatBean> __insertAdapterOfIMChatBean;

  /**
   * Used only by update; despite the adapter type name, here it carries the UPDATE statement.
   */
  private final EntityDeleteOrUpdateAdapter<IMChatBean> __updateAdapterOfIMChatBean;

  /**
   * No SQL runs in the constructor; it only stores the handle and builds the two adapters.
   */
  public IMChatRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfIMChatBean = new EntityInsertAdapter<IMChatBean>() {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below: _id is 1, the text columns follow,
        // SENT_TIME is 13 and AT is 21. Adding or moving a column means changing this list and
        // every index in bind together. With OR ABORT, a constraint conflict fails the statement
        // with an exception instead of overwriting anything.
        return "INSERT OR ABORT INTO `IMCHAT_BEAN` (`_id`,`CONTENT`,`NAME`,`FRIEND_NAME`,`CHAT_ID`,`PHOTO`,`TARGET_ID`,`CTYPE`,`TYPE`,`MESSAGE_ID`,`CONTACT_TAG`,`CONTACT_TAG_NAME`,`SENT_TIME`,`IS_SHOW_DOT`,`THIS_ID`,`IS_TOP`,`IS_DISTURB`,`DOT_COUNT`,`EXTRA`,`IS_ONLINE`,`AT`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement stmt, IMChatBean value) {
        // Each nullable field is checked before binding, because unboxing a null Long for bindLong
        // would throw; a null field is stored as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getContent());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getName());
        }
        if (value.getFriend_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getFriend_name());
        }
        if (value.getChatId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getChatId());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, value.getPhoto());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, value.getTargetId());
        }
        if (value.getCtype() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, value.getCtype());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindText(9, value.getType());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindText(10, value.getMessageId());
        }
        if (value.getContactTag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindText(11, value.getContactTag());
        }
        if (value.getContactTagName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindText(12, value.getContactTagName());
        }
        // SENT_TIME comes from a primitive getter, so it is bound with no null branch; DOT_COUNT
        // and EXTRA at positions 18 and 19 are handled the same way.
        stmt.bindLong(13, value.getSentTime());
        final int _tmp;
        // Booleans are written as 1 or 0, and the queries turn any non-zero value back into true,
        // so these two conversions must stay matched.
        _tmp = value.getIsShowDot() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getThisId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindText(15, value.getThisId());
        }
        final int _tmp_1;
        _tmp_1 = value.getIsTop() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getIsDisturb() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        stmt.bindLong(18, value.getDotCount());
        stmt.bindLong(19, value.getExtra());
        final int _tmp_3;
        _tmp_3 = value.getIsOnline() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        // The list goes through the converter first. Only a null result from toJson is stored as
        // NULL; any text it returns is stored unchanged.
        final String _tmp_4 = __stringListRoomConverter.toJson(value.getAt());
        if (_tmp_4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindText(21, _tmp_4);
        }
      }
    };
    this.__updateAdapterOfIMChatBean = new EntityDeleteOrUpdateAdapter<IMChatBean>() {
      @Override
      public String createQuery() {
        // Every column, _id included, is rewritten from the bean, and the row to change is chosen
        // by the same _id in the WHERE clause. That gives 22 placeholders: 21 for SET and one more
        // for the key.
        return "UPDATE OR ABORT `IMCHAT_BEAN` SET `_id` = ?,`CONTENT` = ?,`NAME` = ?,`FRIEND_NAME` = ?,`CHAT_ID` = ?,`PHOTO` = ?,`TARGET_ID` = ?,`CTYPE` = ?,`TYPE` = ?,`MESSAGE_ID` = ?,`CONTACT_TAG` = ?,`CONTACT_TAG_NAME` = ?,`SENT_TIME` = ?,`IS_SHOW_DOT` = ?,`THIS_ID` = ?,`IS_TOP` = ?,`IS_DISTURB` = ?,`DOT_COUNT` = ?,`EXTRA` = ?,`IS_ONLINE` = ?,`AT` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SQLiteStatement stmt, IMChatBean value) {
        // Positions 1 to 21 are bound exactly as in the insert adapter, so a change to one bind
        // method must be copied to the other.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getContent());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getName());
        }
        if (value.getFriend_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getFriend_name());
        }
        if (value.getChatId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getChatId());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, value.getPhoto());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, value.getTargetId());
        }
        if (value.getCtype() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, value.getCtype());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindText(9, value.getType());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindText(10, value.getMessageId());
        }
        if (value.getContactTag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindText(11, value.getContactTag());
        }
        if (value.getContactTagName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindText(12, value.getContactTagName());
        }
        stmt.bindLong(13, value.getSentTime());
        final int _tmp;
        _tmp = value.getIsShowDot() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getThisId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindText(15, value.getThisId());
        }
        final int _tmp_1;
        _tmp_1 = value.getIsTop() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getIsDisturb() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        stmt.bindLong(18, value.getDotCount());
        stmt.bindLong(19, value.getExtra());
        final int _tmp_3;
        _tmp_3 = value.getIsOnline() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final String _tmp_4 = __stringListRoomConverter.toJson(value.getAt());
        if (_tmp_4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindText(21, _tmp_4);
        }
        // Position 22 feeds the WHERE clause. A null id binds NULL, and `_id = NULL` is never true
        // in SQL, so such a bean updates no row.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getId());
        }
      }
    };
  }

  /**
   * Reports no converter classes to Room; the AT converter is created directly as a field of this
   * class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertInternal(final IMChatBean entityList) {
    // A null bean fails with NullPointerException before DBUtil.performBlocking is called, so no database work
    // starts.
    if (entityList == null) {
      throw new java.lang.NullPointerException("entityList");
    }
    // Writes pass false, true to DBUtil.performBlocking, and the read queries below pass true, false.
    Object _result =  DBUtil.performBlocking(__db, false, true, (__db) -> {
      // insertAndReturnId runs inside the write transaction and returns the new row's id. That id
      // comes back as an Object and is unboxed to long below.
      return __insertAdapterOfIMChatBean.insertAndReturnId((SQLiteConnection)__db, entityList);
    });
    return (Long) _result;
  }

  @Override
  public int update(final IMChatBean entityList) {
    // Uses the same null guard as insertInternal, so update(null) throws before any transaction
    // opens.
    if (entityList == null) {
      throw new java.lang.NullPointerException("entityList");
    }
    Object _result =  DBUtil.performBlocking(__db, false, true, (__db) -> {
      // handle binds the bean, runs the UPDATE and returns how many rows it changed. For a bean
      // whose id is null or not in the table, that count is 0.
      return __updateAdapterOfIMChatBean.handle((SQLiteConnection)__db, entityList);
    });
    return (Integer) _result;
  }

  @Override
  public List<IMChatBean> queryAll() {
    // The flags true, false run the query read-only and outside a transaction, the reverse of the
    // write methods.
    Object _result =  DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Rows come back in ascending _id order, so the list follows key order, not SENT_TIME.
      final String _sql = "SELECT * FROM IMCHAT_BEAN ORDER BY _id ASC";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        // Indexes are looked up by column name once, before stepping, so the column order of
        // SELECT * does not matter. A missing column throws here, before any bean is built.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CONTENT");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _cursorIndexOfFriendName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FRIEND_NAME");
        final int _cursorIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CHAT_ID");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PHOTO");
        final int _cursorIndexOfTargetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TARGET_ID");
        final int _cursorIndexOfCtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CTYPE");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TYPE");
        final int _cursorIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MESSAGE_ID");
        final int _cursorIndexOfContactTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CONTACT_TAG");
        final int _cursorIndexOfContactTagName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CONTACT_TAG_NAME");
        final int _cursorIndexOfSentTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SENT_TIME");
        final int _cursorIndexOfIsShowDot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IS_SHOW_DOT");
        final int _cursorIndexOfThisId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "THIS_ID");
        final int _cursorIndexOfIsTop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IS_TOP");
        final int _cursorIndexOfIsDisturb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IS_DISTURB");
        final int _cursorIndexOfDotCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DOT_COUNT");
        final int _cursorIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EXTRA");
        final int _cursorIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IS_ONLINE");
        final int _cursorIndexOfAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AT");
        // An empty table leaves this list empty; the method returns an empty list, never null.
        final List<IMChatBean> _result_1 = new ArrayList<IMChatBean>();
        // step returns false after the last row, which ends the loop; each true step yields one
        // new bean.
        while(_stmt.step()) {
          final IMChatBean _item;
          _item = new IMChatBean();
          final Long _tmpId;
          // _id is read into a boxed Long, so a NULL key stays null on the bean instead of
          // becoming 0.
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpContent;
          if (_stmt.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_cursorIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpFriend_name;
          if (_stmt.isNull(_cursorIndexOfFriendName)) {
            _tmpFriend_name = null;
          } else {
            _tmpFriend_name = _stmt.getText(_cursorIndexOfFriendName);
          }
          _item.setFriend_name(_tmpFriend_name);
          final String _tmpChatId;
          if (_stmt.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _stmt.getText(_cursorIndexOfChatId);
          }
          _item.setChatId(_tmpChatId);
          final String _tmpPhoto;
          if (_stmt.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
          }
          _item.setPhoto(_tmpPhoto);
          final String _tmpTargetId;
          if (_stmt.isNull(_cursorIndexOfTargetId)) {
            _tmpTargetId = null;
          } else {
            _tmpTargetId = _stmt.getText(_cursorIndexOfTargetId);
          }
          _item.setTargetId(_tmpTargetId);
          final String _tmpCtype;
          if (_stmt.isNull(_cursorIndexOfCtype)) {
            _tmpCtype = null;
          } else {
            _tmpCtype = _stmt.getText(_cursorIndexOfCtype);
          }
          _item.setCtype(_tmpCtype);
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpMessageId;
          if (_stmt.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_cursorIndexOfMessageId);
          }
          _item.setMessageId(_tmpMessageId);
          final String _tmpContactTag;
          if (_stmt.isNull(_cursorIndexOfContactTag)) {
            _tmpContactTag = null;
          } else {
            _tmpContactTag = _stmt.getText(_cursorIndexOfContactTag);
          }
          _item.setContactTag(_tmpContactTag);
          final String _tmpContactTagName;
          if (_stmt.isNull(_cursorIndexOfContactTagName)) {
            _tmpContactTagName = null;
          } else {
            _tmpContactTagName = _stmt.getText(_cursorIndexOfContactTagName);
          }
          _item.setContactTagName(_tmpContactTagName);
          final long _tmpSentTime;
          // SENT_TIME has no null check, so a NULL stored there reads back as 0 through getLong.
          _tmpSentTime = _stmt.getLong(_cursorIndexOfSentTime);
          _item.setSentTime(_tmpSentTime);
          final boolean _tmpIsShowDot;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsShowDot));
          // Any non-zero integer counts as true, so a stored 1 or 2 both read as true and only 0
          // reads as false. This matches the 1/0 written by the adapters.
          _tmpIsShowDot = _tmp != 0;
          _item.setIsShowDot(_tmpIsShowDot);
          final String _tmpThisId;
          if (_stmt.isNull(_cursorIndexOfThisId)) {
            _tmpThisId = null;
          } else {
            _tmpThisId = _stmt.getText(_cursorIndexOfThisId);
          }
          _item.setThisId(_tmpThisId);
          final boolean _tmpIsTop;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsTop));
          _tmpIsTop = _tmp_1 != 0;
          _item.setIsTop(_tmpIsTop);
          final boolean _tmpIsDisturb;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsDisturb));
          _tmpIsDisturb = _tmp_2 != 0;
          _item.setIsDisturb(_tmpIsDisturb);
          final int _tmpDotCount;
          // The long value is narrowed to int. A stored value beyond int range, such as
          // 4294967297, keeps only its low 32 bits and reads as 1.
          _tmpDotCount = (int) (_stmt.getLong(_cursorIndexOfDotCount));
          _item.setDotCount(_tmpDotCount);
          final int _tmpExtra;
          // EXTRA goes through the same long-to-int narrowing as DOT_COUNT.
          _tmpExtra = (int) (_stmt.getLong(_cursorIndexOfExtra));
          _item.setExtra(_tmpExtra);
          final boolean _tmpIsOnline;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsOnline));
          _tmpIsOnline = _tmp_3 != 0;
          _item.setIsOnline(_tmpIsOnline);
          final ArrayList<String> _tmpAt;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfAt);
          }
          // The converter receives null when AT is NULL, so for such rows the bean gets whatever
          // fromJson returns for null.
          _tmpAt = __stringListRoomConverter.fromJson(_tmp_4);
          _item.setAt(_tmpAt);
          _result_1.add(_item);
        }
        return _result_1;
      } finally {
        // Closing the statement in finally releases it even when a column lookup or a converter
        // call throws.
        _stmt.close();
      }
    });
    // The cast is unchecked, but it holds because the lambda always returns an ArrayList of
    // IMChatBean.
    return (List<IMChatBean>) _result;
  }

  @Override
  public List<IMChatBean> queryByChatId(final String chatIds) {
    // Uses the same read-only mode and row mapping as queryAll, limited to rows whose CHAT_ID
    // equals the argument.
    Object _result =  DBUtil.performBlocking(__db, true, false, (__db) -> {
      final String _sql = "SELECT * FROM IMCHAT_BEAN WHERE CHAT_ID = ? ORDER BY _id ASC";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        // A null argument binds NULL, and CHAT_ID = NULL is never true in SQL. So
        // queryByChatId(null) returns an empty list, not the rows whose chat id is null.
        if (chatIds == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, chatIds);
        }
        // The value is bound before the column lookup. Both steps need only the prepared
        // statement, but both must come before the first step call.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CONTENT");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _cursorIndexOfFriendName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FRIEND_NAME");
        final int _cursorIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CHAT_ID");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PHOTO");
        final int _cursorIndexOfTargetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TARGET_ID");
        final int _cursorIndexOfCtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CTYPE");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TYPE");
        final int _cursorIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MESSAGE_ID");
        final int _cursorIndexOfContactTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CONTACT_TAG");
        final int _cursorIndexOfContactTagName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CONTACT_TAG_NAME");
        final int _cursorIndexOfSentTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SENT_TIME");
        final int _cursorIndexOfIsShowDot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IS_SHOW_DOT");
        final int _cursorIndexOfThisId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "THIS_ID");
        final int _cursorIndexOfIsTop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IS_TOP");
        final int _cursorIndexOfIsDisturb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IS_DISTURB");
        final int _cursorIndexOfDotCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DOT_COUNT");
        final int _cursorIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EXTRA");
        final int _cursorIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IS_ONLINE");
        final int _cursorIndexOfAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AT");
        final List<IMChatBean> _result_1 = new ArrayList<IMChatBean>();
        // Rows with the same CHAT_ID arrive in ascending _id order; for example, ids 7, 3 and 9
        // with one chat id come back as 3, 7, 9.
        while(_stmt.step()) {
          final IMChatBean _item;
          _item = new IMChatBean();
          final Long _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpContent;
          if (_stmt.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_cursorIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpFriend_name;
          if (_stmt.isNull(_cursorIndexOfFriendName)) {
            _tmpFriend_name = null;
          } else {
            _tmpFriend_name = _stmt.getText(_cursorIndexOfFriendName);
          }
          _item.setFriend_name(_tmpFriend_name);
          final String _tmpChatId;
          if (_stmt.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _stmt.getText(_cursorIndexOfChatId);
          }
          _item.setChatId(_tmpChatId);
          final String _tmpPhoto;
          if (_stmt.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
          }
          _item.setPhoto(_tmpPhoto);
          final String _tmpTargetId;
          if (_stmt.isNull(_cursorIndexOfTargetId)) {
            _tmpTargetId = null;
          } else {
            _tmpTargetId = _stmt.getText(_cursorIndexOfTargetId);
          }
          _item.setTargetId(_tmpTargetId);
          final String _tmpCtype;
          if (_stmt.isNull(_cursorIndexOfCtype)) {
            _tmpCtype = null;
          } else {
            _tmpCtype = _stmt.getText(_cursorIndexOfCtype);
          }
          _item.setCtype(_tmpCtype);
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpMessageId;
          if (_stmt.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_cursorIndexOfMessageId);
          }
          _item.setMessageId(_tmpMessageId);
          final String _tmpContactTag;
          if (_stmt.isNull(_cursorIndexOfContactTag)) {
            _tmpContactTag = null;
          } else {
            _tmpContactTag = _stmt.getText(_cursorIndexOfContactTag);
          }
          _item.setContactTag(_tmpContactTag);
          final String _tmpContactTagName;
          if (_stmt.isNull(_cursorIndexOfContactTagName)) {
            _tmpContactTagName = null;
          } else {
            _tmpContactTagName = _stmt.getText(_cursorIndexOfContactTagName);
          }
          _item.setContactTagName(_tmpContactTagName);
          final long _tmpSentTime;
          _tmpSentTime = _stmt.getLong(_cursorIndexOfSentTime);
          _item.setSentTime(_tmpSentTime);
          final boolean _tmpIsShowDot;
          final int _tmp;
          // IS_SHOW_DOT is read without an isNull check, so a NULL there reads as 0 and becomes
          // false.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsShowDot));
          _tmpIsShowDot = _tmp != 0;
          _item.setIsShowDot(_tmpIsShowDot);
          final String _tmpThisId;
          if (_stmt.isNull(_cursorIndexOfThisId)) {
            _tmpThisId = null;
          } else {
            _tmpThisId = _stmt.getText(_cursorIndexOfThisId);
          }
          _item.setThisId(_tmpThisId);
          final boolean _tmpIsTop;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsTop));
          _tmpIsTop = _tmp_1 != 0;
          _item.setIsTop(_tmpIsTop);
          final boolean _tmpIsDisturb;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsDisturb));
          _tmpIsDisturb = _tmp_2 != 0;
          _item.setIsDisturb(_tmpIsDisturb);
          final int _tmpDotCount;
          _tmpDotCount = (int) (_stmt.getLong(_cursorIndexOfDotCount));
          _item.setDotCount(_tmpDotCount);
          final int _tmpExtra;
          _tmpExtra = (int) (_stmt.getLong(_cursorIndexOfExtra));
          _item.setExtra(_tmpExtra);
          final boolean _tmpIsOnline;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsOnline));
          _tmpIsOnline = _tmp_3 != 0;
          _item.setIsOnline(_tmpIsOnline);
          final ArrayList<String> _tmpAt;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfAt);
          }
          _tmpAt = __stringListRoomConverter.fromJson(_tmp_4);
          _item.setAt(_tmpAt);
          _result_1.add(_item);
        }
        return _result_1;
      } finally {
        // The statement is closed here as well, even if the bind or a read throws.
        _stmt.close();
      }
    });
    return (List<IMChatBean>) _result;
  }

  @Override
  public List<IMChatBean> queryByThisId(final String thisId) {
    // Filters on THIS_ID instead of CHAT_ID and is otherwise the same as queryByChatId. A change
    // to the row mapping must be made in all three query methods.
    Object _result =  DBUtil.performBlocking(__db, true, false, (__db) -> {
      final String _sql = "SELECT * FROM IMCHAT_BEAN WHERE THIS_ID = ? ORDER BY _id ASC";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        // As in the chat id query, a null thisId matches no row and yields an empty list.
        if (thisId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, thisId);
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CONTENT");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _cursorIndexOfFriendName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FRIEND_NAME");
        final int _cursorIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CHAT_ID");
        final int _cursorIndexOfPhoto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PHOTO");
        final int _cursorIndexOfTargetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TARGET_ID");
        final int _cursorIndexOfCtype = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CTYPE");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TYPE");
        final int _cursorIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MESSAGE_ID");
        final int _cursorIndexOfContactTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CONTACT_TAG");
        final int _cursorIndexOfContactTagName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CONTACT_TAG_NAME");
        final int _cursorIndexOfSentTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SENT_TIME");
        final int _cursorIndexOfIsShowDot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IS_SHOW_DOT");
        final int _cursorIndexOfThisId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "THIS_ID");
        final int _cursorIndexOfIsTop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IS_TOP");
        final int _cursorIndexOfIsDisturb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IS_DISTURB");
        final int _cursorIndexOfDotCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "DOT_COUNT");
        final int _cursorIndexOfExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "EXTRA");
        final int _cursorIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "IS_ONLINE");
        final int _cursorIndexOfAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "AT");
        final List<IMChatBean> _result_1 = new ArrayList<IMChatBean>();
        while(_stmt.step()) {
          final IMChatBean _item;
          _item = new IMChatBean();
          final Long _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpContent;
          if (_stmt.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_cursorIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpFriend_name;
          if (_stmt.isNull(_cursorIndexOfFriendName)) {
            _tmpFriend_name = null;
          } else {
            _tmpFriend_name = _stmt.getText(_cursorIndexOfFriendName);
          }
          _item.setFriend_name(_tmpFriend_name);
          final String _tmpChatId;
          if (_stmt.isNull(_cursorIndexOfChatId)) {
            _tmpChatId = null;
          } else {
            _tmpChatId = _stmt.getText(_cursorIndexOfChatId);
          }
          _item.setChatId(_tmpChatId);
          final String _tmpPhoto;
          if (_stmt.isNull(_cursorIndexOfPhoto)) {
            _tmpPhoto = null;
          } else {
            _tmpPhoto = _stmt.getText(_cursorIndexOfPhoto);
          }
          _item.setPhoto(_tmpPhoto);
          final String _tmpTargetId;
          if (_stmt.isNull(_cursorIndexOfTargetId)) {
            _tmpTargetId = null;
          } else {
            _tmpTargetId = _stmt.getText(_cursorIndexOfTargetId);
          }
          _item.setTargetId(_tmpTargetId);
          final String _tmpCtype;
          if (_stmt.isNull(_cursorIndexOfCtype)) {
            _tmpCtype = null;
          } else {
            _tmpCtype = _stmt.getText(_cursorIndexOfCtype);
          }
          _item.setCtype(_tmpCtype);
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpMessageId;
          if (_stmt.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _stmt.getText(_cursorIndexOfMessageId);
          }
          _item.setMessageId(_tmpMessageId);
          final String _tmpContactTag;
          if (_stmt.isNull(_cursorIndexOfContactTag)) {
            _tmpContactTag = null;
          } else {
            _tmpContactTag = _stmt.getText(_cursorIndexOfContactTag);
          }
          _item.setContactTag(_tmpContactTag);
          final String _tmpContactTagName;
          if (_stmt.isNull(_cursorIndexOfContactTagName)) {
            _tmpContactTagName = null;
          } else {
            _tmpContactTagName = _stmt.getText(_cursorIndexOfContactTagName);
          }
          _item.setContactTagName(_tmpContactTagName);
          final long _tmpSentTime;
          _tmpSentTime = _stmt.getLong(_cursorIndexOfSentTime);
          _item.setSentTime(_tmpSentTime);
          final boolean _tmpIsShowDot;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsShowDot));
          _tmpIsShowDot = _tmp != 0;
          _item.setIsShowDot(_tmpIsShowDot);
          final String _tmpThisId;
          if (_stmt.isNull(_cursorIndexOfThisId)) {
            _tmpThisId = null;
          } else {
            _tmpThisId = _stmt.getText(_cursorIndexOfThisId);
          }
          // THIS_ID is the filter column, so for a non-null argument every returned bean has this
          // field equal to that argument.
          _item.setThisId(_tmpThisId);
          final boolean _tmpIsTop;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsTop));
          _tmpIsTop = _tmp_1 != 0;
          _item.setIsTop(_tmpIsTop);
          final boolean _tmpIsDisturb;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsDisturb));
          _tmpIsDisturb = _tmp_2 != 0;
          _item.setIsDisturb(_tmpIsDisturb);
          final int _tmpDotCount;
          _tmpDotCount = (int) (_stmt.getLong(_cursorIndexOfDotCount));
          _item.setDotCount(_tmpDotCount);
          final int _tmpExtra;
          _tmpExtra = (int) (_stmt.getLong(_cursorIndexOfExtra));
          _item.setExtra(_tmpExtra);
          final boolean _tmpIsOnline;
          final int _tmp_3;
          // IS_ONLINE uses the same non-zero-is-true rule as the other flags, with no isNull
          // check.
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfIsOnline));
          _tmpIsOnline = _tmp_3 != 0;
          _item.setIsOnline(_tmpIsOnline);
          final ArrayList<String> _tmpAt;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfAt);
          }
          _tmpAt = __stringListRoomConverter.fromJson(_tmp_4);
          _item.setAt(_tmpAt);
          _result_1.add(_item);
        }
        return _result_1;
      } finally {
        _stmt.close();
      }
    });
    return (List<IMChatBean>) _result;
  }

  @Override
  public void deleteAll() {
    // Runs as a write inside a transaction. The block returns null because no count is passed back
    // to the caller.
    Object _result =  DBUtil.performBlocking(__db, false, true, (__db) -> {
      final String _sql = "DELETE FROM IMCHAT_BEAN";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        // One step runs the DELETE fully, since it produces no result rows to loop over.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public int deleteByChatId(final String chatId) {
    // Runs in write mode inside a transaction like deleteAll, but returns a count.
    Object _result =  DBUtil.performBlocking(__db, false, true, (__db) -> {
      final String _sql = "DELETE FROM IMCHAT_BEAN WHERE CHAT_ID = ?";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        // A null chatId binds NULL, which no CHAT_ID comparison matches, so no row is deleted.
        if (chatId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, chatId);
        }
        _stmt.step();
        // SQLiteConnectionUtil.getTotalChangedRows is read after the statement has run and before it is closed, and its value becomes
        // the method's return.
        final int _result_1 = SQLiteConnectionUtil.getTotalChangedRows(__db);
        return _result_1;
      } finally {
        _stmt.close();
      }
    });
    // Unboxes the count produced inside the transaction.
    return (Integer) _result;
  }

  // Runs the base class's replace logic inside a write transaction.
  @Override
  public long replaceByChatId(final IMChatBean bean) {
    Object _result =  DBUtil.performBlocking(__db, false, true, (__db) -> {
      // IMChatRoomDao_Impl.super calls the base class's own implementation; calling
      // this.replaceByChatId here would re-enter this override without end.
      return IMChatRoomDao_Impl.super.replaceByChatId(bean);
    });
    // The base method's long result passes through performBlocking as an Object and is unboxed
    // here.
    return (Long) _result;
  }
}
