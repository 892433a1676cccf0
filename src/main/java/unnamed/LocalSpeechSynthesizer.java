/*
 * Turns text into an audio file with the Android TextToSpeech engine using an offline voice, and
 * reports one outcome on the main thread. The engine and outputFile fields are assigned from
 * outside, and engine must be set before onInit, since a null engine makes it return without
 * reporting anything. onInit picks a voice, applies rate and pitch, registers a progress listener
 * tied to a fresh utterance id, and starts synthesizeToFile. Failures along the way go to finish.
 * finish lets only the first outcome through and posts it via mainHandler, and close reports a
 * stop through the same path.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.io.File;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LocalSpeechSynthesizer implements AutoCloseable {
    public final BiActionHandler settings;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This flips once in finish; after that, onInit does nothing and further finish calls are only
     * logged.
     */
    public final AtomicBoolean completed = new AtomicBoolean();
    public final AnalyticsTracer telemetry = TelemetryUtils.startSpan("local_speech_synthesis", "offline_audio");
    /** The same handler as mainHandler. */
    public final Handler handler = mainHandler;
    /** The same span as telemetry. */
    public final AnalyticsTracer tracer = telemetry;
    public volatile File outputFile;
    /**
     * onInit reads this once into a local, so the whole call uses one engine even if the field is
     * reassigned meanwhile.
     */
    public volatile TextToSpeech engine;

    public LocalSpeechSynthesizer(BiActionHandler settings) {
        this.settings = settings;
    }

    /** The same as onInit: speaks text once the engine reported status. */
    public void speak(int status, String text, OptionsMap options) {
        onInit(status, text, options);
    }

    // Called with the engine's init status; selects an offline voice and synthesizes text into outputFile.
    public void onInit(int status, String text, OptionsMap options) {
        TextToSpeech currentEngine = engine;
        if (completed.get() || currentEngine == null) return;
        if (status != TextToSpeech.SUCCESS) {
            finish(null, "本地语音引擎不可用");
            return;
        }
        // The language tag defaults to zh-CN when unset; only its language part filters voices,
        // while the full locale chooses among them.
        Locale locale = Locale.forLanguageTag(options.getString("tts_language", "zh-CN"));
        String configuredVoice = options.getString("tts_voice_name", "").trim();
        Voice fallback = null;
        Voice exact = null;
        Set<? extends Voice> voices = currentEngine.getVoices();
        if (voices != null) {
            for (Voice voice : voices) {
                // Network voices and voices of other languages are skipped. fallback keeps the
                // first same-language voice, and each exact-locale voice replaces it. A voice
                // named configuredVoice with the exact locale ends the search. For zh-CN with
                // local voices zh-TW, zh-CN a and zh-CN b and no configured name, fallback ends as
                // b; with configured name a, the search stops at a.
                if (voice.isNetworkConnectionRequired() || !voice.getLocale().getLanguage().equals(locale.getLanguage())) continue;
                if (fallback == null || voice.getLocale().equals(locale)) fallback = voice;
                if (!configuredVoice.isEmpty() && configuredVoice.equals(voice.getName()) && voice.getLocale().equals(locale)) {
                    exact = voice;
                    break;
                }
            }
        }
        if (exact != null) fallback = exact;
        // With no offline voice for the language, the request ends with an error instead of
        // synthesizing.
        if (fallback == null) {
            finish(null, "请先在系统语音引擎中安装离线中文语音");
            return;
        }
        currentEngine.setVoice(fallback);
        telemetry.logEvent("engine_ready", "offline_voice_selected=true; language=" + locale.getLanguage());
        boolean thirdParty = "third_party".equals(options.getString("tts_provider", "local"));
        boolean minimax = "minimax".equals(options.getString("tts_provider", "local"));
        String minimaxKey = options.getString("tts_minimax_api_key", "");
        String minimaxBaseUrl = options.getString("tts_minimax_base_url", "https://api.minimax.cn");
        String minimaxModel = options.getString("tts_minimax_model", "speech-2.8-hd");
        String minimaxVoice = options.getString("tts_minimax_voice_id", "male-qn-qingse");
        String minimaxVoiceName = options.getString("tts_minimax_voice_name", "");
        float minimaxSpeed = options.getFloat("tts_minimax_speed");
        float minimaxVolume = options.getFloat("tts_minimax_volume");
        int minimaxPitch = options.getInt("tts_minimax_pitch", 0);
        MinimaxTtsConfig settings = new MinimaxTtsConfig(options);
        float rate = MinimaxTtsConfig.readClampedFloat(options, "tts_rate");
        float pitch = MinimaxTtsConfig.readClampedFloat(options, "tts_pitch");
        String getTemplate = options.getString("tts_get_template", "http://tts-api.example/api.php?voice={voice}&apikey=&text={text}");
        String headerJson = options.getString("tts_headers", "{}");
        String audioPath = options.getString("tts_audio_field", "url");
        String voiceGetTemplate = options.getString("tts_voice_get_template", "https://tts-api.example/voices.php");
        String voiceHeaderJson = options.getString("tts_voice_headers", "{}");
        String voiceListPath = options.getString("tts_voice_list_path", "");
        String voiceIdPath = options.getString("tts_voice_id_path", "");
        String voiceNamePath = options.getString("tts_voice_name_path", "");
        String selectedVoiceValue = options.getString("tts_selected_voice", "1");
        String selectedVoiceName = options.getString("tts_selected_voice_name", "");
        currentEngine.setSpeechRate(rate);
        currentEngine.setPitch(pitch);
        // A random id per request lets the listener match engine callbacks to this synthesis.
        String utteranceId = UUID.randomUUID().toString();
        currentEngine.setOnUtteranceProgressListener(new SynthesisProgressListener(this, utteranceId));
        // A SUCCESS return only means the request was accepted; the outcome still has to arrive
        // through a later finish call.
        if (currentEngine.synthesizeToFile(text, new Bundle(), this.outputFile, utteranceId) != TextToSpeech.SUCCESS) {
            finish(null, "语音引擎拒绝了生成请求");
            return;
        }
        telemetry.logEvent("engine_request_accepted", "business_result=pending");
    }

    public void finish(FileStamp result, String error) {
        // compareAndSet lets exactly one caller win across threads, for example when an error and
        // a close race.
        if (!completed.compareAndSet(false, true)) {
            telemetry.logEvent("duplicate_or_late_completion", "ignored=true");
            return;
        }
        DispatchRunnable2 sink = telemetry.wrapRunnable(new ShowStatusAction(this, result, error, 11));
        // The status action, wrapped by the telemetry span, runs on the main looper rather than on
        // the calling thread.
        mainHandler.post(sink);
    }

    @Override
    public final void close() {
        // Closing after a result was already delivered only logs a duplicate completion.
        finish(null, "语音生成已停止");
    }
}
