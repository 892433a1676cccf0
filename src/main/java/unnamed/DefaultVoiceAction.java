package unnamed;

/** Chooses the system default voice of the local engine (an empty voice name) and returns to the voice page. */
public final class DefaultVoiceAction implements Action {
    public final String settingId;
    public final SpeechExportSession session;
    public final ConfigStore config;
    public final MutableState selectedVoiceState;
    public final MutableState voiceNameState;
    public final MutableState voiceListState;
    public final MutableState errorState;
    public final MutableState busyState;
    public final MutableState previewState;
    public final MutableState pageState;

    public DefaultVoiceAction(String settingId, SpeechExportSession session, ConfigStore config, MutableState selectedVoiceState, MutableState voiceNameState, MutableState voiceListState, MutableState errorState, MutableState busyState, MutableState previewState, MutableState pageState) {
        this.settingId = settingId;
        this.session = session;
        this.config = config;
        this.selectedVoiceState = selectedVoiceState;
        this.voiceNameState = voiceNameState;
        this.voiceListState = voiceListState;
        this.errorState = errorState;
        this.busyState = busyState;
        this.previewState = previewState;
        this.pageState = pageState;
    }

    @Override
    public final Object invoke() {
        TtsSettingsKt.onSettingChanged(session, config, selectedVoiceState, voiceNameState, voiceListState, errorState, busyState, previewState, settingId, "");
        pageState.setValue("voice");
        return Unit.INSTANCE;
    }
}
