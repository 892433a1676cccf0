/*
 * When registered on a SQLite database, reports corruption by throwing IllegalStateException
 * instead of running the platform's default handling.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public final class AnalyticsDbErrorHandler implements DatabaseErrorHandler {
	    @Override public final void onCorruption(SQLiteDatabase db) {
	        throw new IllegalStateException("Local analytics database corrupt");
	    }
}
