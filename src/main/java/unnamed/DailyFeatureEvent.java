package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.time.LocalDate;

/** One use of a module feature the user started (translation, download…): counted for its day and kept in the recent list. */
public final class DailyFeatureEvent implements DatabaseMigration {
    public final LocalAnalysisStore store;
    public final LocalDate date;
    public final long timestamp;
    /** The feature key. */
    public final String feature;
    /** The label shown for it. */
    public final String label;

    public DailyFeatureEvent(LocalAnalysisStore store, LocalDate date, long timestamp, String feature, String label) {
        this.store = store;
        this.date = date;
        this.timestamp = timestamp;
        this.feature = feature;
        this.label = label;
    }

    @Override
    public void migrate(SQLiteDatabase db) {
        LocalAnalysisStore.recordFeature(db, date, timestamp, feature, label, "manual");
    }
}
