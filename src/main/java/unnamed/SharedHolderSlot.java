package unnamed;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The button row of the automation panel (receiver: its row scope). "保存" writes the edited
 * automation settings (values, a ConfigStore keyed by the settings keys) to the settings store on
 * executor, busy shown by enabledState and the outcome by messageState; "立即停止" turns every
 * automation switch off at once and stops the running engine (ConfigActionTask case 7).
 */
public final class SharedHolderSlot implements ComposableLambda3 {
    public final SettingsStore store;
    public final AtomicLong sequence;
    public final ExecutorService executor;
    public final StorageHelper aiSettings;
    public final Activity activity;
    public final AtomicBoolean running;
    public final MutableState tabState;
    public final MutableState enabledState;
    public final ConfigStore values;
    public final MutableState messageState;

    public SharedHolderSlot(SettingsStore store, AtomicLong sequence, ExecutorService executor, StorageHelper aiSettings, Activity activity, AtomicBoolean running, MutableState tabState, MutableState enabledState, ConfigStore values, MutableState messageState) {
        this.store = store;
        this.sequence = sequence;
        this.executor = executor;
        this.aiSettings = aiSettings;
        this.activity = activity;
        this.running = running;
        this.tabState = tabState;
        this.enabledState = enabledState;
        this.values = values;
        this.messageState = messageState;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        boolean busy = Boolean.TRUE.equals(enabledState.getValue());
        Object onSave = composer.rememberedValue();
        if (onSave == Opcodes.LIST_TYPE) {
            onSave = (Action) () -> {
                save();
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onSave);
        }
        AppUtils.button(busy ? "保存中…" : "保存", onSave, ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "automation.save"), !busy,
                0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4080);
        Object onStop = composer.rememberedValue();
        if (onStop == Opcodes.LIST_TYPE) {
            onStop = new ConfigActionTask(aiSettings, sequence, store, values, messageState);
            composer.updateRememberedValue(onStop);
        }
        AppUtils.button("立即停止", onStop, ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "automation.stop"), false,
                0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4088);
        return Unit.INSTANCE;
    }

    /**
     * Saves the edited values off the main thread. A save started while another runs is refused;
     * the outcome is shown only if no newer save or stop came in and the panel is still open.
     */
    public void save() {
        if (Boolean.TRUE.equals(enabledState.getValue())) {
            return;
        }
        enabledState.setValue(Boolean.TRUE);
        messageState.setValue(null);
        long ticket = sequence.incrementAndGet();
        java.util.Map snapshot = new java.util.LinkedHashMap(values);
        executor.execute(() -> {
            String outcome;
            try {
                // Under the settings lock, so a stop (which bumps sequence under it) wins over a
                // save that had not written yet.
                synchronized (store.prefs) {
                    if (sequence.get() != ticket) {
                        throw new IllegalStateException("已停止，本次修改未保存");
                    }
                    // The values as they would be stored pass the automation check first (the
                    // one the export applies), so a bad value is refused here with its message.
                    java.util.Map checked = new java.util.HashMap(store.getAll());
                    for (String key : AutomationConfig.AUTOMATION_SWITCH_KEYS) {
                        if (snapshot.get(key) != null) {
                            checked.put(key, Boolean.parseBoolean(String.valueOf(snapshot.get(key))));
                        }
                    }
                    for (String key : AutomationConfig.AUTOMATION_ALL_KEYS) {
                        if (snapshot.get(key) != null) {
                            checked.put(key, String.valueOf(snapshot.get(key)));
                        }
                    }
                    new AutomationConfig(checked);
                    for (String key : AutomationConfig.AUTOMATION_SWITCH_KEYS) {
                        Object value = snapshot.get(key);
                        if (value != null) {
                            store.putBoolean(key, Boolean.parseBoolean(String.valueOf(value)));
                        }
                    }
                    for (String key : AutomationConfig.AUTOMATION_ALL_KEYS) {
                        Object value = snapshot.get(key);
                        if (value != null) {
                            store.putString(key, String.valueOf(value));
                        }
                    }
                }
                outcome = "已保存";
            } catch (Throwable error) {
                String message = error.getMessage();
                outcome = "保存失败：" + (message == null || message.isEmpty() ? error.getClass().getSimpleName() : message);
            }
            String shown = outcome;
            activity.runOnUiThread(() -> {
                enabledState.setValue(Boolean.FALSE);
                if (running.get() && sequence.get() == ticket) {
                    messageState.setValue(shown);
                }
            });
        });
    }
}
