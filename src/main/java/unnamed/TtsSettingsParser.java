/*
 * Validates and normalizes a draft map of speech settings. Only keys starting with tts_ are taken,
 * and each must hold a String. The provider value then picks one of three paths. The local path
 * rewrites rate and pitch and checks the language tag. The third-party path checks the request
 * templates and JSON header objects. The remaining provider rewrites its keys through normalizers
 * and validators, then validates the rebuilt settings again. Rejections go through Logger.fail,
 * and the method returns null after the String-type and language checks fail.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class TtsSettingsParser {
    /**
     * Header names must be one or more of these token characters. For example, "X-Key" passes,
     * while "X Key" and "X:Key" fail.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("[!#$%&'*+.^_`|~0-9A-Za-z-]+");

    public static LinkedHashMap buildSettings(Map draft) {
        LinkedHashMap result = new LinkedHashMap();
        // Null keys and keys without the tts_ prefix are skipped. A non-String value under a tts_
        // key makes the method return null instead of a partial map.
        for (Map.Entry entry : (Set<Map.Entry>) draft.entrySet()) {
            String key = (String) entry.getKey();
            if (key != null && key.startsWith("tts_")) {
                if (entry.getValue() instanceof String) {
                    result.put(key, (String) entry.getValue());
                } else {
                    Logger.fail("语音设置应使用字符串值");
                    return null;
                }
            }
        }
        OptionsMap options = new OptionsMap(result);
        MinimaxTtsConfig.validateProvider(options.getString("tts_provider", "local"));
        boolean thirdParty = "third_party".equals(options.getString("tts_provider", "local"));
        boolean minimax = "minimax".equals(options.getString("tts_provider", "local"));
        // localProvider is true for every provider value other than the two named ones, including
        // the default "local" used when the key is missing.
        boolean localProvider = !thirdParty && !minimax;
        String minimaxApiKey = options.getString("tts_minimax_api_key", "");
        minimaxApiKey.getClass();
        String minimaxBaseUrl = options.getString("tts_minimax_base_url", "https://api.minimax.cn");
        minimaxBaseUrl.getClass();
        String minimaxModel = options.getString("tts_minimax_model", "speech-2.8-hd");
        minimaxModel.getClass();
        String minimaxVoiceId = options.getString("tts_minimax_voice_id", "male-qn-qingse").trim();
        String minimaxVoiceName = options.getString("tts_minimax_voice_name", "");
        minimaxVoiceName.getClass();
        // These reads, the readClampedFloat calls and the getClass null checks keep no result. Any
        // exception they raise still ends the call, whichever provider is chosen.
        options.getFloat("tts_minimax_speed");
        options.getFloat("tts_minimax_volume");
        options.getInt("tts_minimax_pitch", 0);
        MiniMaxVoiceSettings voiceSettings = new MiniMaxVoiceSettings(options);
        MinimaxTtsConfig.readClampedFloat(options, "tts_rate");
        MinimaxTtsConfig.readClampedFloat(options, "tts_pitch");
        String thirdPartyGetUrl = options.getString("tts_get_template", "http://tts-api.example/API/speech/api.php?voice={voice}&apikey=&text={text}").trim();
        String thirdPartyGetHeadersText = options.getString("tts_headers", "{}");
        String thirdPartyGetResultPath = options.getString("tts_audio_field", "url");
        thirdPartyGetResultPath.getClass();
        String voiceListUrl = options.getString("tts_voice_get_template", "https://tts-api.example/API/speech/voices.php").trim();
        String voiceListHeadersText = options.getString("tts_voice_headers", "{}");
        String voiceListResultPath = options.getString("tts_voice_list_path", "");
        voiceListResultPath.getClass();
        String voiceIdPath = options.getString("tts_voice_id_path", "");
        voiceIdPath.getClass();
        String voiceNamePath = options.getString("tts_voice_name_path", "");
        voiceNamePath.getClass();
        String thirdPartySelectedVoice = options.getString("tts_selected_voice", "1");
        thirdPartySelectedVoice.getClass();
        String selectedVoiceName = options.getString("tts_selected_voice_name", "");
        selectedVoiceName.getClass();
        if (localProvider) {
            // Only this path rewrites rate and pitch through parseSpeed, each defaulting to "1".
            // The language check only needs a non-empty language, so "zh-CN" passes and an empty
            // tag fails.
            result.put("tts_rate", MinimaxTtsConfig.parseSpeed(options.getString("tts_rate", "1")));
            result.put("tts_pitch", MinimaxTtsConfig.parseSpeed(options.getString("tts_pitch", "1")));
            if (!Locale.forLanguageTag(options.getString("tts_language", "zh-CN")).getLanguage().isEmpty()) {
                return result;
            }
            Logger.fail("请输入有效的语言标签，例如 zh-CN");
            return null;
        } else if (!minimax) {
            // Both templates are checked against the same {text} and {voice} placeholders, and
            // both header strings must be JSON objects. The filtered draft is returned without
            // rewrites.
            TemplateValidation.validateTemplate(thirdPartyGetUrl, "{text}", "{voice}");
            TemplateValidation.validateTemplate(voiceListUrl, "{text}", "{voice}");
            validateHeaders(thirdPartyGetHeadersText);
            validateHeaders(voiceListHeadersText);
            return result;
        } else {
            // Each of these six keys is rewritten through normalizeValue. Speed and volume default
            // to "1", pitch to "0", and the API key to empty, so a missing pitch is normalized
            // from "0".
            for (String settingKey : new String[]{"tts_minimax_api_key", "tts_minimax_base_url", "tts_minimax_model", "tts_minimax_speed", "tts_minimax_volume", "tts_minimax_pitch"}) {
                result.put(settingKey, MinimaxTtsConfig.normalizeValue(settingKey, options.getString(settingKey, "tts_minimax_base_url".equals(settingKey) ? "https://api.minimax.cn" : "tts_minimax_model".equals(settingKey) ? "speech-2.8-hd" : !"tts_minimax_speed".equals(settingKey) && !"tts_minimax_volume".equals(settingKey) ? "tts_minimax_pitch".equals(settingKey) ? "0" : "" : "1")));
            }
            // SETTING_KEYS is read at indexes 0 through 15, and each entry is stored as
            // validateSetting's result for its value or its own default.
            for (int i = 0; i < 16; i++) {
                String voiceKey = MiniMaxVoiceSettings.SETTING_KEYS[i];
                result.put(voiceKey, MiniMaxVoiceSettings.validateSetting(voiceKey, options.getString(voiceKey, MiniMaxVoiceSettings.defaultValue(voiceKey))));
            }
            // hasTimbreWeights is asked of the settings read before rewriting, and the trimmed
            // voice id is stored only when it is false.
            if (!voiceSettings.hasTimbreWeights()) {
                result.put("tts_minimax_voice_id", MinimaxTtsConfig.validateVoiceId(minimaxVoiceId));
            }
            // A second MiniMaxVoiceSettings is built from the rewritten result and validated, so
            // these checks see the normalized values rather than the draft's.
            new MiniMaxVoiceSettings(new OptionsMap(result)).validate();
            return result;
        }
    }

    /**
     * Null or blank text passes. Otherwise the text must parse to a JSON object whose names are
     * unique tokens, ignoring case, other than host, connection and content-length, and whose
     * values are Strings. Every rejection, including parse errors, lands in the catch and is
     * reported through Logger.fail.
     */
    public static void validateHeaders(String headers) {
        if (headers != null) {
            if (!headers.trim().isEmpty()) {
                try {
                    Object parsed = IntMath.parseJson(headers);
                    if (parsed instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) parsed;
                        HashSet seenNames = new HashSet();
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String name = keys.next();
                            Object value = jsonObject.get(name);
                            // Names are lowercased under Locale.ROOT before seenNames.add, so
                            // "Accept" and "accept" count as duplicates.
                            if (!TOKEN_PATTERN.matcher(name).matches() || !(value instanceof String) || "host".equalsIgnoreCase(name) || "connection".equalsIgnoreCase(name) || "content-length".equalsIgnoreCase(name) || !seenNames.add(name.toLowerCase(Locale.ROOT))) {
                                throw new IllegalArgumentException();
                            }
                            String text = (String) value;
                            // 拒绝除制表符以外的控制字符
                            for (int i = 0; i < text.length(); i++) {
                                char ch = text.charAt(i);
                                // Characters below space other than tab are rejected, and so is
                                // DEL. A newline in a value fails this check.
                                if (ch < ' ' && ch != '\t' || ch == '\u007f') {
                                    throw new IllegalArgumentException();
                                }
                            }
                        }
                        return;
                    }
                    // Valid JSON that is not an object, such as an array, is rejected as well.
                    throw new IllegalArgumentException();
                } catch (Exception e) {
                    Logger.fail("第三方语音请求头应为有效的 JSON 字符串键值对象");
                }
            }
        }
    }
}
