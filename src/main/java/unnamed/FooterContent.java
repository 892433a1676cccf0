package unnamed;

import java.util.Map;

/**
 * The footer of the speech settings: save the draft (validated and stored in one replace) and
 * undo the unsaved changes by reloading the saved tts_ values into the draft.
 */
public final class FooterContent implements ComposableLambda3 {
    public final SettingsStore store;
    public final ConfigStore draft;
    /** The saved tts_ values. */
    public final MutableState savedState;
    public final MutableState messageState;
    public final int kind;

    public FooterContent(SettingsStore store, ConfigStore draft, MutableState savedState, MutableState messageState, int kind) {
        this.store = store;
        this.draft = draft;
        this.savedState = savedState;
        this.messageState = messageState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AdjustmentMode empty = Opcodes.LIST_TYPE;
        Object onSave = composer.rememberedValue();
        if (onSave == empty) {
            onSave = new SaveAction(draft, store, savedState, messageState);
            composer.updateRememberedValue(onSave);
        }
        Buttons.button("保存语音设置", (Action) onSave, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
        Object onUndo = composer.rememberedValue();
        if (onUndo == empty) {
            onUndo = (Action) () -> {
                Object saved = savedState.getValue();
                if (saved instanceof Map) {
                    for (Object key : new java.util.ArrayList(draft.keySet())) {
                        if (String.valueOf(key).startsWith("tts_")) {
                            draft.remove(key);
                        }
                    }
                    draft.putAll((Map) saved);
                    messageState.setValue("已撤销未保存的修改");
                }
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onUndo);
        }
        Buttons.button("撤销修改", (Action) onUndo, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
        return Unit.INSTANCE;
    }
}
