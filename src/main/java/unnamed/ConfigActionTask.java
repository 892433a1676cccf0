/*
 * Bundles a case number and five untyped slots into one Action, whose invoke switches on the case
 * and casts the slots to the types that branch expects. Some constructors fix the case number (1,
 * 2, 3, 4, 7, 8, 14). The three generic ones take it from the caller, so the caller must pass
 * objects that match that branch's casts, or invoke throws ClassCastException. The branches cover
 * dialog navigation, saving, testing and deleting model configs, image import, stopping
 * automation, queuing log work, validated text input, clipboard copy, saving third-party settings
 * and a background sample parse. Most branches report failure by writing a message into a
 * MutableState instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.Function;

public final class ConfigActionTask implements Action {
    /**
     * Fixed at construction; it picks the branch of invoke and so decides how the five Object
     * slots are read.
     */
    public final int caseId;
    // 使用泛型 Object 存储所有字段，在 run 中根据 caseId 转型
    public final Object stateFlag;
    /**
     * Slot names do not describe their contents: case 5 reads a String from stateFlag, and case 9
     * reads a Function from activity.
     */
    public final Object activity;
    public final Object sink;
    public final Object valueHolder;
    public final Object extra;

    public ConfigActionTask(MutableState stateFlag, Activity activity, Cancellable sink, MutableState valueHolder, ParcelableMutableIntState extra) { // case 8
        this.caseId = 8;
        this.stateFlag = stateFlag;
        this.activity = activity;
        this.sink = sink;
        this.valueHolder = valueHolder;
        this.extra = extra;
    }

    public ConfigActionTask(StorageHelper sink, AtomicLong activity, SettingsStore extra, ConfigStore valueHolder, MutableState stateFlag) { // case 7
        this.caseId = 7;
        this.sink = sink;
        this.activity = activity;
        this.extra = extra;
        this.valueHolder = valueHolder;
        this.stateFlag = stateFlag;
    }

    public ConfigActionTask(ComposeContext context, StorageHelper activity, Cancellable sink, ModelConfig extra, ConfigStore valueHolder, MutableState stateFlag) {
        this.caseId = 2;
        this.activity = activity;
        this.sink = sink;
        this.extra = extra;
        this.valueHolder = valueHolder;
        this.stateFlag = stateFlag;
    }

    public ConfigActionTask(ComposeContext context, ArrayList sink, Activity activity, ModelConfig extra, ConfigStore valueHolder, MutableState stateFlag) {
        this.caseId = 1;
        this.sink = sink;
        this.activity = activity;
        this.extra = extra;
        this.valueHolder = valueHolder;
        this.stateFlag = stateFlag;
    }

    public ConfigActionTask(ComposeContext context, MutableState stateFlag, StorageHelper activity, ModelConfig extra, Cancellable sink, MutableState valueHolder) {
        this.caseId = 3;
        this.stateFlag = stateFlag;
        this.activity = activity;
        this.extra = extra;
        this.sink = sink;
        this.valueHolder = valueHolder;
    }

    public ConfigActionTask(CancellableJob extra, MutableState stateFlag, MutableState valueHolder, ConfigStore activity, Activity sink) { // case 4
        this.caseId = 4;
        this.sink = sink;
        this.extra = extra;
        this.activity = activity;
        this.stateFlag = stateFlag;
        this.valueHolder = valueHolder;
    }

    /**
     * caseId 14 has no case label in invoke, so these slots are read by the default branch, which
     * casts them to exactly these types.
     */
    public ConfigActionTask(ComposeState sink, MutableState stateFlag, ConfigStore activity, MutableState valueHolder, MutableState extra) { // case 14
        this.caseId = 14;
        this.sink = sink;
        this.stateFlag = stateFlag;
        this.activity = activity;
        this.valueHolder = valueHolder;
        this.extra = extra;
    }

    /**
     * The caller chooses caseId, and the slot objects must match that branch's casts in invoke or
     * invoke fails with ClassCastException.
     */
    public ConfigActionTask(Object sink, Activity activity, MutableState stateFlag, MutableState valueHolder, Object extra, int caseId) {
        this.caseId = caseId;
        this.sink = sink;
        this.activity = activity;
        this.stateFlag = stateFlag;
        this.valueHolder = valueHolder;
        this.extra = extra;
    }

    public ConfigActionTask(Object sink, Object activity, Object extra, Object stateFlag, Object valueHolder, int caseId) {
        this.caseId = caseId;
        this.sink = sink;
        this.activity = activity;
        this.extra = extra;
        this.stateFlag = stateFlag;
        this.valueHolder = valueHolder;
    }

    /**
     * Puts the function in the activity slot and the consumer in extra, which is the layout that
     * case 9 reads.
     */
    public ConfigActionTask(Function function, Consumer consumer, Cancellable sink, MutableState stateFlag, MutableState valueHolder, int caseId) {
        this.caseId = caseId;
        this.activity = function;
        this.extra = consumer;
        this.sink = sink;
        this.stateFlag = stateFlag;
        this.valueHolder = valueHolder;
    }

    /**
     * Runs this action.
     */
    @Override
    public final Object invoke() {
        // Each branch first casts the slots to the types its constructor stored. Ids without a
        // label, including 14, fall to default.
        switch (caseId) {
            // Back handling for a paged dialog: on the main page the dialog is dismissed. Any
            // other page returns to main. Leaving the interface page first cancels its model list
            // request and pending job and clears the flag in valueHolder. Example: page interface
            // becomes main with the request cancelled; any other page just becomes main.
            case 0: {
                Cancellable sink = (Cancellable) this.sink;
                HostnamePatternHolder activity = (HostnamePatternHolder) this.activity;
                CancellableJob extra = (CancellableJob) this.extra;
                MutableState stateFlag = (MutableState) this.stateFlag;
                MutableState valueHolder = (MutableState) this.valueHolder;
                if (ObjectUtils.areEqual((String) stateFlag.getValue(), "main")) {
                    sink.dismiss();
                } else {
                    if (ObjectUtils.areEqual((String) stateFlag.getValue(), "interface")) {
                        ModelListRequest request = (ModelListRequest) activity.value;
                        // The holder may carry no request, in which case only the job cancel and
                        // the flag clear run.
                        if (request != null) {
                            request.cancel();
                        }
                        extra.cancelPending();
                        AiChatHelper.clearFlag(valueHolder);
                    }
                    stateFlag.setValue("main");
                }
                return Unit.INSTANCE;
            }

            // Test action: builds the effective config from the edited model and the store,
            // validates it and opens a chat dialog with it. Any Throwable, Errors included, is
            // captured as a FailureWrapper and its description is written to stateFlag; invoke
            // still returns normally.
            case 1: {
                ArrayList sink = (ArrayList) this.sink;
                Activity activity = (Activity) this.activity;
                ModelConfig extra = (ModelConfig) this.extra;
                ConfigStore valueHolder = (ConfigStore) this.valueHolder;
                MutableState stateFlag = (MutableState) this.stateFlag;
                Unit unit = Unit.INSTANCE;
                Object result;
                try {
                    ModelConfig merged = AiChatHelper.mergeConfig(extra, valueHolder);
                    merged.validate(true);
                    // Reached only if validate did not throw, so a config that fails validation
                    // never opens a dialog.
                    sink.add(AiChatHelper.showChatDialog(activity, merged, false));
                    result = unit;
                } catch (Throwable e) {
                    result = new FailureWrapper(e);
                }
                // result is either unit or a FailureWrapper, so an exception comes back only from
                // the catch path.
                Throwable exception = ResultUtils.exceptionOrNull(result);
                if (exception != null) {
                    stateFlag.setValue(AiChatHelper.describeError(exception));
                }
                return unit;
            }

            // Save action: the same merge as case 1 but validated with false, then written through
            // AgentConfigWriter and committed to a SettingsStore built over the StorageHelper.
            case 2: {
                StorageHelper activity = (StorageHelper) this.activity;
                Cancellable sink = (Cancellable) this.sink;
                ModelConfig extra = (ModelConfig) this.extra;
                ConfigStore valueHolder = (ConfigStore) this.valueHolder;
                MutableState stateFlag = (MutableState) this.stateFlag;
                Unit unit = Unit.INSTANCE;
                Object result;
                try {
                    ModelConfig merged = AiChatHelper.mergeConfig(extra, valueHolder);
                    merged.validate(false);
                    SettingsStore preferences = new SettingsStore(activity);
                    AgentConfigWriter.edit(preferences).save(merged).commit(preferences);
                    // Dismiss runs only after commit returned, so on any failure the dialog stays
                    // open and the error appears in stateFlag.
                    sink.dismiss();
                    result = unit;
                } catch (Throwable e) {
                    result = new FailureWrapper(e);
                }
                Throwable exception = ResultUtils.exceptionOrNull(result);
                if (exception != null) {
                    stateFlag.setValue(AiChatHelper.describeError(exception));
                }
                return unit;
            }

            case 3: {
                MutableState stateFlag = (MutableState) this.stateFlag;
                StorageHelper activity = (StorageHelper) this.activity;
                ModelConfig extra = (ModelConfig) this.extra;
                Cancellable sink = (Cancellable) this.sink;
                MutableState valueHolder = (MutableState) this.valueHolder;
                Unit unit = Unit.INSTANCE;
                // the first press only asks for confirmation
                if (!(Boolean) stateFlag.getValue()) {
                    stateFlag.setValue(Boolean.TRUE);
                } else {
                    Object result;
                    try {
                        SettingsStore preferences = new SettingsStore(activity);
                        // Deletes the entry keyed by the edited model's id and commits in one
                        // chain; the dialog closes only if that chain did not throw.
                        AgentConfigWriter.edit(preferences).delete(extra.id).commit(preferences);
                        sink.dismiss();
                        result = unit;
                    } catch (Throwable e) {
                        result = new FailureWrapper(e);
                    }
                    Throwable exception = ResultUtils.exceptionOrNull(result);
                    if (exception != null) {
                        // Errors go to valueHolder here because stateFlag carries the confirmation
                        // Boolean in this branch.
                        valueHolder.setValue(AiChatHelper.describeError(exception));
                    }
                }
                return unit;
            }

            case 4: {
                Activity sink = (Activity) this.sink;
                CancellableJob extra = (CancellableJob) this.extra;
                ConfigStore activity = (ConfigStore) this.activity;
                MutableState stateFlag = (MutableState) this.stateFlag;
                MutableState valueHolder = (MutableState) this.valueHolder;
                // Limits the picker to images. All handling of the picked file is passed to
                // ImageImportCallback, which receives the job, both states, the store and the
                // activity.
                String[] mimeTypes = {"image/*"};
                DocumentPicker.open(sink, mimeTypes, new ImageImportCallback(extra, stateFlag, valueHolder, activity, sink));
                return Unit.INSTANCE;
            }

            case 5: {
                TaskRunner sink = (TaskRunner) this.sink;
                Action activity = (Action) this.activity;
                TaskOptions extra = (TaskOptions) this.extra;
                String stateFlag = (String) this.stateFlag;
                TaskListener valueHolder = (TaskListener) this.valueHolder;
                // Pure forwarding. The stateFlag slot holds a String here and is passed as the
                // third launch argument.
                sink.launch(activity, extra, stateFlag, valueHolder);
                return Unit.INSTANCE;
            }

            case 6: {
                ArrayList sink = (ArrayList) this.sink;
                Activity activity = (Activity) this.activity;
                MutableState stateFlag = (MutableState) this.stateFlag;
                MutableState valueHolder = (MutableState) this.valueHolder;
                AtomicBoolean extra = (AtomicBoolean) this.extra;
                // The chooser is shown only while stateFlag is false; when it is true the action
                // does nothing.
                if (!(Boolean) stateFlag.getValue()) {
                    String[] options = new String[]{"自动回复", "自动评论"};
                    String currentFeature = (String) valueHolder.getValue();
                    // Preselects index 0 only when the current feature equals reply; any other
                    // value preselects 1. Example: comment gives 1.
                    int selected = ObjectUtils.areEqual(currentFeature, "reply") ? 0 : 1;
                    // The dialog handle is appended to the sink list, and SelectionConsumer is
                    // handed the AtomicBoolean and valueHolder.
                    sink.add(DialogUtils.showSingleChoice(activity, "当前功能", options, selected, new SelectionConsumer(3, extra, valueHolder), new DeferredInitTask(2)));
                }
                return Unit.INSTANCE;
            }

            case 7: {
                StorageHelper sink = (StorageHelper) this.sink;
                AtomicLong activity = (AtomicLong) this.activity;
                SettingsStore extra = (SettingsStore) this.extra;
                ConfigStore valueHolder = (ConfigStore) this.valueHolder;
                MutableState stateFlag = (MutableState) this.stateFlag;
                SharedPreferences prefs = (SharedPreferences) sink.value;
                // Locks on the SharedPreferences object held by the StorageHelper, so the counter
                // bump and the writes to both stores form one step for any other code that locks
                // the same object.
                synchronized (prefs) {
                    activity.incrementAndGet();
                    String[] keys = AutomationConfig.AUTOMATION_SWITCH_KEYS;
                    // The bound is a literal 4, so AUTOMATION_SWITCH_KEYS needs at least four
                    // entries or this throws ArrayIndexOutOfBoundsException; entries after index 3
                    // are not touched.
                    for (int index = 0; index < 4; index++) {
                        String key = keys[index];
                        extra.putBoolean(key, false);
                        // The ConfigStore copy holds the switch as the string false, while
                        // SettingsStore gets a boolean.
                        valueHolder.put(key, "false");
                    }
                }
                // The current engine is read once into a local, so the null check and the later
                // calls use the same instance. With no engine, only the stored switches change.
                AutomationEngine engine = EngineHolder.current;
                if (engine != null) {
                    synchronized (engine) {
                        // 先清空自动化总开关，再关闭各分开关并停止。
                        engine.settings.putBoolean("automation_enabled", false);
                        String[] keys = AutomationConfig.AUTOMATION_SWITCH_KEYS;
                        for (int index = 0; index < 4; index++) {
                            String key = keys[index];
                            engine.settings.putBoolean(key, false);
                        }
                        // Stopping happens inside the engine's lock, after every switch has been
                        // cleared.
                        engine.stopAll("user_stopped");
                    }
                }
                // The status text is set whether or not an engine was present.
                stateFlag.setValue("已立即关闭；已经调用宿主的任务保留发送记录，未知结果不自动重发。");
                return Unit.INSTANCE;
            }

            case 8: {
                MutableState stateFlag = (MutableState) this.stateFlag;
                Activity activity = (Activity) this.activity;
                Cancellable sink = (Cancellable) this.sink;
                MutableState valueHolder = (MutableState) this.valueHolder;
                ParcelableMutableIntState extra = (ParcelableMutableIntState) this.extra;
                stateFlag.setValue(Boolean.FALSE);
                MainThreadConsumer logsCallback = new MainThreadConsumer(activity, sink, valueHolder, extra);
                // Builds the delivery chain: MainThreadConsumer gets the activity, sink and both
                // states. The inner CallbackConsumer wraps it, and the outer one, handed to the
                // task, wraps the inner.
                CallbackConsumer deliver = new CallbackConsumer(7, logsCallback);
                LogJournal journal = Analytics.logJournal;
                CallbackConsumer callbackTransform = new CallbackConsumer(11, deliver);
                LogStorageTask task = new LogStorageTask(journal, callbackTransform, 1);
                Object lock = journal.lock;
                boolean added;
                // offer is called while holding journal.lock, the object the journal exposes next
                // to its pending queue.
                synchronized (lock) {
                    added = journal.pending.offer(task);
                }
                // A rejected offer means the task was not queued, so the failure status goes
                // straight to the inner consumer, bypassing the outer wrapper. Any Throwable from
                // that delivery is swallowed so invoke still returns Unit.
                if (!added) {
                    try {
                        Analytics.notifyResult(deliver, new StatusMessage("日志控制队列已满，尚未清空", false, false));
                    } catch (Throwable ignored) {
                    }
                }
                return Unit.INSTANCE;
            }

            case 9: {
                Function function = (Function) this.activity;
                Consumer consumer = (Consumer) this.extra;
                Cancellable sink = (Cancellable) this.sink;
                MutableState stateFlag = (MutableState) this.stateFlag;
                MutableState valueHolder = (MutableState) this.valueHolder;
                // The validator returns an error message or null. The result is stored, and only a
                // null result passes the text to the consumer and closes the dialog.
                try {
                    String validationError = (String) function.apply((String) stateFlag.getValue());
                    valueHolder.setValue(validationError);
                    // Reads valueHolder back instead of the local, so the decision follows what
                    // the state holds after the write.
                    if ((String) valueHolder.getValue() == null) {
                        consumer.accept((String) stateFlag.getValue());
                        sink.dismiss();
                    }
                } catch (IllegalArgumentException error) {
                    String message = error.getMessage();
                    valueHolder.setValue(message != null ? message : "输入无效");
                }
                return Unit.INSTANCE;
            }

            case 10: {
                SettingTextCheck validator = (SettingTextCheck) this.activity;
                TextFieldConsumer extra = (TextFieldConsumer) this.extra;
                Cancellable sink = (Cancellable) this.sink;
                MutableState stateFlag = (MutableState) this.stateFlag;
                MutableState valueHolder = (MutableState) this.valueHolder;
                try {
                    // Same flow as case 9, with a SettingTextCheck validator.
                    String validationError = (String) validator.apply((String) stateFlag.getValue());
                    valueHolder.setValue(validationError);
                    if ((String) valueHolder.getValue() == null) {
                        extra.accept((String) stateFlag.getValue());
                        sink.dismiss();
                    }
                } catch (IllegalArgumentException error) {
                    String message = error.getMessage();
                    valueHolder.setValue(message != null ? message : "输入无效");
                }
                return Unit.INSTANCE;
            }

            case 11: {
                MapFactory validator = (MapFactory) this.sink;
                Activity activity = (Activity) this.activity;
                MutableState stateFlag = (MutableState) this.stateFlag;
                MutableState valueHolder = (MutableState) this.valueHolder;
                MutableState extra = (MutableState) this.extra;
                // Unlike cases 9, 10 and 12 there is no try here, so an exception from the
                // validator propagates out of invoke.
                String error = (String) validator.apply((String) stateFlag.getValue());
                valueHolder.setValue(error);
                if ((String) valueHolder.getValue() == null) {
                    Object service = activity.getSystemService("clipboard");
                    // getSystemService may return null or another type, and in both cases the copy
                    // is skipped.
                    ClipboardManager clipboard = service instanceof ClipboardManager ? (ClipboardManager) service : null;
                    if (clipboard != null) {
                        String responseValue = (String) stateFlag.getValue();
                        ClipData clip = new ClipData("XAi feature overrides", new String[]{"text/plain"}, new ClipData.Item(responseValue));
                        clipboard.setPrimaryClip(clip);
                    }
                    // The confirmation text goes to extra whenever validation passed, even when no
                    // clipboard manager was available.
                    extra.setValue("已复制覆盖配置");
                }
                return Unit.INSTANCE;
            }

            case 12: {
                MapFactory validator = (MapFactory) this.activity;
                TaskResultConsumer extra = (TaskResultConsumer) this.extra;
                Cancellable sink = (Cancellable) this.sink;
                MutableState stateFlag = (MutableState) this.stateFlag;
                MutableState valueHolder = (MutableState) this.valueHolder;
                try {
                    String validationError = (String) validator.apply((String) stateFlag.getValue());
                    valueHolder.setValue(validationError);
                    if ((String) valueHolder.getValue() == null) {
                        extra.accept((String) stateFlag.getValue());
                        sink.dismiss();
                    }
                } catch (IllegalArgumentException error) {
                    String message = error.getMessage();
                    valueHolder.setValue(message != null ? message : "JSON 无效");
                }
                return Unit.INSTANCE;
            }

            // Saves third-party download settings with a stale-data check. extra is the set of
            // managed keys, stateFlag holds the snapshot of managed values the save is based on,
            // and sink supplies the edited values.
            case 13: {
                ConfigStore sink = (ConfigStore) this.sink;
                SettingsStore activity = (SettingsStore) this.activity;
                Set extra = (Set) this.extra;
                MutableState stateFlag = (MutableState) this.stateFlag;
                MutableState valueHolder = (MutableState) this.valueHolder;
                try {
                    // Copies the edits and forces download_method to third_party before
                    // sanitizing, so the sink map itself is not modified.
                    Map desired = new HashMap(sink);
                    desired.put("download_method", "third_party");
                    Map sanitizedDesired = DownloadConfigSanitizer.sanitize(desired);
                    Map currentRaw = activity.readAll();
                    // Keeps only the current entries whose key is managed. Map.equals ignores
                    // order, so this matches the snapshot whenever the same key-value pairs are
                    // present.
                    Map baseline = new LinkedHashMap();
                    Iterator baselineEntries = currentRaw.entrySet().iterator();
                    while (baselineEntries.hasNext()) {
                        Map.Entry entry = (Map.Entry) baselineEntries.next();
                        if (extra.contains((String) entry.getKey())) {
                            baseline.put(entry.getKey(), entry.getValue());
                        }
                    }
                    Map valueMap = (Map) stateFlag.getValue();
                    if (!baseline.equals(valueMap)) {
                        // Any drift from the snapshot aborts the save through the catch block
                        // below, which shows this message.
                        throw new IllegalStateException("第三方配置已变化，请关闭后重新打开");
                    }
                    // Starts from all current values; a null value under any key aborts the save.
                    Map desiredRaw = new LinkedHashMap();
                    Iterator currentEntries = currentRaw.entrySet().iterator();
                    while (currentEntries.hasNext()) {
                        Map.Entry entry = (Map.Entry) currentEntries.next();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        if (value != null) {
                            desiredRaw.put(key, value);
                            continue;
                        }
                        throw new IllegalStateException("Required value was null.");
                    }
                    // Overlays sanitized values for managed keys only, and a managed key whose
                    // sanitized value is null keeps its current value. Example: keys {a,b},
                    // current {a:1,b:2,c:3} and sanitized {a:9} give {a:9,b:2,c:3}.
                    Iterator keys = extra.iterator();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        Object value = sanitizedDesired.get(key);
                        if (value != null) {
                            desiredRaw.put(key, value);
                        }
                    }
                    // writeChanges receives both the before map and the after map.
                    activity.writeChanges(currentRaw, desiredRaw);
                    // The managed subset of what was written becomes the new snapshot, so a second
                    // save without reopening passes the baseline check. In the example it is
                    // {a:9,b:2}.
                    Map confirmed = new LinkedHashMap();
                    Iterator confirmedEntries = desiredRaw.entrySet().iterator();
                    while (confirmedEntries.hasNext()) {
                        Map.Entry entry = (Map.Entry) confirmedEntries.next();
                        if (extra.contains((String) entry.getKey())) {
                            confirmed.put(entry.getKey(), entry.getValue());
                        }
                    }
                    stateFlag.setValue(confirmed);
                    valueHolder.setValue("第三方配置已保存");
                } catch (Exception error) {
                    // Every Exception, the stale check included, is reported to Analytics and then
                    // shown in valueHolder, with a fallback text when it has no message.
                    Analytics.report(5, "third_party_settings", "save_rejected", "configuration_values_recorded=false", error);
                    String message = error.getMessage();
                    valueHolder.setValue(message != null ? message : "设置无效，未保存");
                }
                return Unit.INSTANCE;
            }

            // Runs for caseId 14 and for any other id without a label. It submits a parse of the
            // stored third_party_response_sample to the shared ComposeState executor and returns
            // without waiting for it.
            default: {
                ComposeState state = (ComposeState) this.sink;
                MutableState stateFlag = (MutableState) this.stateFlag;
                ConfigStore activity = (ConfigStore) this.activity;
                MutableState valueHolder = (MutableState) this.valueHolder;
                MutableState extra = (MutableState) this.extra;
                // Loading is switched on before submission. If submission fails, the callback
                // receives null and a busy message.
                ThirdPartyConfig.setLoading(stateFlag, true);
                String sample = ThirdPartyConfig.getString(activity, "third_party_response_sample");
                ResultStateSetter callback = new ResultStateSetter(stateFlag, valueHolder, extra, 1);
                // reset runs before requestSequence is read, so seq is the value current for this
                // request, and it travels with the task and the trace.
                state.reset();
                long seq = state.requestSequence;
                OperationTrace trace = Analytics.startTrace("third_party_sample", "parse_local_sample");
                state.trace = trace;
                try {
                    AbstractExecutorService executor = ComposeState.executor;
                    ParseTask parseTask = new ParseTask(state, trace, sample, seq, callback);
                    // The Future returned by submit is kept on the state as pendingTask.
                    state.pendingTask = executor.submit(new DispatchRunnable2(26, trace, parseTask));
                    return Unit.INSTANCE;
                } catch (RuntimeException e) {
                    trace.recordException("queue", e);
                    trace.finish("FAILED", "parser_queue_full", "network_started=false");
                    callback.deliver(null, "解析任务繁忙，请稍后重试");
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
