package unnamed;

/** Takes the text typed into a speech setting field and applies it to the draft as a setting change. */
public final class FallbackAction implements ConfigSource {
    public final SpeechField field;
    public final SpeechExportSession session;
    public final ConfigStore settings;
    public final MutableState speaking;
    public final MutableState speaker;
    public final MutableState knownVoices;
    public final MutableState selectedVoices;
    public final MutableState currentModels;
    public final MutableState generatedAudio;
    public final int kind;

    public FallbackAction(SpeechField field, SpeechExportSession session, ConfigStore settings, MutableState speaking, MutableState speaker, MutableState knownVoices, MutableState selectedVoices, MutableState currentModels, MutableState generatedAudio, int kind) {
        this.field = field;
        this.session = session;
        this.settings = settings;
        this.speaking = speaking;
        this.speaker = speaker;
        this.knownVoices = knownVoices;
        this.selectedVoices = selectedVoices;
        this.currentModels = currentModels;
        this.generatedAudio = generatedAudio;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        String text = value == null ? "" : value.toString();
        TtsSettingsKt.onSettingChanged(session, settings, speaking, speaker, knownVoices, selectedVoices, currentModels, generatedAudio, field.key, text);
        return Unit.INSTANCE;
    }
}
