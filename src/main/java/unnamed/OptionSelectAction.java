package unnamed;

/** Chooses one option of the speech setting being edited, then closes its choice list. */
public final class OptionSelectAction implements Action {
    public final SpeechField field;
    public final String option;
    public final SpeechExportSession session;
    public final ConfigStore config;
    public final MutableState enabledState;
    public final MutableState messageState;
    public final MutableState paramsState;
    public final MutableState voicesState;
    public final MutableState modelsState;
    public final MutableState audioFileState;
    public final MutableState fieldState;
    public final int kind;

    public OptionSelectAction(SpeechField field, String option, SpeechExportSession session, ConfigStore config, MutableState enabledState, MutableState messageState, MutableState paramsState, MutableState voicesState, MutableState modelsState, MutableState audioFileState, MutableState fieldState, int kind) {
        this.field = field;
        this.option = option;
        this.session = session;
        this.config = config;
        this.enabledState = enabledState;
        this.messageState = messageState;
        this.paramsState = paramsState;
        this.voicesState = voicesState;
        this.modelsState = modelsState;
        this.audioFileState = audioFileState;
        this.fieldState = fieldState;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        TtsSettingsKt.onSettingChanged(session, config, enabledState, messageState, paramsState, voicesState, modelsState, audioFileState, field.key, option);
        fieldState.setValue(null);
        return Unit.INSTANCE;
    }
}
