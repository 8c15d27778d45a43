/*
 * Implements AppDatabase for Room with schema version 2, covering the crash_logs and emoji_history
 * tables. When a connection opens, Room runs the delegate built here, which creates, drops and
 * checks those tables. The identity hash written into room_master_table lets a later open tell
 * whether the stored schema still matches, and onValidateSchema compares each table's real columns
 * and indices with the expected ones. The invalidation tracker watches both tables, and each DAO
 * is built lazily, once.
 */
package com.chat.yixianglian.crash;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.EmojiHistoryDao;
import unnamed.EmojiHistoryDaoImpl;
import unnamed.CrashLogDao;
import unnamed.CrashLogDao_Impl;
import androidx.room.util.TableInfo;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is filled once under the database lock. It is volatile so that the unlocked
  // first read sees a fully built object.
  public volatile CrashLogDao _crashLogDao;

  public volatile EmojiHistoryDao _emojiHistoryDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // 2 is the schema version. The first hash is compared with the one stored in room_master_table
    // when an existing file is opened.
    final RoomOpenDelegate _openCallback = new RoomOpenDelegate(2, "c1e790764200f2c2e403c614124ab60d", "f7eba44ca8d6800165e47fe4811044a5") {
      @Override
      public void createAllTables(SQLiteConnection db) {
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `crash_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `message` TEXT NOT NULL, `stackTrace` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `emoji_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `emoji` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
        // The unique index allows at most one row per emoji string.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_emoji_history_emoji` ON `emoji_history` (`emoji`)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row, so running this again after a rebuild
        // replaces the row rather than adding a second one.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1e790764200f2c2e403c614124ab60d')");
      }

      @Override
      public void dropAllTables(SQLiteConnection db) {
        // Only the two entity tables are dropped. room_master_table stays, and createAllTables
        // rewrites its hash row afterwards.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `crash_logs`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `emoji_history`");
      }

      @Override
      public void onCreate(SQLiteConnection db) {
      }

      @Override
      public void onOpen(SQLiteConnection db) {
        // Starts change tracking on this connection, so queries that observe crash_logs or
        // emoji_history are told of writes.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPostMigrate(SQLiteConnection db) {
      }

      @Override
      public void onPreMigrate(SQLiteConnection db) {
        // Removes any full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
        final HashMap<String, TableInfo.Column> _columnsCrashLogs = new HashMap<String, TableInfo.Column>(5);
        // Each column is given as name, SQL type, not-null flag and primary-key position. id is at
        // position 1 and every other column is at 0, meaning it is outside the key.
        _columnsCrashLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCrashLogs.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCrashLogs.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsCrashLogs.put("stackTrace", new TableInfo.Column("stackTrace", "TEXT", true, 0, null, 1));
        _columnsCrashLogs.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCrashLogs = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesCrashLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCrashLogs = new TableInfo("crash_logs", _columnsCrashLogs, _foreignKeysCrashLogs, _indicesCrashLogs);
        final TableInfo _existingCrashLogs = TableInfo.read(db, "crash_logs");
        // The first table that differs ends validation with a message holding the expected and
        // found descriptions. emoji_history is checked only when crash_logs matches.
        if (!_infoCrashLogs.equals(_existingCrashLogs)) {
          return new RoomOpenDelegate.ValidationResult(false, "crash_logs(com.chat.yixianglian.crash.CrashLog).\n"
                  + " Expected:\n" + _infoCrashLogs + "\n"
                  + " Found:\n" + _existingCrashLogs);
        }
        final HashMap<String, TableInfo.Column> _columnsEmojiHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsEmojiHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEmojiHistory.put("emoji", new TableInfo.Column("emoji", "TEXT", true, 0, null, 1));
        _columnsEmojiHistory.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysEmojiHistory = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesEmojiHistory = new HashSet<TableInfo.Index>(1);
        // The expected index must match the one from createAllTables: unique, on emoji, ascending.
        _indicesEmojiHistory.add(new TableInfo.Index("index_emoji_history_emoji", true, Arrays.asList("emoji"), Arrays.asList("ASC")));
        final TableInfo _infoEmojiHistory = new TableInfo("emoji_history", _columnsEmojiHistory, _foreignKeysEmojiHistory, _indicesEmojiHistory);
        final TableInfo _existingEmojiHistory = TableInfo.read(db, "emoji_history");
        if (!_infoEmojiHistory.equals(_existingEmojiHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "emoji_history(com.chat.yixianglian.mvvm.activity.chat.emoji.dao.EmojiHistoryEntity).\n"
                  + " Expected:\n" + _infoEmojiHistory + "\n"
                  + " Found:\n" + _existingEmojiHistory);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openCallback;
  }

  @Override
  public androidx.room.InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only the two real tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "crash_logs","emoji_history");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation says it needs.
    _typeConvertersMap.put(CrashLogDao.class, CrashLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmojiHistoryDao.class, EmojiHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below stay empty.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public CrashLogDao crashLogDao() {
    // This is the fast path once the DAO exists, with no lock taken. The check is repeated inside
    // the lock, so two threads racing here still end up sharing one instance.
    if (_crashLogDao != null) {
      return _crashLogDao;
    } else {
      synchronized(this) {
        if(_crashLogDao == null) {
          _crashLogDao = new CrashLogDao_Impl(this);
        }
        return _crashLogDao;
      }
    }
  }

  @Override
  public EmojiHistoryDao emojiHistoryDao() {
    if (_emojiHistoryDao != null) {
      return _emojiHistoryDao;
    } else {
      synchronized(this) {
        if(_emojiHistoryDao == null) {
          _emojiHistoryDao = new EmojiHistoryDaoImpl(this);
        }
        return _emojiHistoryDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of both tables. false tells performClear that the schema has no foreign
    // keys.
    super.performClear(false, "crash_logs", "emoji_history");
  }
}
