/*
 * Builds a version-5 IM database by hand in an in-memory SQLite database, runs the migration
 * ImDatabaseSchema lists for start version 5 and reads the tables back. The old chat table has an
 * extra OLD_FLAG column and lacks IS_TOP and AT, and the login table lacks DATA. The checks show
 * that the migration copies the shared columns and their rows, drops the unknown column, fills new
 * columns with defaults or null and creates the missing message-id table empty. The helper's
 * callbacks do nothing, so the old schema comes only from the test's own execSQL statements.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An IM database from an older version (a chat table without the later columns, a login
 * table, no message-id table) is rebuilt to version 8 by ImDatabaseSchema's migration and keeps
 * its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImDatabaseMigrationTest {

    @Test
    public void migrationToVersion8KeepsRows() {
        // name(null) opens an in-memory database, so nothing persists between runs; the callback's
        // version 5 matches the migration's start version.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(5) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        })
                        .build());
        // Opening the database runs the empty onCreate; every table is then created by hand below.
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        // OLD_FLAG is a column the version-8 schema does not have; the migration must drop it
        // without losing either row.
        db.execSQL("CREATE TABLE `IMCHAT_BEAN` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `CONTENT` TEXT, `NAME` TEXT, `CHAT_ID` TEXT, `SENT_TIME` INTEGER NOT NULL, `DOT_COUNT` INTEGER NOT NULL, `OLD_FLAG` TEXT)");
        db.execSQL("INSERT INTO `IMCHAT_BEAN` (`CONTENT`, `NAME`, `CHAT_ID`, `SENT_TIME`, `DOT_COUNT`, `OLD_FLAG`) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{"你好", "小王", "2-1-friend", 1700000000000L, 3, "x"});
        db.execSQL("INSERT INTO `IMCHAT_BEAN` (`CONTENT`, `NAME`, `CHAT_ID`, `SENT_TIME`, `DOT_COUNT`, `OLD_FLAG`) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{"[图片]", "群聊", "1-9-group", 1700000001000L, 0, "y"});
        // The login table has no DATA column yet; the later SELECT of DATA only works if the
        // migration added it.
        db.execSQL("CREATE TABLE `IMBEAN` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `CODE` INTEGER NOT NULL, `MSG` TEXT)");
        db.execSQL("INSERT INTO `IMBEAN` (`CODE`, `MSG`) VALUES (?, ?)", new Object[]{0, "ok"});

        // Seven migrations are expected. The loop keeps the last one whose startVersion is 5,
        // which must go straight to 8; if none starts at 5, from5 stays null and reading
        // endVersion throws.
        Migration[] migrations = ImDatabaseSchema.INSTANCE.getMigrations();
        assertEquals(7, migrations.length);
        Migration from5 = null;
        for (Migration migration : migrations) {
            if (migration.startVersion == 5) {
                from5 = migration;
            }
        }
        assertEquals(8, from5.endVersion);
        // The migration runs on the raw database directly, with no Room database built around it.
        from5.migrate(db);

        Cursor chats = db.query("SELECT `CONTENT`, `NAME`, `CHAT_ID`, `SENT_TIME`, `DOT_COUNT`, `IS_TOP`, `AT` FROM `IMCHAT_BEAN` ORDER BY `_id`");
        assertEquals(2, chats.getCount());
        chats.moveToFirst();
        assertEquals("你好", chats.getString(0));
        assertEquals("小王", chats.getString(1));
        assertEquals("2-1-friend", chats.getString(2));
        assertEquals(1700000000000L, chats.getLong(3));
        assertEquals(3, chats.getInt(4));
        // IS_TOP did not exist before and now reads 0, and AT reads null, so new columns get their
        // default or null for copied rows.
        assertEquals(0, chats.getInt(5));
        assertTrue(chats.isNull(6));
        chats.moveToNext();
        assertEquals("1-9-group", chats.getString(2));
        chats.close();

        Cursor columns = db.query("PRAGMA table_info(`IMCHAT_BEAN`)");
        boolean oldColumnLeft = false;
        while (columns.moveToNext()) {
            oldColumnLeft |= "OLD_FLAG".equals(columns.getString(columns.getColumnIndex("name")));
        }
        columns.close();
        assertTrue(!oldColumnLeft);

        Cursor login = db.query("SELECT `CODE`, `MSG`, `DATA` FROM `IMBEAN`");
        assertEquals(1, login.getCount());
        login.moveToFirst();
        assertEquals("ok", login.getString(1));
        login.close();

        // Tables that did not exist are created empty, and new rows continue after the copied ids.
        Cursor ids = db.query("SELECT COUNT(*) FROM `IMMESSAGE_ID_BEAN`");
        // The message-id table did not exist in the old database, so the migration must have
        // created it, and with no rows.
        ids.moveToFirst();
        assertEquals(0, ids.getInt(0));
        ids.close();
        // No _id is given, so SQLite picks it; the expected 3 follows the copied rows 1 and 2,
        // which shows the copy kept the original ids.
        db.execSQL("INSERT INTO `IMCHAT_BEAN` (`CHAT_ID`, `SENT_TIME`, `IS_SHOW_DOT`, `IS_TOP`, `IS_DISTURB`, `DOT_COUNT`, `EXTRA`, `IS_ONLINE`) VALUES ('3-1-friend', 1, 0, 0, 0, 0, 0, 0)");
        Cursor next = db.query("SELECT MAX(`_id`) FROM `IMCHAT_BEAN`");
        next.moveToFirst();
        assertEquals(3, next.getInt(0));
        next.close();
        helper.close();
    }
}
