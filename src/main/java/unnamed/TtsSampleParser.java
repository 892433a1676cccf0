/*
 * No-argument action whose code picks one of three jobs over the TTS settings. Code 0 reads link
 * field names from a stored response sample and offers them as choices. Code 1 offers model
 * choices merged from the current setting and a sample list. Other codes parse a stored voice
 * sample into a voice list. The two MutableStates swap roles: samplesState gets a message string
 * from code 0 but a list from the default code.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public final class TtsSampleParser implements Action {
    public final int action;
    public final ConfigStore config;
    public final MutableState samplesState;
    public final MutableState resultState;

    public TtsSampleParser(ConfigStore config, MutableState samplesState, MutableState resultState, int action) {
        this.action = action;
        this.config = config;
        this.samplesState = samplesState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                try {
                    // Field names are the keys of the parsed sample's links map, in that map's
                    // iteration order; any parse failure goes to the catch below.
                    List fields = Collections2.toList(ResponseParser.parse(TtsSettingsKt.getSetting(this.config, "tts_response_sample")).links.keySet());
                    if (fields.isEmpty()) {
                        this.samplesState.setValue("\u6837\u672c\u672a\u627e\u5230\u97f3\u9891\u94fe\u63a5\u5b57\u6bb5");
                    } else {
                        this.resultState.setValue(new SpeechField("tts_audio_field", "\u9009\u62e9\u97f3\u9891\u5730\u5740\u5b57\u6bb5", fields, 24));
                    }
                } catch (Exception unused_ex) {
                    this.samplesState.setValue("\u54cd\u5e94\u6837\u672c\u65e0\u6cd5\u89e3\u6790");
                }
                return Unit.a;
            }
            case 1: {
                // Puts the current setting first, appends the list held in samplesState, and a set
                // removes duplicates before converting back to a list; samplesState must hold a
                // List at this point.
                this.resultState.setValue(new SpeechField("tts_minimax_model", "\u9009\u62e9\u6a21\u578b", Collections2.toList(Collections2.toSet(Collections2.plus(SharedHelpers.singletonListOf(TtsSettingsKt.getSetting(this.config, "tts_minimax_model")), (List) this.samplesState.getValue()))), 24));
                return Unit.a;
            }
            default: {
                try {
                    // Parses against a LinkedHashMap copy of the whole config, wrapped as options,
                    // so the parser sees every setting.
                    List voices = VoiceListParser.parseVoiceList(TtsSettingsKt.getSetting(this.config, "tts_voice_sample"), new MinimaxTtsConfig(new OptionsMap(new LinkedHashMap<>(this.config))));
                    // getClass() throws NullPointerException if the parser returned null, and the
                    // catch turns that into the failure message.
                    voices.getClass();
                    // On success samplesState receives the list and resultState a status message,
                    // the reverse of the roles in code 0.
                    this.samplesState.setValue(voices);
                    this.resultState.setValue("\u97f3\u8272\u6837\u672c\u89e3\u6790\u5b8c\u6210");
                } catch (Exception unused_ex) {
                    this.resultState.setValue("\u97f3\u8272\u6837\u672c\u65e0\u6cd5\u89e3\u6790\uff0c\u8bf7\u68c0\u67e5\u5217\u8868\u548c\u5b57\u6bb5\u8def\u5f84");
                }
                return Unit.a;
            }
        }
    }
}
