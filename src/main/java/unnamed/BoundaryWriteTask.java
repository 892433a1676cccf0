package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Records that collection was switched on or off at a time, unless the record was erased since
 * the switch; the first switch on also becomes the collection start.
 */
public final class BoundaryWriteTask implements Runnable {
    public final LocalAnalysisStore store;
    public final long eraseGeneration;
    public final long timestamp;
    public final boolean enabled;

    public BoundaryWriteTask(LocalAnalysisStore store, long eraseGeneration, long timestamp, boolean enabled) {
        this.store = store;
        this.eraseGeneration = eraseGeneration;
        this.timestamp = timestamp;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        synchronized (store.dbLock) {
            if (store.closed || store.eraseGeneration != eraseGeneration) {
                return;
            }
            try {
                SQLiteDatabase db = store.openDatabase();
                db.beginTransaction();
                try {
                    db.execSQL("INSERT INTO collection_boundaries(ts,enabled) VALUES (?,?)", new Object[]{timestamp, enabled ? 1 : 0});
                    if (enabled) {
                        db.execSQL("INSERT OR IGNORE INTO meta(key,value) VALUES ('collection_start',?)", new Object[]{timestamp});
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } catch (RuntimeException e) {
                ErrorReporter.report("local_analytics", "collection_boundary", e);
                store.disableCollection();
            }
        }
    }
}
