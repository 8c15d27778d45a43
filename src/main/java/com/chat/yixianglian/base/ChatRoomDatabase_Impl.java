/*
 * Implements the chat Room database: it hands out five DAO implementations, says how the five
 * tables are created, dropped and checked, and tells Room which tables to watch. Each DAO getter
 * builds its implementation from this database on first use and caches it in a volatile field.
 * Room drives the open delegate: createAllTables for a new file, onPreMigrate and onPostMigrate
 * around migrations, onValidateSchema to compare on-disk tables with the expected layout, and
 * onOpen to start the invalidation tracker. The same five table names recur in the create, drop
 * and validation code, the tracker and clearAllTables, so a table change must touch all of them.
 */
package com.chat.yixianglian.base;

import com.chat.yixianglian.widget.greendao.IMBeanRoomDao;
import com.chat.yixianglian.widget.greendao.IMBeanRoomDao_Impl;
import com.chat.yixianglian.widget.greendao.IMChatRoomDao;
import com.chat.yixianglian.widget.greendao.IMChatRoomDao_Impl;
import com.chat.yixianglian.widget.greendao.IMHistoryRoomDao;
import com.chat.yixianglian.widget.greendao.IMHistoryRoomDao_Impl;
import com.chat.yixianglian.widget.greendao.IMMessageIdRoomDao;
import com.chat.yixianglian.widget.greendao.IMMessageIdRoomDao_Impl;
import com.chat.yixianglian.widget.greendao.MessageDotRoomDao;
import com.chat.yixianglian.widget.greendao.MessageDotRoomDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.TableInfo;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class ChatRoomDatabase_Impl extends ChatRoomDatabase {

    /**
     * Each DAO is created at most once per database instance; volatile lets the getters read an
     * already built instance without taking the lock.
     */
    public volatile IMBeanRoomDao beanDao;
    public volatile IMChatRoomDao chatRoomDao;
    public volatile IMHistoryRoomDao historyDao;
    public volatile IMMessageIdRoomDao messageIdDao;
    public volatile MessageDotRoomDao messageDotDao;

    @Override
    public IMBeanRoomDao getImBeanDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // inside synchronized(this) stops two threads that both saw null from each building an
        // IMBeanRoomDao_Impl.
        if (beanDao != null) {
            return beanDao;
        } else {
            synchronized (this) {
                if(beanDao == null) {
                    beanDao = new IMBeanRoomDao_Impl(this);
                }
                return beanDao;
            }
        }
    }

    @Override
    public IMChatRoomDao getImChatDao() {
        // Same pattern as getImBeanDao; all five getters lock on this database object, so they
        // share one lock.
        if (chatRoomDao != null) {
            return chatRoomDao;
        } else {
            synchronized (this) {
                if(chatRoomDao == null) {
                    chatRoomDao = new IMChatRoomDao_Impl(this);
                }
                return chatRoomDao;
            }
        }
    }

    @Override
    public IMHistoryRoomDao getImHistoryDao() {
        if (historyDao != null) {
            return historyDao;
        } else {
            synchronized (this) {
                if(historyDao == null) {
                    historyDao = new IMHistoryRoomDao_Impl(this);
                }
                return historyDao;
            }
        }
    }

    @Override
    public IMMessageIdRoomDao getImMessageIdDao() {
        if (messageIdDao != null) {
            return messageIdDao;
        } else {
            synchronized (this) {
                if(messageIdDao == null) {
                    messageIdDao = new IMMessageIdRoomDao_Impl(this);
                }
                return messageIdDao;
            }
        }
    }

    @Override
    public MessageDotRoomDao getMessageDotDao() {
        if (messageDotDao != null) {
            return messageDotDao;
        } else {
            synchronized (this) {
                if(messageDotDao == null) {
                    messageDotDao = new MessageDotRoomDao_Impl(this);
                }
                return messageDotDao;
            }
        }
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // 8 is Room's schema version; the first hash is the identity hash Room checks on open and
        // must equal the value inserted in createAllTables below, and the second is the legacy
        // hash Room also accepts.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(8, "7d92f0a4b698e6bb13265c7ef815ce47", "c3a594fe0222dd4578b3d1fffba9956d") {
            @Override
            public void createAllTables(SQLiteConnection _db) {
                // IF NOT EXISTS turns each statement into a no-op for a table already present;
                // every _id is an AUTOINCREMENT INTEGER PRIMARY KEY, so a new row gets an id
                // larger than any used before in that table.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `IMBEAN` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `CODE` INTEGER NOT NULL, `MSG` TEXT, `DATA` TEXT)");
                // The NOT NULL columns here (SENT_TIME, IS_SHOW_DOT, IS_TOP, IS_DISTURB,
                // DOT_COUNT, EXTRA, IS_ONLINE), together with CODE in IMBEAN and IS_SHOW in
                // IMHISTORY_DATA_BEAN, are exactly the ones onValidateSchema marks notNull true.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `IMCHAT_BEAN` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `CONTENT` TEXT, `NAME` TEXT, `FRIEND_NAME` TEXT, `CHAT_ID` TEXT, `PHOTO` TEXT, `TARGET_ID` TEXT, `CTYPE` TEXT, `TYPE` TEXT, `MESSAGE_ID` TEXT, `CONTACT_TAG` TEXT, `CONTACT_TAG_NAME` TEXT, `SENT_TIME` INTEGER NOT NULL, `IS_SHOW_DOT` INTEGER NOT NULL, `THIS_ID` TEXT, `IS_TOP` INTEGER NOT NULL, `IS_DISTURB` INTEGER NOT NULL, `DOT_COUNT` INTEGER NOT NULL, `EXTRA` INTEGER NOT NULL, `IS_ONLINE` INTEGER NOT NULL, `AT` TEXT)");
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `IMHISTORY_DATA_BEAN` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `CHAT_ID` TEXT, `IS_SHOW` INTEGER NOT NULL, `USER` TEXT)");
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `IMMESSAGE_ID_BEAN` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `MSG_ID` TEXT)");
                // NEW_FRIEND_DOT is the one INTEGER data column without NOT NULL, so it can hold
                // null, and validation expects it nullable too.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `MESSAGE_DOT_BEAN` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `THIS_ID` TEXT, `NEW_FRIEND_DOT` INTEGER)");
                // room_master_table is Room's own bookkeeping table, created alongside the entity
                // tables.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash under the fixed key 42; INSERT OR REPLACE overwrites
                // that row instead of adding another.
                SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d92f0a4b698e6bb13265c7ef815ce47')");
            }

            @Override
            public void dropAllTables(SQLiteConnection _db) {
                // Drops only the five entity tables and leaves room_master_table in place.
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `IMBEAN`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `IMCHAT_BEAN`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `IMHISTORY_DATA_BEAN`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `IMMESSAGE_ID_BEAN`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `MESSAGE_DOT_BEAN`");
            }

            @Override
            public void onCreate(SQLiteConnection _db) {
            }

            @Override
            public void onOpen(SQLiteConnection _db) {
                // Starts change tracking on this connection, so the tracker from
                // createInvalidationTracker can report writes to the five tables.
                ChatRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPostMigrate(SQLiteConnection _db) {
            }

            @Override
            public void onPreMigrate(SQLiteConnection _db) {
                // Removes the triggers Room uses to keep FTS tables in sync, before migration
                // steps change the schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _db) {
                // Each table's expected shape is built and compared with TableInfo.read on the
                // live file. The first mismatch returns a failed result that names the table and
                // entity class and shows both layouts, and later tables go unchecked. Column
                // arguments are name, type, notNull, primary-key position, default value and
                // creation source; the map capacity equals the column count, 4 here.
                final HashMap<String, TableInfo.Column> _columnsIMBEAN = new HashMap<String, TableInfo.Column>(4);
                // _id has notNull false because SQLite reports an INTEGER PRIMARY KEY declared
                // without NOT NULL as nullable; position 1 makes it the only key column.
                _columnsIMBEAN.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsIMBEAN.put("CODE", new TableInfo.Column("CODE", "INTEGER", true, 0, null, 1));
                _columnsIMBEAN.put("MSG", new TableInfo.Column("MSG", "TEXT", false, 0, null, 1));
                _columnsIMBEAN.put("DATA", new TableInfo.Column("DATA", "TEXT", false, 0, null, 1));
                // Empty foreign-key and index sets, since the CREATE statements declare neither.
                final HashSet _foreignKeysIMBEAN = new HashSet(0);
                final HashSet _indicesIMBEAN = new HashSet(0);
                final TableInfo _infoIMBEAN = new TableInfo("IMBEAN", _columnsIMBEAN, _foreignKeysIMBEAN, _indicesIMBEAN);
                final TableInfo _existingIMBEAN = TableInfo.read(_db, "IMBEAN");
                // Example: if the file lacked DATA, TableInfo.read would give three columns,
                // equals would fail, and the result would carry the expected four-column layout
                // and the found three-column one.
                if (!_infoIMBEAN.equals(_existingIMBEAN)) {
                    return new RoomOpenDelegate.ValidationResult(false, "IMBEAN(com.chat.yixianglian.widget.greendao.IMBean).\n"
                            + " Expected:\n" + _infoIMBEAN + "\n"
                            + " Found:\n" + _existingIMBEAN);
                }
                // Capacity 21 matches the twenty-one columns of the IMCHAT_BEAN CREATE statement;
                // seven INTEGER columns are notNull true, and every TEXT column is nullable.
                final HashMap<String, TableInfo.Column> _columnsIMCHATBEAN = new HashMap<String, TableInfo.Column>(21);
                _columnsIMCHATBEAN.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsIMCHATBEAN.put("CONTENT", new TableInfo.Column("CONTENT", "TEXT", false, 0, null, 1));
                _columnsIMCHATBEAN.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
                _columnsIMCHATBEAN.put("FRIEND_NAME", new TableInfo.Column("FRIEND_NAME", "TEXT", false, 0, null, 1));
                _columnsIMCHATBEAN.put("CHAT_ID", new TableInfo.Column("CHAT_ID", "TEXT", false, 0, null, 1));
                _columnsIMCHATBEAN.put("PHOTO", new TableInfo.Column("PHOTO", "TEXT", false, 0, null, 1));
                _columnsIMCHATBEAN.put("TARGET_ID", new TableInfo.Column("TARGET_ID", "TEXT", false, 0, null, 1));
                _columnsIMCHATBEAN.put("CTYPE", new TableInfo.Column("CTYPE", "TEXT", false, 0, null, 1));
                _columnsIMCHATBEAN.put("TYPE", new TableInfo.Column("TYPE", "TEXT", false, 0, null, 1));
                _columnsIMCHATBEAN.put("MESSAGE_ID", new TableInfo.Column("MESSAGE_ID", "TEXT", false, 0, null, 1));
                _columnsIMCHATBEAN.put("CONTACT_TAG", new TableInfo.Column("CONTACT_TAG", "TEXT", false, 0, null, 1));
                _columnsIMCHATBEAN.put("CONTACT_TAG_NAME", new TableInfo.Column("CONTACT_TAG_NAME", "TEXT", false, 0, null, 1));
                _columnsIMCHATBEAN.put("SENT_TIME", new TableInfo.Column("SENT_TIME", "INTEGER", true, 0, null, 1));
                _columnsIMCHATBEAN.put("IS_SHOW_DOT", new TableInfo.Column("IS_SHOW_DOT", "INTEGER", true, 0, null, 1));
                _columnsIMCHATBEAN.put("THIS_ID", new TableInfo.Column("THIS_ID", "TEXT", false, 0, null, 1));
                _columnsIMCHATBEAN.put("IS_TOP", new TableInfo.Column("IS_TOP", "INTEGER", true, 0, null, 1));
                _columnsIMCHATBEAN.put("IS_DISTURB", new TableInfo.Column("IS_DISTURB", "INTEGER", true, 0, null, 1));
                _columnsIMCHATBEAN.put("DOT_COUNT", new TableInfo.Column("DOT_COUNT", "INTEGER", true, 0, null, 1));
                _columnsIMCHATBEAN.put("EXTRA", new TableInfo.Column("EXTRA", "INTEGER", true, 0, null, 1));
                _columnsIMCHATBEAN.put("IS_ONLINE", new TableInfo.Column("IS_ONLINE", "INTEGER", true, 0, null, 1));
                _columnsIMCHATBEAN.put("AT", new TableInfo.Column("AT", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysIMCHATBEAN = new HashSet(0);
                final HashSet _indicesIMCHATBEAN = new HashSet(0);
                final TableInfo _infoIMCHATBEAN = new TableInfo("IMCHAT_BEAN", _columnsIMCHATBEAN, _foreignKeysIMCHATBEAN, _indicesIMCHATBEAN);
                final TableInfo _existingIMCHATBEAN = TableInfo.read(_db, "IMCHAT_BEAN");
                if (!_infoIMCHATBEAN.equals(_existingIMCHATBEAN)) {
                    return new RoomOpenDelegate.ValidationResult(false, "IMCHAT_BEAN(com.chat.yixianglian.widget.greendao.IMChatBean).\n"
                            + " Expected:\n" + _infoIMCHATBEAN + "\n"
                            + " Found:\n" + _existingIMCHATBEAN);
                }
                // IS_SHOW is this table's only notNull column, so a file where it allows null
                // fails this check.
                final HashMap<String, TableInfo.Column> _columnsIMHISTORYDATABEAN = new HashMap<String, TableInfo.Column>(4);
                _columnsIMHISTORYDATABEAN.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsIMHISTORYDATABEAN.put("CHAT_ID", new TableInfo.Column("CHAT_ID", "TEXT", false, 0, null, 1));
                _columnsIMHISTORYDATABEAN.put("IS_SHOW", new TableInfo.Column("IS_SHOW", "INTEGER", true, 0, null, 1));
                _columnsIMHISTORYDATABEAN.put("USER", new TableInfo.Column("USER", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysIMHISTORYDATABEAN = new HashSet(0);
                final HashSet _indicesIMHISTORYDATABEAN = new HashSet(0);
                final TableInfo _infoIMHISTORYDATABEAN = new TableInfo("IMHISTORY_DATA_BEAN", _columnsIMHISTORYDATABEAN, _foreignKeysIMHISTORYDATABEAN, _indicesIMHISTORYDATABEAN);
                final TableInfo _existingIMHISTORYDATABEAN = TableInfo.read(_db, "IMHISTORY_DATA_BEAN");
                if (!_infoIMHISTORYDATABEAN.equals(_existingIMHISTORYDATABEAN)) {
                    return new RoomOpenDelegate.ValidationResult(false, "IMHISTORY_DATA_BEAN(com.chat.yixianglian.widget.greendao.IMHistoryDataBean).\n"
                            + " Expected:\n" + _infoIMHISTORYDATABEAN + "\n"
                            + " Found:\n" + _existingIMHISTORYDATABEAN);
                }
                final HashMap<String, TableInfo.Column> _columnsIMMESSAGEIDBEAN = new HashMap<String, TableInfo.Column>(2);
                _columnsIMMESSAGEIDBEAN.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsIMMESSAGEIDBEAN.put("MSG_ID", new TableInfo.Column("MSG_ID", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysIMMESSAGEIDBEAN = new HashSet(0);
                final HashSet _indicesIMMESSAGEIDBEAN = new HashSet(0);
                final TableInfo _infoIMMESSAGEIDBEAN = new TableInfo("IMMESSAGE_ID_BEAN", _columnsIMMESSAGEIDBEAN, _foreignKeysIMMESSAGEIDBEAN, _indicesIMMESSAGEIDBEAN);
                final TableInfo _existingIMMESSAGEIDBEAN = TableInfo.read(_db, "IMMESSAGE_ID_BEAN");
                if (!_infoIMMESSAGEIDBEAN.equals(_existingIMMESSAGEIDBEAN)) {
                    return new RoomOpenDelegate.ValidationResult(false, "IMMESSAGE_ID_BEAN(com.chat.yixianglian.widget.greendao.IMMessageIdBean).\n"
                            + " Expected:\n" + _infoIMMESSAGEIDBEAN + "\n"
                            + " Found:\n" + _existingIMMESSAGEIDBEAN);
                }
                final HashMap<String, TableInfo.Column> _columnsMESSAGEDOTBEAN = new HashMap<String, TableInfo.Column>(3);
                _columnsMESSAGEDOTBEAN.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsMESSAGEDOTBEAN.put("THIS_ID", new TableInfo.Column("THIS_ID", "TEXT", false, 0, null, 1));
                _columnsMESSAGEDOTBEAN.put("NEW_FRIEND_DOT", new TableInfo.Column("NEW_FRIEND_DOT", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysMESSAGEDOTBEAN = new HashSet(0);
                final HashSet _indicesMESSAGEDOTBEAN = new HashSet(0);
                final TableInfo _infoMESSAGEDOTBEAN = new TableInfo("MESSAGE_DOT_BEAN", _columnsMESSAGEDOTBEAN, _foreignKeysMESSAGEDOTBEAN, _indicesMESSAGEDOTBEAN);
                final TableInfo _existingMESSAGEDOTBEAN = TableInfo.read(_db, "MESSAGE_DOT_BEAN");
                if (!_infoMESSAGEDOTBEAN.equals(_existingMESSAGEDOTBEAN)) {
                    return new RoomOpenDelegate.ValidationResult(false, "MESSAGE_DOT_BEAN(com.chat.yixianglian.widget.greendao.MessageDotBean).\n"
                            + " Expected:\n" + _infoMESSAGEDOTBEAN + "\n"
                            + " Found:\n" + _existingMESSAGEDOTBEAN);
                }
                // Reached only when all five tables matched.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    public androidx.room.InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps are empty and the tracker watches only
        // the five named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "IMBEAN","IMCHAT_BEAN","IMHISTORY_DATA_BEAN","IMMESSAGE_ID_BEAN","MESSAGE_DOT_BEAN");
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // The specs passed in are not used; the list is empty, so Room runs no auto-migrations for
        // this database.
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO interface maps to the converter classes its implementation declares, which Room
        // checks against the converters given to the builder.
        _typeConvertersMap.put(IMBeanRoomDao.class, IMBeanRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(IMChatRoomDao.class, IMChatRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(IMHistoryRoomDao.class, IMHistoryRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(IMMessageIdRoomDao.class, IMMessageIdRoomDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MessageDotRoomDao.class, MessageDotRoomDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        // false tells Room these tables have no foreign keys, so it deletes the rows of each
        // listed table without foreign-key handling.
        super.performClear(false, "IMBEAN", "IMCHAT_BEAN", "IMHISTORY_DATA_BEAN", "IMMESSAGE_ID_BEAN", "MESSAGE_DOT_BEAN");
    }
}
