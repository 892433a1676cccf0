package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Restores a backup's settings and local analytics together (kind 0): applies the settings,
 * then replaces every analytics table in one SQLite transaction. If the analytics part fails, the
 * settings are put back (compensation) and the failure is rethrown, with a failed compensation
 * attached as suppressed. The two stores are not atomic across a crash.
 */
public final class Main implements Runnable {
    public final Context context;
    public final Object contents;
    public final Runnable applySettings;
    public final Runnable restoreSettings;
    public final int kind;

    public Main(Context context, Object contents, Runnable applySettings, Runnable restoreSettings, int kind) {
        this.context = context;
        this.contents = contents;
        this.applySettings = applySettings;
        this.restoreSettings = restoreSettings;
        this.kind = kind;
    }

    @Override
    public void run() {
        applySettings.run();
        try {
            LocalAnalysisStore store = LocalAnalysisStore.getInstance(context);
            synchronized (store.dbLock) {
                SQLiteDatabase database = store.openDatabase();
                if (database == null) {
                    throw new IllegalStateException("本地分析数据库不可用");
                }
                database.beginTransaction();
                try {
                    AnalyticsBackup.restoreTables(database, (AnalysisExportContents) contents);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        } catch (RuntimeException failure) {
            try {
                restoreSettings.run();
            } catch (RuntimeException compensation) {
                failure.addSuppressed(compensation);
            }
            throw failure;
        }
    }
}
