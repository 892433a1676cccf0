package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Refreshes the voice list of the chosen speech provider: the voices of the system engine
 * for the configured language, the voices of the MiniMax account, or the third-party voice-list
 * interface parsed with the configured paths. loading is set while it runs.
 */
public final class VoiceRefreshAction implements Action {
    public final SpeechExportSession session;
    public final MutableState loading;
    public final ConfigStore settings;
    public final String provider;
    public final MutableState message;
    public final MutableState voices;

    public VoiceRefreshAction(SpeechExportSession session, MutableState loading, ConfigStore settings, String provider, MutableState message, MutableState voices) {
        this.session = session;
        this.loading = loading;
        this.settings = settings;
        this.provider = provider;
        this.message = message;
        this.voices = voices;
    }

    @Override
    public final Object invoke() {
        if (Boolean.TRUE.equals(loading.getValue()) || session.closed) {
            return Unit.INSTANCE;
        }
        MinimaxTtsConfig config = new MinimaxTtsConfig(new OptionsMap(new LinkedHashMap(settings)));
        loading.setValue(Boolean.TRUE);
        message.setValue("正在读取音色…");
        if ("local".equals(provider)) {
            loadLocalVoices(config);
            return Unit.INSTANCE;
        }
        ConfigSource loader = client -> "minimax".equals(provider)
                ? loadMiniMaxVoices((SpeechHttpClient) client, config)
                : loadTemplateVoices((SpeechHttpClient) client, config);
        session.startSynthesis(loader, (result, error) -> {
            loading.setValue(Boolean.FALSE);
            if (result instanceof List) {
                voices.setValue(result);
                message.setValue("已读取 " + ((List) result).size() + " 个音色");
            } else {
                message.setValue(error != null ? String.valueOf(error) : "读取音色失败");
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    private static List loadMiniMaxVoices(SpeechHttpClient client, MinimaxTtsConfig config) {
        try {
            JSONObject response = MiniMaxSpeechUtils.postJson(client, config, "get_voice", new JSONObject().put("voice_type", "all"));
            List found = new ArrayList();
            for (String group : new String[]{"system_voice", "voice_cloning", "voice_generation"}) {
                JSONArray items = response.optJSONArray(group);
                for (int i = 0; items != null && i < items.length() && found.size() < VoiceListParser.MAX_VOICES; i++) {
                    JSONObject item = items.optJSONObject(i);
                    String id = item == null ? "" : item.optString("voice_id", "").trim();
                    if (!id.isEmpty()) {
                        String name = item.optString("voice_name", "").trim();
                        found.add(new VoiceOption(id, name.isEmpty() ? id : name));
                    }
                }
            }
            if (found.isEmpty()) {
                throw new IllegalStateException("账户中没有可用音色");
            }
            return found;
        } catch (java.io.IOException | org.json.JSONException e) {
            throw new IllegalStateException("读取 MiniMax 音色失败：" + e.getClass().getSimpleName(), e);
        }
    }

    /** Reads the voice list from the configured voice-list URL and parses it by the template. */
    private static List loadTemplateVoices(SpeechHttpClient client, MinimaxTtsConfig config) {
        try {
            return VoiceListParser.parseVoiceList(client.fetch(config.voiceTemplate, config.voiceHeaders, 2 * 1024 * 1024, null, null).readText(), config);
        } catch (java.io.IOException | org.json.JSONException e) {
            throw new IllegalStateException("读取音色失败：" + e.getClass().getSimpleName(), e);
        }
    }

    /**
     * Starts the system engine; once it is ready (TtsInitListener2) its voices of the configured
     * language are listed into voices.
     */
    private void loadLocalVoices(MinimaxTtsConfig config) {
        String tag = config.settings.getString("tts_language", "zh-CN");
        session.cancelPending();
        OperationTrace trace = Analytics.startTrace("speech_voice_catalog", "read_device_catalog");
        session.selectionSpan = trace;
        session.speechEngine = new TextToSpeech(session.activity, new TtsInitListener2(session, session.cancelGeneration, trace, new ComposeLambda2(provider, settings, loading, message, voices, 3), tag));
    }
}
