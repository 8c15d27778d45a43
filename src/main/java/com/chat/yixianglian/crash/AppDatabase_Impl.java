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
import unnamed.ValueProvider;
import unnamed.ValueProviderImpl;
import unnamed.fm5;
import unnamed.fs4;
import unnamed.hp0;
import unnamed.su4;
import unnamed.tu4;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile ValueProvider _crashLogDao;

  public volatile EmojiHistoryDao _emojiHistoryDao;

  @Override
  public fs4 i() {
    final fs4 _openCallback = new fs4(2, "c1e790764200f2c2e403c614124ab60d", "f77d36a9ef5b40ab57c354fd9c4028fc") {
      @Override
      public void a(tu4 db) {
        // Tables, columns and indices created here must match the expected schema in j, or the
        // open check reports a mismatch.
        su4.a(db, "CREATE TABLE IF NOT EXISTS `crash_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `message` TEXT NOT NULL, `stackTrace` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        su4.a(db, "CREATE TABLE IF NOT EXISTS `emoji_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `emoji` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
        // The unique index allows at most one emoji_history row per emoji value.
        su4.a(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_emoji_history_emoji` ON `emoji_history` (`emoji`)");
        su4.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is the same string passed first to the callback above. Keep the two
        // identical.
        su4.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1e790764200f2c2e403c614124ab60d')");
      }

      @Override
      public void b(tu4 db) {
        // Dropping both tables loses all crash logs and emoji history.
        su4.a(db, "DROP TABLE IF EXISTS `crash_logs`");
        su4.a(db, "DROP TABLE IF EXISTS `emoji_history`");
      }

      @Override
      public void f(tu4 db) {
      }

      @Override
      public void g(tu4 db) {
        AppDatabase_Impl.this.C(db);
      }

      @Override
      public void h(tu4 db) {
      }

      @Override
      public void i(tu4 db) {
        hp0.a(db);
      }

      // Compares each table's expected columns and indices with what is on disk. The first
      // mismatch returns false with an Expected/Found message. Only when both tables match is true
      // returned.
      @Override
      public fs4.a j(tu4 db) {
        final HashMap<String, fm5.a> _columnsCrashLogs = new HashMap<String, fm5.a>(5);
        _columnsCrashLogs.put("id", new fm5.a("id", "INTEGER", true, 1, null, 1));
        _columnsCrashLogs.put("type", new fm5.a("type", "TEXT", true, 0, null, 1));
        _columnsCrashLogs.put("message", new fm5.a("message", "TEXT", true, 0, null, 1));
        _columnsCrashLogs.put("stackTrace", new fm5.a("stackTrace", "TEXT", true, 0, null, 1));
        _columnsCrashLogs.put("timestamp", new fm5.a("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCrashLogs = new HashSet(0);
        final HashSet<fm5.d> _indicesCrashLogs = new HashSet<fm5.d>(0);
        final fm5 _infoCrashLogs = new fm5("crash_logs", _columnsCrashLogs, _foreignKeysCrashLogs, _indicesCrashLogs);
        final fm5 _existingCrashLogs = fm5.a(db, "crash_logs");
        if (!_infoCrashLogs.equals(_existingCrashLogs)) {
          return new fs4.a(false, "crash_logs(com.chat.yixianglian.crash.CrashLog).\n"
                  + " Expected:\n" + _infoCrashLogs + "\n"
                  + " Found:\n" + _existingCrashLogs);
        }
        final HashMap<String, fm5.a> _columnsEmojiHistory = new HashMap<String, fm5.a>(3);
        _columnsEmojiHistory.put("id", new fm5.a("id", "INTEGER", true, 1, null, 1));
        _columnsEmojiHistory.put("emoji", new fm5.a("emoji", "TEXT", true, 0, null, 1));
        _columnsEmojiHistory.put("create_time", new fm5.a("create_time", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysEmojiHistory = new HashSet(0);
        final HashSet<fm5.d> _indicesEmojiHistory = new HashSet<fm5.d>(1);
        // Must mirror the index created above, with the same name, uniqueness and ASC order.
        _indicesEmojiHistory.add(new fm5.d("index_emoji_history_emoji", true, Arrays.asList("emoji"), Arrays.asList("ASC")));
        final fm5 _infoEmojiHistory = new fm5("emoji_history", _columnsEmojiHistory, _foreignKeysEmojiHistory, _indicesEmojiHistory);
        final fm5 _existingEmojiHistory = fm5.a(db, "emoji_history");
        if (!_infoEmojiHistory.equals(_existingEmojiHistory)) {
          return new fs4.a(false, "emoji_history(com.chat.yixianglian.mvvm.activity.chat.emoji.dao.EmojiHistoryEntity).\n"
                  + " Expected:\n" + _infoEmojiHistory + "\n"
                  + " Found:\n" + _existingEmojiHistory);
        }
        return new fs4.a(true, null);
      }
    };
    return _openCallback;
  }

  @Override
  public androidx.room.c h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names listed here must be exactly the tables created in a.
    return new androidx.room.c(this, _shadowTablesMap, _viewTables, "crash_logs","emoji_history");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> u() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is mapped to the converters its implementation reports.
    _typeConvertersMap.put(ValueProvider.class, ValueProviderImpl.getRequiredConverters());
    _typeConvertersMap.put(EmojiHistoryDao.class, EmojiHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set r() {
    // There are no auto-migration specs, and k likewise returns an empty list.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List k(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public ValueProvider crashLogDao() {
    // The fast path reads without locking. The lock on this database guards only first creation,
    // so every caller shares one DAO.
    if (_crashLogDao != null) {
      return _crashLogDao;
    } else {
      synchronized(this) {
        if(_crashLogDao == null) {
          _crashLogDao = new ValueProviderImpl(this);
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
}
