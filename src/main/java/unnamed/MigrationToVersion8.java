/*
 * Room migration from a given start version straight to 8. migrate rebuilds each table in
 * ImDatabaseSchema.TABLES, in list order, through the shared schema instance.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MigrationToVersion8 extends Migration {
    public MigrationToVersion8(int startVersion) {
        // Every instance has end version 8, so only startVersion tells them apart.
        super(startVersion, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        Iterable<ImDatabaseSchema.Table> tables = ImDatabaseSchema.getTables();
        for (ImDatabaseSchema.Table table : tables) {
            ImDatabaseSchema.migrateTable(ImDatabaseSchema.INSTANCE, supportSQLiteDatabase, table);
        }
    }
}
