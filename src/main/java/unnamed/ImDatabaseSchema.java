/*
 * Declares five tables as lists of Column and builds Room migrations that take versions 1 to 7 to
 * version 8 by rebuilding every table. The static block runs after INSTANCE is assigned, which
 * createMigration needs. MigrationToVersion8 walks TABLES and calls migrateTable. That step reads
 * the live columns through getExistingColumns, then either creates a missing table or copies the
 * rows into a new table built by createTableSql. It then swaps the names and re-seeds the
 * AUTOINCREMENT counter.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Schema for five tables plus one migration per version yielded by RangesKt.until(1, 8), each
 * going straight to version 8. Every migration rebuilds all tables the same way, so a database at
 * version 3 reaches 8 in a single step.
 */
public final class ImDatabaseSchema {
  /**
   * Declared before the static block, so it is already set when the loop calls createMigration.
   */
  public static final ImDatabaseSchema INSTANCE = new ImDatabaseSchema();
  public static final Migration[] MIGRATIONS;
  public static final List<Table> TABLES;

  static {
    // The upper bound is exclusive, so this yields 1 through 7: seven migrations, each ending at
    // 8.
    Iterable versions = RangesKt.until(1, 8);
    // The size is only a capacity hint; the list grows as migrations are added.
    Collection migrations = new ArrayList(CollectionsKt.collectionSizeOrDefault(versions, 10));
    Iterator iterator = versions.iterator();
    while (iterator.hasNext()) {
      int version = ((IntIterator) iterator).nextInt();
      migrations.add(INSTANCE.createMigration(version));
    }
    MIGRATIONS = (Migration[]) migrations.toArray(new Migration[0]);
    // Each Column is name, SQL type definition, then the SQL expression used to fill that column
    // when an older table lacks it; NOT NULL integers use 0 so the copy does not break their
    // constraint.
    List imBeanColumns = CollectionsKt.listOf(new Column[]{new Column("_id", "INTEGER PRIMARY KEY AUTOINCREMENT", "NULL"), new Column("CODE", "INTEGER NOT NULL", "0"), new Column("MSG", "TEXT", "NULL"), new Column("DATA", "TEXT", "NULL")});
    Table imBeanTable = new Table("IMBEAN", imBeanColumns);
    List imChatBeanColumns = CollectionsKt.listOf(new Column[]{
            new Column("_id", "INTEGER PRIMARY KEY AUTOINCREMENT", "NULL"),
            new Column("CONTENT", "TEXT", "NULL"),
            new Column("NAME", "TEXT", "NULL"),
            new Column("FRIEND_NAME", "TEXT", "NULL"),
            new Column("CHAT_ID", "TEXT", "NULL"),
            new Column("PHOTO", "TEXT", "NULL"),
            new Column("TARGET_ID", "TEXT", "NULL"),
            new Column("CTYPE", "TEXT", "NULL"),
            new Column("TYPE", "TEXT", "NULL"),
            new Column("MESSAGE_ID", "TEXT", "NULL"),
            new Column("CONTACT_TAG", "TEXT", "NULL"),
            new Column("CONTACT_TAG_NAME", "TEXT", "NULL"),
            new Column("SENT_TIME", "INTEGER NOT NULL", "0"),
            new Column("IS_SHOW_DOT", "INTEGER NOT NULL", "0"),
            new Column("THIS_ID", "TEXT", "NULL"),
            new Column("IS_TOP", "INTEGER NOT NULL", "0"),
            new Column("IS_DISTURB", "INTEGER NOT NULL", "0"),
            new Column("DOT_COUNT", "INTEGER NOT NULL", "0"),
            new Column("EXTRA", "INTEGER NOT NULL", "0"),
            new Column("IS_ONLINE", "INTEGER NOT NULL", "0"),
            new Column("AT", "TEXT", "NULL")
    });
    Table imChatBeanTable = new Table("IMCHAT_BEAN", imChatBeanColumns);
    List historyDataColumns = CollectionsKt.listOf(new Column[]{new Column("_id", "INTEGER PRIMARY KEY AUTOINCREMENT", "NULL"), new Column("CHAT_ID", "TEXT", "NULL"), new Column("IS_SHOW", "INTEGER NOT NULL", "0"), new Column("USER", "TEXT", "NULL")});
    Table histTable = new Table("IMHISTORY_DATA_BEAN", historyDataColumns);
    List messageIdColumns = CollectionsKt.listOf(new Column[]{new Column("_id", "INTEGER PRIMARY KEY AUTOINCREMENT", "NULL"), new Column("MSG_ID", "TEXT", "NULL")});
    Table messageIdTable = new Table("IMMESSAGE_ID_BEAN", messageIdColumns);
    List messageDotColumns = CollectionsKt.listOf(new Column[]{new Column("_id", "INTEGER PRIMARY KEY AUTOINCREMENT", "NULL"), new Column("THIS_ID", "TEXT", "NULL"), new Column("NEW_FRIEND_DOT", "INTEGER", "NULL")});
    // Migrations rebuild tables in this order; the tables have no links to each other, so the
    // order only sets which SQL runs first.
    TABLES = CollectionsKt.listOf(new Table[]{imBeanTable, imChatBeanTable, histTable, messageIdTable, new Table("MESSAGE_DOT_BEAN", messageDotColumns)});
  }

  public final Migration[] getMigrations() {
    return MIGRATIONS;
  }

  /**
   * Each migration object covers one start version; the target is always 8.
   */
  public final MigrationToVersion8 createMigration(int startVersion) {
    return new MigrationToVersion8(startVersion);
  }

  /**
   * Static bridge that MigrationToVersion8 uses to reach migrateTableData on the shared instance.
   */
  public static final void migrateTable(ImDatabaseSchema schema, SupportSQLiteDatabase db, Table table) {
    schema.migrateTableData(db, table);
  }

  // Rebuilds the table with the current columns, copying the ones that already exist
  // and filling the missing ones with their default SQL value.
  public final void migrateTableData(SupportSQLiteDatabase db, Table table) {
    Set<String> existingColumns = getExistingColumns(db, table.getName());
    // An empty set means the table does not exist, so it is created fresh and there are no rows to
    // copy.
    if (existingColumns.isEmpty()) {
      db.execSQL(createTableSql(table, table.getName()));
      return;
    }
    // Example: IMBEAN is rebuilt as IMBEAN_ROOM_MIGRATION and renamed back afterwards.
    String tempTable = table.getName() + "_ROOM_MIGRATION";
    // Removes a temp table left by an earlier interrupted run. Without this, CREATE IF NOT EXISTS
    // would keep that table's old shape and rows.
    db.execSQL("DROP TABLE IF EXISTS `" + tempTable + "`");
    db.execSQL(createTableSql(table, tempTable));
    // Lists target columns in declared order and takes each from the old table when present, else
    // from its missing-value SQL. Example: an IMBEAN holding only _id, CODE and MSG gives INSERT
    // INTO `IMBEAN_ROOM_MIGRATION` (`_id`, `CODE`, `MSG`, `DATA`) SELECT `_id`, `CODE`, `MSG`,
    // NULL FROM `IMBEAN`. Columns in the old table that are not declared here are dropped.
    db.execSQL("INSERT INTO `" + tempTable + "` (" + CollectionsKt.joinToString((Iterable) table.getColumns(), ", ", "", "", -1, "...", column -> columnName((Column) column)) + ") SELECT " + CollectionsKt.joinToString((Iterable) table.getColumns(), ", ", "", "", -1, "...", column -> copyColumnExpression(existingColumns, (Column) column)) + " FROM `" + table.getName() + "`");
    // The old table goes only after its rows are copied, and the rename then gives the new table
    // the original name.
    db.execSQL("DROP TABLE `" + table.getName() + "`");
    db.execSQL("ALTER TABLE `" + tempTable + "` RENAME TO `" + table.getName() + "`");
    // Both possible sequence rows are deleted and one is added, so exactly one row exists for the
    // table name afterwards.
    db.execSQL("DELETE FROM sqlite_sequence WHERE name = '" + table.getName() + "'");
    db.execSQL("DELETE FROM sqlite_sequence WHERE name = '" + tempTable + "'");
    // Seeds the counter with the largest copied _id, or 0 for an empty table. Example: ids 1, 2
    // and 5 give seq 5, so the next AUTOINCREMENT id is above 5.
    db.execSQL("INSERT INTO sqlite_sequence(name, seq) SELECT '" + table.getName() + "', COALESCE(MAX(`_id`), 0) FROM `" + table.getName() + "`");
  }

  // Returns the column names of the table, or an empty set when the table does not exist.
  public final Set<String> getExistingColumns(SupportSQLiteDatabase db, String tableName) {
    Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName});
    boolean exists;
    try {
      exists = cursor.moveToFirst();
    } catch (Throwable e) {
      try {
        // The exception is rethrown, and the finally block closes the cursor with it attached; the
        // normal path closes it just below.
        throw e;
      } finally {
        CloseableKt.closeFinally(cursor, e);
      }
    }
    CloseableKt.closeFinally(cursor, null);
    if (!exists) {
      return SetsKt.emptySet();
    }
    Cursor cursor2 = db.query("PRAGMA table_info(`" + tableName + "`)");
    Set<String> columns;
    try {
      int nameIndex = cursor2.getColumnIndex("name");
      Set collection = SetsKt.createSetBuilder();
      while (cursor2.moveToNext()) {
        String columnName = cursor2.getString(nameIndex);
        collection.add(columnName);
      }
      // The built set is read-only; duplicate names would collapse into one entry.
      columns = SetsKt.build(collection);
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        CloseableKt.closeFinally(cursor2, e);
      }
    }
    CloseableKt.closeFinally(cursor2, null);
    return columns;
  }

  /**
   * Callers pass the target name separately, so the same column list builds either the real table
   * or its _ROOM_MIGRATION copy.
   */
  public final String createTableSql(Table table, String tableName) {
    return "CREATE TABLE IF NOT EXISTS `" + tableName + "` (" + CollectionsKt.joinToString((Iterable) table.getColumns(), ", ", "", "", -1, "...", column -> columnDefinition((Column) column)) + ")";
  }

  public static CharSequence columnName(Column it) {
    return "`" + it.getName() + "`";
  }

  /**
   * Example: Column("CODE", "INTEGER NOT NULL", "0") becomes `CODE` INTEGER NOT NULL.
   */
  public static CharSequence columnDefinition(Column it) {
    return "`" + it.getName() + "` " + it.getDefinition();
  }

  public static CharSequence copyColumnExpression(Set<String> existingColumns, Column it) {
    return existingColumns.contains(it.getName()) ? "`" + it.getName() + "`" : it.getMissingValueSql();
  }

  public static final List<Table> getTables() {
    return TABLES;
  }

  /**
   * Value type with equality and hashing over all three fields.
   */
  public static final class Column {
    public final String name;
    public final String definition;
    /**
     * Inserted into the SQL as written, so it must be a valid SQL expression such as NULL or 0.
     */
    public final String missingValueSql;

    public String getName() {
      return this.name;
    }

    public String getDefinition() {
      return this.definition;
    }

    public String getMissingValueSql() {
      return this.missingValueSql;
    }

    public Column(String name, String definition, String missingValueSql) {
      this.name = name;
      this.definition = definition;
      this.missingValueSql = missingValueSql;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Column)) {
        return false;
      }
      Column column = (Column) other;
      if (!Intrinsics.areEqual(this.name, column.name)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.definition, column.definition)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.missingValueSql, column.missingValueSql)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier combination; any null field would throw here, since hashCode is
      // called on each field directly.
      int result = this.name.hashCode();
      result = result * 31 + this.definition.hashCode();
      result = result * 31 + this.missingValueSql.hashCode();
      return result;
    }

    @Override
    public String toString() {
      return "Column(name=" + this.name + ", definition=" + this.definition + ", missingValueSql=" + this.missingValueSql + ')';
    }
  }

  /**
   * Value type pairing a table name with its ordered column list; equality compares both.
   */
  public static final class Table {
    public final String name;
    public final List<Column> columns;

    public String getName() {
      return this.name;
    }

    public List<Column> getColumns() {
      return this.columns;
    }

    public Table(String name, List<Column> columns) {
      this.name = name;
      this.columns = columns;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Table)) {
        return false;
      }
      Table table = (Table) other;
      if (!Intrinsics.areEqual(this.name, table.name)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.columns, table.columns)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = this.name.hashCode();
      result = result * 31 + this.columns.hashCode();
      return result;
    }

    @Override
    public String toString() {
      return "Table(name=" + this.name + ", columns=" + this.columns + ')';
    }
  }
}
