package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a logical snapshot of the local analysis store for a backup: every table (AnalyticsBackup
 * table specs) read under the store's lock, the count of dropped writes, and the portrait context.
 */
public final class LocalAnalysisExporter {
    public final Context context;

    public LocalAnalysisExporter(Context context) {
        this.context = context;
    }

    /** The snapshot JSON {version, capturedAt, tables, context}. */
    public JSONObject exportContext(ContextInfo info) {
        LocalAnalysisStore store = LocalAnalysisStore.getInstance(context);
        JSONObject snapshot;
        synchronized (store.dbLock) {
            if (store.closed) {
                throw new IllegalStateException("本地分析存储已关闭");
            }
            SQLiteDatabase db = store.database != null || new File(store.directory, "usage.db").exists() ? store.openDatabase() : null;
            snapshot = AnalyticsBackup.exportTables(db, store.clock.millis(), store.droppedCount.get());
        }
        try {
            return snapshot.put("context", new JSONObject().put("purpose", info.purpose).put("feedback", info.feedback));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
