package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.time.LocalDate;

/**
 * A post or reply the module submitted: counted as a feature use of its kind and kept as an
 * action, tied to the latest visit of the post when its hash is known.
 */
public final class SubmissionEvent implements DatabaseMigration {
    public final LocalAnalysisStore store;
    public final LocalDate date;
    public final long timestamp;
    /** The feature key. */
    public final String feature;
    /** The label shown for it. */
    public final String label;
    public final String source;
    /** Hash of the post submitted to, or null. */
    public final String workHash;
    public final String stage;

    public SubmissionEvent(LocalAnalysisStore store, LocalDate date, long timestamp, String feature, String label, String source, String workHash, String stage) {
        this.store = store;
        this.date = date;
        this.timestamp = timestamp;
        this.feature = feature;
        this.label = label;
        this.source = source;
        this.workHash = workHash;
        this.stage = stage;
    }

    @Override
    public void migrate(SQLiteDatabase db) {
        LocalAnalysisStore.recordFeature(db, date, timestamp, feature, label, source);
        String token = null;
        if (workHash != null) {
            try (android.database.Cursor cursor = db.rawQuery("SELECT token FROM visits WHERE work_hash=? ORDER BY started DESC LIMIT 1", new String[]{workHash})) {
                if (cursor.moveToFirst()) {
                    token = cursor.getString(0);
                }
            }
        }
        db.execSQL("INSERT INTO actions(day,token,feature,source,stage,ts) VALUES (?,?,?,?,?,?)", new Object[]{date.toString(), token, feature, source, stage, timestamp});
        store.initialized = true;
    }
}
