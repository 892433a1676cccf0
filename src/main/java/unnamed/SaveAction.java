package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Save buttons as function references. With a SpeechExportSession: kind 1 saves the generated
 * audio, kind 2 saves and shares it. With the speech settings draft: validates the tts_ values,
 * replaces the stored settings with them in one compare-and-replace, then publishes the saved
 * tts_ entries to savedState and clears errorState (or puts the failure there).
 */
public final class SaveAction extends FunctionReference implements Action {
    public final int kind;
    public final ConfigStore values;
    public final SettingsStore store;
    public final MutableState savedState;
    public final MutableState errorState;

    public SaveAction(Object session, int kind) {
        super(0, session, SpeechExportSession.class, "exportAudio", "exportAudio(Z)V", 0, 0);
        this.kind = kind;
        this.values = null;
        this.store = null;
        this.savedState = null;
        this.errorState = null;
    }

    public SaveAction(ConfigStore values, SettingsStore store, MutableState savedState, MutableState errorState) {
        super(0, store, SettingsStore.class, "save", "save()V", 0, 0);
        this.kind = 0;
        this.values = values;
        this.store = store;
        this.savedState = savedState;
        this.errorState = errorState;
    }

    @Override
    public Object invoke() {
        if (kind != 0) {
            ((SpeechExportSession) receiver).exportAudio(kind == 2);
            return Unit.INSTANCE;
        }
        try {
            LinkedHashMap draft = TtsSettingsParser.buildSettings(new LinkedHashMap(values));
            Map current = store.getAll();
            LinkedHashMap merged = new LinkedHashMap(current);
            merged.putAll(draft);
            store.writeChanges(current, merged);
            LinkedHashMap saved = new LinkedHashMap();
            for (Map.Entry entry : (Iterable<Map.Entry>) merged.entrySet()) {
                if (((String) entry.getKey()).startsWith("tts_")) {
                    saved.put(entry.getKey(), entry.getValue());
                }
            }
            savedState.setValue(saved);
            errorState.setValue(null);
        } catch (RuntimeException e) {
            String message = e.getMessage();
            errorState.setValue(message == null || message.isEmpty() ? "语音设置保存失败：" + e.getClass().getSimpleName() : message);
        }
        return Unit.INSTANCE;
    }
}
