/*
 * Reads the advanced speech settings from an OptionsMap once in the constructor, checks single
 * values against fixed option lists or numeric ranges, and writes them into a JSON speech request.
 * validateSetting is the per-key check and returns a normalized string or null after logging
 * through Logger.j. parseTimbreWeights and parsePronunciationDict turn multi-line text into
 * normalized lines that applyTo later splits into JSON arrays. applyTo first calls validate, which
 * only logs, then fills voice, audio and effect objects.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MiniMaxVoiceSettings {
    /**
     * The keys validate walks through; the voice id and model keys are not in it and are read
     * separately in validate.
     */
    public static final String[] SETTING_KEYS = {
            "tts_minimax_emotion", "tts_minimax_language_boost",
            "tts_minimax_text_normalization_mode", "tts_minimax_audio_format",
            "tts_minimax_sample_rate", "tts_minimax_bitrate", "tts_minimax_channel",
            "tts_minimax_modify_pitch", "tts_minimax_modify_intensity",
            "tts_minimax_modify_timbre", "tts_minimax_sound_effect",
            "tts_minimax_pronunciation_tone", "tts_minimax_aigc_watermark",
            "tts_minimax_latex_read", "tts_minimax_output_format",
            "tts_minimax_timbre_weights"
    };
    /**
     * In this and the other option lists an empty string means unset, and applyTo then leaves the
     * field out; AUDIO_FORMATS and OUTPUT_FORMATS have no empty entry, so a format is always sent.
     */
    public static final String[] EMOTIONS = {"", "happy", "sad", "angry", "fearful", "disgusted",
            "surprised", "calm", "fluent", "whisper"};
    public static final String[] LANGUAGES = {"", "Chinese", "Chinese,Yue", "English", "Arabic",
            "Russian", "Spanish", "French", "Portuguese", "German", "Turkish", "Dutch",
            "Ukrainian", "Vietnamese", "Indonesian", "Japanese", "Italian", "Korean", "Thai",
            "Polish", "Romanian", "Greek", "Czech", "Finnish", "Hindi", "Bulgarian",
            "Danish", "Hebrew", "Malay", "Persian", "Slovak", "Swedish", "Croatian",
            "Filipino", "Hungarian", "Norwegian", "Slovenian", "Catalan", "Nynorsk",
            "Tamil", "Afrikaans", "auto"};
    public static final String[] NORMALIZATION_MODES = {"", "basic", "quality"};
    public static final String[] AUDIO_FORMATS = {"mp3", "wav", "flac", "opus", "pcmu_wav", "aac"};
    public static final String[] OUTPUT_FORMATS = {"url", "hex"};
    public static final String[] SAMPLE_RATES = {"8000", "16000", "22050", "24000", "32000", "44100"};
    public static final String[] BITRATES = {"32000", "64000", "128000", "256000"};
    public static final String[] CHANNELS = {"1", "2"};
    public static final String[] SOUND_EFFECTS = {"", "spacious_echo", "auditorium_echo", "lofi_telephone", "robotic"};
    public static final String[] BOOLEAN_OPTIONS = {"", "true", "false"};
    public static final String[] MODELS = {"speech-2.8-hd", "speech-2.8-turbo", "speech-2.6-hd", "speech-2.6-turbo"};

    public final OptionsMap store;
    public final String emotion;
    public final String languageBoost;
    public final String textNormalizationMode;
    public final String audioFormat;
    public final String soundEffect;
    public final String pronunciationTone;
    public final String aigcWatermark;
    public final String latexRead;
    public final String outputFormat;
    public final String timbreWeights;
    /**
     * The int fields use the same defaults as defaultValue, e.g. 32000 for sample rate and 0 for
     * each modifier.
     */
    public final int sampleRate;
    public final int bitrate;
    public final int channel;
    public final int modifyPitch;
    public final int modifyIntensity;
    public final int modifyTimbre;
    /** The file extensions a downloaded audio may have for the configured audio format (empty: not checked). */
    public final String[] outputRules;

    /**
     * All fields are read here once, so a later change in store is not seen by this object except
     * where validate reads the store again.
     */
    public MiniMaxVoiceSettings(OptionsMap store) {
        this.store = store;
        this.emotion = readSetting("tts_minimax_emotion");
        this.languageBoost = readSetting("tts_minimax_language_boost");
        this.textNormalizationMode = readSetting("tts_minimax_text_normalization_mode");
        this.audioFormat = readSetting("tts_minimax_audio_format");
        this.soundEffect = readSetting("tts_minimax_sound_effect");
        this.pronunciationTone = readSetting("tts_minimax_pronunciation_tone");
        this.aigcWatermark = readSetting("tts_minimax_aigc_watermark");
        this.latexRead = readSetting("tts_minimax_latex_read");
        this.outputFormat = readSetting("tts_minimax_output_format");
        this.timbreWeights = readSetting("tts_minimax_timbre_weights");
        this.sampleRate = store.getInt("tts_minimax_sample_rate", 32000);
        this.bitrate = store.getInt("tts_minimax_bitrate", 128000);
        this.channel = store.getInt("tts_minimax_channel", 1);
        this.modifyPitch = store.getInt("tts_minimax_modify_pitch", 0);
        this.modifyIntensity = store.getInt("tts_minimax_modify_intensity", 0);
        this.modifyTimbre = store.getInt("tts_minimax_modify_timbre", 0);
        this.outputRules = expectedExtensions(this.audioFormat);
    }

    /** The extensions AudioResponse.guessExtension gives for audio of format. */
    public static String[] expectedExtensions(String format) {
        switch (format) {
            case "mp3": return new String[]{".mp3"};
            case "wav":
            case "pcmu_wav": return new String[]{".wav"};
            case "flac": return new String[]{".flac"};
            case "opus": return new String[]{".ogg"};
            // aac is the only format with two accepted extensions.
            case "aac": return new String[]{".aac", ".m4a"};
            default: return new String[0];
        }
    }

    /**
     * Keys without a listed default, such as emotion or the two multi-line keys, default to the
     * empty string, which means unset.
     */
    public static String defaultValue(String key) {
        if ("tts_minimax_audio_format".equals(key)) return "mp3";
        if ("tts_minimax_output_format".equals(key)) return "url";
        if ("tts_minimax_sample_rate".equals(key)) return "32000";
        if ("tts_minimax_bitrate".equals(key)) return "128000";
        if ("tts_minimax_channel".equals(key)) return "1";
        return "tts_minimax_modify_pitch".equals(key)
                || "tts_minimax_modify_intensity".equals(key)
                || "tts_minimax_modify_timbre".equals(key) ? "0" : "";
    }

    /**
     * Returns the text as normalized "voiceId/weight" lines joined by '\n', "" for blank input, or
     * null after logging the first error found.
     */
    public static String parseTimbreWeights(String raw) {
        if (raw.length() > 8192) {
            Logger.j("\u6df7\u97f3\u914d\u7f6e\u8fc7\u957f\uff0c\u8bf7\u6700\u591a\u586b\u5199 4 \u4e2a\u97f3\u8272");
            return null;
        }
        StringBuilder normalized = new StringBuilder();
        HashSet<String> voices = new HashSet<>();
        // The -1 limit keeps trailing empty pieces, and \r\n as well as \n ends a line; blank
        // pieces are dropped below.
        String[] lines = raw.split("\\r?\\n", -1);
        for (String line : lines) {
            for (int index = 0; index < line.length(); index++) {
                // Any ISO control character rejects the whole input, including tabs and a lone \r
                // that the split left inside a line.
                if (Character.isISOControl(line.charAt(index))) {
                    Logger.j("\u6df7\u97f3\u914d\u7f6e\u5305\u542b\u65e0\u6548\u63a7\u5236\u5b57\u7b26");
                    return null;
                }
            }
            String trimmed = line.trim();
            if (trimmed.isEmpty()) continue;
            // The last slash is used, so everything before it is the voice id; slash < 1 rejects
            // both a missing slash (-1) and a line starting with one (0).
            int slash = trimmed.lastIndexOf('/');
            if (slash < 1) {
                Logger.j("\u6df7\u97f3\u6bcf\u884c\u9700\u586b\u5199 voice_id/weight\uff0c\u4f8b\u5982 male-qn-qingse/70");
                return null;
            }
            // The value MinimaxTtsConfig.validateVoiceId returns is what gets deduplicated and
            // written out.
            String voiceId = MinimaxTtsConfig.validateVoiceId(trimmed.substring(0, slash));
            int weight;
            try {
                String rawWeight = trimmed.substring(slash + 1).trim();
                // The regex admits only 1 to 3 plain digits, so signs, inner spaces and long
                // numbers are rejected before parseInt can overflow; "050" passes and is written
                // back as 50.
                if (!rawWeight.matches("[0-9]{1,3}")) throw new NumberFormatException();
                weight = Integer.parseInt(rawWeight);
                if (weight < 1 || weight > 100) throw new NumberFormatException();
            } catch (NumberFormatException exception) {
                Logger.j("\u6df7\u97f3\u6743\u91cd\u9700\u4e3a 1 \u81f3 100 \u7684\u6574\u6570");
                return null;
            }
            // Duplicates are caught after validation, so two lines naming the same id are
            // rejected.
            if (!voices.add(voiceId)) {
                Logger.j("\u6df7\u97f3\u4e0d\u80fd\u91cd\u590d\u586b\u5199\u540c\u4e00\u97f3\u8272 ID");
                return null;
            }
            // The set grows before this check, so the fifth distinct voice is what triggers the
            // error.
            if (voices.size() > 4) {
                Logger.j("\u6df7\u97f3\u6700\u591a\u652f\u6301 4 \u4e2a\u97f3\u8272");
                return null;
            }
            if (normalized.length() > 0) normalized.append('\n');
            normalized.append(voiceId).append('/').append(weight);
        }
        return normalized.toString();
    }

    /**
     * Both the char count and the UTF-8 byte count must stay within 65536; the cheaper char check
     * runs first.
     */
    public static String parsePronunciationDict(String raw) {
        if (raw.length() > 65536
                || raw.getBytes(StandardCharsets.UTF_8).length > 65536) {
            Logger.j("\u53d1\u97f3\u5b57\u5178\u8d85\u8fc7\u6a21\u5757\u7684 64 KiB \u9650\u5236");
            return null;
        }
        StringBuilder normalized = new StringBuilder();
        String[] lines = raw.split("\\r?\\n", -1);
        int count = 0;
        for (String line : lines) {
            for (int index = 0; index < line.length(); index++) {
                if (Character.isISOControl(line.charAt(index))) {
                    Logger.j("\u53d1\u97f3\u5b57\u5178\u5305\u542b\u65e0\u6548\u63a7\u5236\u5b57\u7b26");
                    return null;
                }
            }
            String trimmed = line.trim();
            if (trimmed.isEmpty()) continue;
            // Splits at the first slash, so the replacement part may itself contain slashes; both
            // sides must be non-blank after trimming.
            int slash = trimmed.indexOf('/');
            if (slash < 1
                    || trimmed.substring(0, slash).trim().isEmpty()
                    || trimmed.substring(slash + 1).trim().isEmpty()) {
                Logger.j("\u53d1\u97f3\u5b57\u5178\u6bcf\u884c\u9700\u586b\u5199 \u539f\u6587/\u66ff\u6362\u5185\u5bb9\uff0c\u4f8b\u5982 \u5904\u7406/(chu3)(li3)");
                return null;
            }
            count++;
            // Counts only non-blank lines: a 129th entry, or any trimmed entry longer than 1024
            // chars, rejects the whole dictionary.
            if (count > 128 || trimmed.length() > 1024) {
                Logger.j("\u53d1\u97f3\u5b57\u5178\u8d85\u8fc7\u6a21\u5757\u9650\u5236\uff1a\u6700\u591a 128 \u6761\uff0c\u6bcf\u6761\u4e0d\u8d85\u8fc7 1024 \u4e2a\u5b57\u7b26");
                return null;
            }
            if (normalized.length() > 0) normalized.append('\n');
            // Entries are kept as typed, only trimmed, one per line.
            normalized.append(trimmed);
        }
        return normalized.toString();
    }

    /**
     * A null value is treated as empty; the two multi-line keys go to their parsers untrimmed,
     * while every other value is trimmed first.
     */
    public static String validateSetting(String key, String value) {
        if ("tts_minimax_pronunciation_tone".equals(key)) {
            return parsePronunciationDict(value == null ? "" : value);
        }
        if ("tts_minimax_timbre_weights".equals(key)) {
            return parseTimbreWeights(value == null ? "" : value);
        }
        String trimmed = value == null ? "" : value.trim();
        // aigc_watermark and latex_read share BOOLEAN_OPTIONS; any key matched by no branch gets
        // null, and so goes on to the numeric checks below.
        String[] options = "tts_minimax_emotion".equals(key) ? EMOTIONS
                : "tts_minimax_language_boost".equals(key) ? LANGUAGES
                : "tts_minimax_text_normalization_mode".equals(key) ? NORMALIZATION_MODES
                : "tts_minimax_audio_format".equals(key) ? AUDIO_FORMATS
                : "tts_minimax_output_format".equals(key) ? OUTPUT_FORMATS
                : "tts_minimax_sample_rate".equals(key) ? SAMPLE_RATES
                : "tts_minimax_bitrate".equals(key) ? BITRATES
                : "tts_minimax_channel".equals(key) ? CHANNELS
                : "tts_minimax_sound_effect".equals(key) ? SOUND_EFFECTS
                : "tts_minimax_aigc_watermark".equals(key)
                || "tts_minimax_latex_read".equals(key) ? BOOLEAN_OPTIONS : null;
        if (options != null) {
            // Matching is exact and case-sensitive after trimming, so "MP3" is rejected while "
            // mp3 " is accepted as "mp3".
            if (Arrays.asList(options).contains(trimmed)) return trimmed;
            Logger.j("MiniMax 高级设置选项无效");
            return null;
        }
        if ("tts_minimax_modify_pitch".equals(key)
                || "tts_minimax_modify_intensity".equals(key)
                || "tts_minimax_modify_timbre".equals(key)) {
            try {
                // parseInt accepts a leading sign, so "+05" passes the -100 to 100 range check and
                // is returned as "5".
                int parsed = Integer.parseInt(trimmed);
                if (parsed >= -100 && parsed <= 100) return Integer.toString(parsed);
            } catch (NumberFormatException exception) {
            }
            Logger.j("MiniMax 音色调整需为 -100 至 100 的整数");
            return null;
        }
        // Reached only for keys matched by none of the branches above.
        Logger.j("MiniMax 高级设置字段无效");
        return null;
    }

    /**
     * The first try block builds voice and audio settings and returns early on failure; the second
     * adds modifiers, the dictionary and the watermark, and a failure there leaves the first
     * block's changes in speech.
     */
    public final void applyTo(JSONObject speech) {
        String latexRead = this.latexRead;
        String emotion = this.emotion;
        String outputFormat = this.outputFormat;
        int modifyTimbre = this.modifyTimbre;
        int modifyIntensity = this.modifyIntensity;
        int modifyPitch = this.modifyPitch;
        String soundEffect = this.soundEffect;
        String pronunciationTone = this.pronunciationTone;
        String aigcWatermark = this.aigcWatermark;
        String textNormalizationMode = this.textNormalizationMode;
        String languageBoost = this.languageBoost;
        String audioFormat = this.audioFormat;
        // Its problems are only logged, so the request below is still built.
        validate();
        try {
            // Merges into an existing voice_setting rather than replacing it, so keys the caller
            // put there stay.
            JSONObject voiceSetting = speech.optJSONObject("voice_setting");
            if (voiceSetting == null) voiceSetting = new JSONObject();
            if (!emotion.isEmpty()) voiceSetting.put("emotion", emotion);
            if (!latexRead.isEmpty()) {
                voiceSetting.put("latex_read", Boolean.parseBoolean(latexRead));
            }
            // Each normalized line is split at its last slash, as in parseTimbreWeights, and the
            // voice id in voice_setting is set to an empty string.
            if (hasTimbreWeights()) {
                JSONArray timbreWeights = new JSONArray();
                for (String line : parseTimbreWeights(this.timbreWeights).split("\n")) {
                    int slash = line.lastIndexOf('/');
                    timbreWeights.put(new JSONObject()
                            .put("voice_id", line.substring(0, slash))
                            .put("weight", Integer.parseInt(line.substring(slash + 1))));
                }
                speech.put("timbre_weights", timbreWeights);
                voiceSetting.put("voice_id", "");
            }
            speech.put("voice_setting", voiceSetting);
            // Always written, since the output format defaults to "url".
            speech.put("output_format", outputFormat);
            // When LaTeX reading is "true", language_boost is forced to "Chinese" and the
            // configured boost is ignored.
            if ("true".equals(latexRead)) speech.put("language_boost", "Chinese");
            else if (!languageBoost.isEmpty()) speech.put("language_boost", languageBoost);
            if (!textNormalizationMode.isEmpty()) {
                speech.put("text_normalization_mode", textNormalizationMode);
            }
            // For pcmu_wav the sample rate is fixed at 8000 whatever is stored, e.g. a stored
            // 32000 is sent as 8000; bitrate is added only for mp3.
            JSONObject audioSetting = new JSONObject()
                    .put("sample_rate",
                            "pcmu_wav".equals(audioFormat) ? 8000 : this.sampleRate)
                    .put("format", audioFormat)
                    .put("channel", channel);
            if ("mp3".equals(audioFormat)) audioSetting.put("bitrate", bitrate);
            speech.put("audio_setting", audioSetting);
        } catch (Exception exception) {
            Logger.j("MiniMax 高级语音参数无法生成");
            return;
        }
        try {
            // voice_modify is sent only when some modifier is non-zero or an effect is set, and
            // then all three numbers are written, zeros included.
            boolean add = modifyPitch != 0
                    || modifyIntensity != 0
                    || modifyTimbre != 0
                    || !soundEffect.isEmpty();
            if (add) {
                JSONObject voiceModify = new JSONObject()
                        .put("pitch", modifyPitch)
                        .put("intensity", modifyIntensity)
                        .put("timbre", modifyTimbre);
                if (!soundEffect.isEmpty()) voiceModify.put("sound_effects", soundEffect);
                speech.put("voice_modify", voiceModify);
            }
            // Each dictionary line becomes one string in the "tone" array.
            String pronunciation = parsePronunciationDict(pronunciationTone);
            if (!pronunciation.isEmpty()) {
                JSONArray tones = new JSONArray();
                for (String entry : pronunciation.split("\n")) tones.put(entry);
                speech.put("pronunciation_dict", new JSONObject().put("tone", tones));
            }
            if (!aigcWatermark.isEmpty()) {
                speech.put("aigc_watermark", Boolean.parseBoolean(aigcWatermark));
            }
        } catch (Exception exception) {
            Logger.j("MiniMax 高级语音参数无法生成");
        }
    }

    /** The same as hasTimbreWeights: a mixed voice is sent instead of a voice id. */
    public final boolean usesCustomVoice() {
        return hasTimbreWeights();
    }

    /**
     * Whitespace-only weight text counts as no mix.
     */
    public final boolean hasTimbreWeights() {
        return !timbreWeights.trim().isEmpty();
    }

    /**
     * Checks every setting key again from the store, whose results are not kept; its effect is the
     * logged messages, and the voice id is checked only when no mix is configured.
     */
    public final void validate() {
        for (String key : SETTING_KEYS) validateSetting(key, readSetting(key));
        if (!hasTimbreWeights()) {
            MinimaxTtsConfig.validateVoiceId(
                    store.getString("tts_minimax_voice_id", "male-qn-qingse"));
        }
        // Modifiers or a sound effect need mp3, wav or flac; on this error the method returns, so
        // the model checks below do not run.
        if ((modifyPitch != 0 || modifyIntensity != 0 || modifyTimbre != 0
                || !soundEffect.isEmpty())
                && !("mp3".equals(audioFormat)
                || "wav".equals(audioFormat)
                || "flac".equals(audioFormat))) {
            Logger.j("声音效果器仅支持 MP3/WAV/FLAC，请先重置音色调整或选择兼容格式");
            return;
        }
        // The model falls back to "speech-2.8-hd" and is trimmed before the checks.
        String model = store.getString("tts_minimax_model", "speech-2.8-hd").trim();
        // At most one of the four model rules below is logged, the first that fails in this order.
        if (("fluent".equals(emotion) || "whisper".equals(emotion))
                && !"speech-2.6-hd".equals(model)
                && !"speech-2.6-turbo".equals(model)) {
            Logger.j("流利和低语情绪仅支持 speech-2.6-hd / speech-2.6-turbo，请调整模型或情绪");
        } else if ("quality".equals(textNormalizationMode)
                && !Arrays.asList(MODELS).contains(model)) {
            Logger.j("高质量文本归一化仅支持 speech-2.8 / speech-2.6 系列模型");
        } else if ((model.startsWith("speech-01") || model.startsWith("speech-02"))
                && Arrays.asList("Persian", "Filipino", "Tamil").contains(languageBoost)) {
            Logger.j("speech-01 / speech-02 不支持所选语言增强，请调整模型或语言");
        } else if ("true".equals(latexRead)
                && !languageBoost.isEmpty()
                && !"Chinese".equals(languageBoost)) {
            Logger.j("LaTeX 朗读需要将语言增强设为中文或不指定");
        }
    }

    /**
     * Missing keys take defaultValue; the two multi-line keys come back untrimmed so their parsers
     * see the raw lines.
     */
    public final String readSetting(String key) {
        String value = store.getString(key, defaultValue(key));
        return "tts_minimax_pronunciation_tone".equals(key)
                || "tts_minimax_timbre_weights".equals(key) ? value : value.trim();
    }

}
