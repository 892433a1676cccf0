/*
 * Click action that applies a chosen voice in text-to-speech settings. It captures the setting id,
 * the chosen voice, the provider, the config store, an export session and seven UI states. When
 * invoked, it passes the voice id and all of these to TtsSettingsKt.onSettingChanged. It then
 * stores the voice's display name under a provider-specific config key and switches pageState to
 * "voice".
 */
package unnamed;

public final class VoiceSelectAction implements Action {
    public final String settingId;
    public final VoiceOption voice;
    public final String provider;
    public final ConfigStore config;
    public final SpeechExportSession session;
    public final MutableState selectedVoiceState;
    public final MutableState voiceNameState;
    public final MutableState voiceListState;
    public final MutableState errorState;
    public final MutableState busyState;
    public final MutableState previewState;
    public final MutableState pageState;

    public VoiceSelectAction(String str, VoiceOption voiceOption, String str2, ConfigStore configStore, SpeechExportSession speechExportSession, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.settingId = str;
        this.voice = voiceOption;
        this.provider = str2;
        this.config = configStore;
        this.session = speechExportSession;
        this.selectedVoiceState = mutableState;
        this.voiceNameState = mutableState2;
        this.voiceListState = mutableState3;
        this.errorState = mutableState4;
        this.busyState = mutableState5;
        this.previewState = mutableState6;
        this.pageState = mutableState7;
    }

    @Override
    public final Object invoke() {
        VoiceOption voiceOption = this.voice;
        String str = voiceOption.id;
        // getClass() acts as a null check: a null id throws NullPointerException before any state
        // or config changes.
        str.getClass();
        SpeechExportSession speechExportSession = this.session;
        ConfigStore configStore = this.config;
        // The setting id and the new voice id come last in the argument order.
        TtsSettingsKt.onSettingChanged(speechExportSession, configStore, this.selectedVoiceState, this.voiceNameState, this.voiceListState, this.errorState, this.busyState, this.previewState, this.settingId, str);
        String str2 = this.provider;
        // local voices keep no stored voice name
        if (!str2.equals("local")) {
            // "minimax" uses its own key and any other non-local provider shares
            // tts_selected_voice_name. For example, provider "cloud" with voice name "A" stores
            // "A" under tts_selected_voice_name.
            configStore.put(str2.equals("minimax") ? "tts_minimax_voice_name" : "tts_selected_voice_name", voiceOption.name);
        }
        // The page switches only after the settings call and the config write have returned.
        this.pageState.setValue("voice");
        return Unit.a;
    }
}
