/*
 * Packs three deferred actions into one Action, picked by constructor and mode. Mode 0 restores a
 * backup's settings and optionally its analytics data, mode 1 drops one cached entry from a config
 * store, and mode 2 runs a stored callback and then sends a toggle code to a controller. receiver,
 * argument and flag hold each mode's inputs as plain Objects and are cast back in invoke, so they
 * must match the mode the constructor set.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class RestoreJob implements Action {

    public final int mode;

    public final Object receiver;

    public final Object argument;

    public final boolean flag;

    public RestoreJob(SettingsViewModel settingsViewModel, BackupPayload backupPayload, boolean withAnalytics) {
        this.mode = 0;
        this.receiver = settingsViewModel;
        this.argument = backupPayload;
        this.flag = withAnalytics;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        try {
            int i = this.mode;
            Object obj = this.argument;
            Object obj2 = this.receiver;
            switch (i) {
                case 0:
                    SettingsViewModel settingsViewModel = (SettingsViewModel) obj2;
                    BackupPayload backupPayload = (BackupPayload) obj;
                    boolean withAnalytics = this.flag;
                    Context applicationContext = settingsViewModel.context.getApplicationContext();
                    SettingsStore configStore = settingsViewModel.configStore;
                    ConfigDiff configDiff = backupPayload.configDiff;
                    Unit unit2 = Unit.a;
                    // Without analytics only the settings diff is applied, with no check of the
                    // store's current values.
                    if (!withAnalytics) {
                        ConfigUtils.applyConfigImport(configStore, configDiff);
                    } else {
                        // Both early exits log a message and return null rather than the Unit
                        // value returned when the restore goes ahead.
                        if (!backupPayload.includesAnalytics) {
                            Logger.info("此备份不含本地分析数据");
                            return null;
                        }
                        // The diff's beforeValues must still equal the store's current values;
                        // otherwise the diff was computed against settings that have since
                        // changed.
                        if (!configDiff.beforeValues.equals(configStore.currentValues())) {
                            Logger.warn("设置已发生变化，请重新预览备份");
                            return null;
                        }
                        AnalysisExportContents paintRuleSet = backupPayload.analyticsData;
                        DispatchTask dispatchTask = new DispatchTask(configStore, backupPayload, 0);
                        DispatchTask dispatchTask2 = new DispatchTask(configStore, backupPayload, 1);
                        List list = AnalyticsBackup.tableSpecs;
                        AnalyticsTracer tracer = TelemetryUtils.startTrace("analytics_backup_restore", "restore_snapshot");
                        OperationTrace operationTrace = tracer.trace;
                        try {
                            // run() is invoked directly here, so a RuntimeException it throws
                            // reaches the catch below.
                            tracer.wrapRunnable(new TaskRunnable3(applicationContext, paintRuleSet, dispatchTask, dispatchTask2, 0)).run();
                            // The detail string records the row count and notes that the restore
                            // is not atomic across stores and was not verified by reading back.
                            operationTrace.finish("SUCCESS", "transaction_committed", "rows=" + paintRuleSet.rowCount + "; cross_store_crash_atomic=false; read_back_verified=false");
                        } catch (RuntimeException e) {
                            tracer.logError("restore_or_compensation", e);
                            // Suppressed exceptions on e select restore_and_compensation_failed
                            // instead of restore_failed as the outcome label; the exception is
                            // then rethrown unchanged.
                            operationTrace.finish("FAILED", e.getSuppressed().length > 0 ? "restore_and_compensation_failed" : "restore_failed", "cross_store_crash_atomic=false");
                            throw e;
                        }
                    }
                    return unit2;
                case 1:
                    boolean evict = this.flag;
                    ConfigProvider configProvider = (ConfigProvider) obj2;
                    String str = (String) obj;
                    if (evict) {
                        StoreHolder storeHolder = (StoreHolder) configProvider.store;
                        // Removal happens under the holder's lock; when evict is false nothing is
                        // touched and Unit is still returned.
                        synchronized (storeHolder.lock) {
                            storeHolder.entries.remove(str);
                        }
                    }
                    return Unit.a;
                default:
                    MutableState mutableState = (MutableState) obj2;
                    boolean checked = this.flag;
                    MutableState mutableState2 = (MutableState) obj;
                    Action action = (Action) mutableState.getValue();
                    if (action != null) {
                        action.execute();
                    }
                    ((ControlSink) ((Controller) mutableState2.getValue())).send(checked ? 22 : 21);
                    return Unit.a;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public RestoreJob(MutableState mutableState, boolean checked, MutableState mutableState2) {
        this.mode = 2;
        this.receiver = mutableState;
        this.flag = checked;
        this.argument = mutableState2;
    }

    public RestoreJob(boolean evict, ConfigProvider configProvider, String str) {
        this.mode = 1;
        this.flag = evict;
        this.receiver = configProvider;
        this.argument = str;
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
