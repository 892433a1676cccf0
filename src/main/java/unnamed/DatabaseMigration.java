/*
 * A schema step applied to an open SQLiteDatabase through migrate or execute.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseMigration {
    void migrate(SQLiteDatabase migrationMs);

    /** The same as migrate. */
    default void execute(SQLiteDatabase database) {
        migrate(database);
    }
}
