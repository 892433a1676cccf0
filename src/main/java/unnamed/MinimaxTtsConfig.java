/*
 * Reads text-to-speech settings from an options map into fixed fields at construction. Static
 * checks normalize or reject single setting values by key. The provider string selects
 * third-party, MiniMax or local. Invalid input is reported in one of two ways depending on the
 * key: Logger.error with a null return, or a thrown IllegalArgumentException. saveAll reruns these
 * checks over the values read at construction.
 */
package unnamed;

import java.net.URI;
import java.util.Arrays;

public final class MinimaxTtsConfig {

   public final OptionsMap settings;

   public final boolean thirdPartyProvider;

   public final boolean minimaxProvider;

   public final boolean localProvider;

   public final String apiKey;

   public final String baseUrl;

   public final String model;

   public final String voiceId;

   public final float speed;

   public final float volume;

   public final int pitch;

   public final MiniMaxVoiceSettings voiceSettings;

   public final String getTemplate;

   public final String headers;

   public final String audioField;

   public final String voiceTemplate;

   public final String voiceHeaders;

   public final String voiceListPath;

   public final String voiceIdPath;

   public final String voiceNamePath;

   public final String selectedVoice;

   public MinimaxTtsConfig(OptionsMap settings) {
      this.settings = settings;
      this.thirdPartyProvider = "third_party".equals(settings.getString("tts_provider", "local"));
      this.minimaxProvider = "minimax".equals(settings.getString("tts_provider", "local"));
      // Any provider value other than the two named ones, unknown strings included, counts as
      // local.
      this.localProvider = !thirdPartyProvider && !minimaxProvider;
      this.apiKey = settings.getString("tts_minimax_api_key", "").trim();
      this.baseUrl = settings.getString("tts_minimax_base_url", "https://api.minimax.cn").trim();
      this.model = settings.getString("tts_minimax_model", "speech-2.8-hd").trim();
      this.voiceId = settings.getString("tts_minimax_voice_id", "male-qn-qingse").trim();
      settings.getString("tts_minimax_voice_name", "");
      this.speed = settings.getFloat("tts_minimax_speed");
      this.volume = settings.getFloat("tts_minimax_volume");
      this.pitch = settings.getInt("tts_minimax_pitch", 0);
      this.voiceSettings = new MiniMaxVoiceSettings(settings);
      readClampedFloat(settings, "tts_rate");
      readClampedFloat(settings, "tts_pitch");
      // The default GET template carries {voice} and {text} placeholders.
      this.getTemplate = settings.getString("tts_get_template", "http://tts.example/api.php?voice={voice}&apikey=&text={text}").trim();
      this.headers = settings.getString("tts_headers", "{}");
      this.audioField = settings.getString("tts_audio_field", "url").trim();
      this.voiceTemplate = settings.getString("tts_voice_get_template", "https://tts.example/voices.php").trim();
      this.voiceHeaders = settings.getString("tts_voice_headers", "{}");
      this.voiceListPath = settings.getString("tts_voice_list_path", "").trim();
      this.voiceIdPath = settings.getString("tts_voice_id_path", "").trim();
      this.voiceNamePath = settings.getString("tts_voice_name_path", "").trim();
      this.selectedVoice = settings.getString("tts_selected_voice", "1").trim();
      settings.getString("tts_selected_voice_name", "");
   }

   // Checks if a string contains any ISO control character.
   public static boolean containsControlChar(String s) {
      int i = 0;
      while (i < s.length()) {
         if (Character.isISOControl(s.charAt(i++))) return true;
      }
      return false;
   }

   // Formats a float, dropping a trailing ".0".
   public static String formatFloat(float f) {
      String s = Float.toString(f);
      // Example: 1.0f gives "1", while 1.5f stays "1.5".
      if (s.endsWith(".0")) return s.substring(0, s.length() - 2);
      return s;
   }

   // Reads a float preference, clamping it to the range [0.5, 2].
   public static float readClampedFloat(OptionsMap s, String k2) {
      float raw = s.getFloat(k2);
      // Example: 3.0 becomes 2.0 and 0.1 becomes 0.5, while NaN passes through both calls as NaN.
      return Math.max(0.5f, Math.min(2.0f, raw));
   }

   /**
    * Trims the text, with null treated as empty, and parses a speed in [0.5, 2]. Bad or
    * out-of-range input logs an error and returns null. Otherwise the formatted value is returned,
    * so " 1.50 " yields "1.5".
    */
   public static String parseSpeed(String raw) {
      double d;
      try {
         String s = raw == null ? "" : raw.trim();
         d = Double.parseDouble(s);
      } catch (NumberFormatException e) {
         Logger.error("请输入 0.5 至 2 的数字");
         return null;
      }
      // isFinite rejects NaN and the infinities, which parseDouble accepts from "NaN" and
      // "Infinity".
      if (!Double.isFinite(d) || d < 0.5 || d > 2) {
         Logger.error("请输入 0.5 至 2 的数字");
         return null;
      }
      return formatFloat((float) d);
   }

   /**
    * Normalizes one setting value by key. Keys in MiniMaxVoiceSettings.SETTING_KEYS go to its
    * validator. Other keys are trimmed, with null becoming empty, and checked per key. Unknown
    * keys get the trimmed text back. Some branches log and return null, while others throw
    * IllegalArgumentException.
    */
   public static String normalizeValue(String key, String value) {
      if (Arrays.asList(MiniMaxVoiceSettings.SETTING_KEYS).contains(key)) {
         return MiniMaxVoiceSettings.validateSetting(key, value);
      }
      String normalized = value == null ? "" : value.trim();
      if ("tts_minimax_base_url".equals(key)) {
         try {
            URI u = URI.create(normalized);
            // The URL must be http or https, have a host, and carry no user info, query or
            // fragment. Port 0 or any port above 65535 is refused, while -1, meaning no port
            // given, passes.
            if (!("https".equalsIgnoreCase(u.getScheme())
                  || "http".equalsIgnoreCase(u.getScheme()))
                  || u.getHost() == null
                  || u.getRawUserInfo() != null
                  || u.getRawQuery() != null
                  || u.getRawFragment() != null
                  || u.getPort() == 0
                  || u.getPort() > 65535) {
               throw new IllegalArgumentException();
            }
            // Example: an accepted https address ending in "//" is returned with both trailing
            // slashes removed.
            while (normalized.endsWith("/")) {
               normalized = normalized.substring(0, normalized.length() - 1);
            }
            return normalized;
         } catch (RuntimeException e) {
            Logger.error("请输入有效的 MiniMax API 地址，不含认证、查询参数或片段");
            return null;
         }
      }
      if ("tts_minimax_voice_id".equals(key)) {
         return validateVoiceId(normalized);
      }
      // Model names must be non-empty, at most 256 chars long and free of control characters.
      // Unlike most keys here, a failure throws instead of logging.
      if ("tts_minimax_model".equals(key)) {
         if (normalized.isEmpty()) {
            throw new IllegalArgumentException("tts_minimax_model".equals(key) ? "请输入有效的 MiniMax 模型" : "请输入有效的 MiniMax 音色 ID");
         }
         if (normalized.length() > 256) throw new IllegalArgumentException("tts_minimax_model".equals(key) ? "请输入有效的 MiniMax 模型" : "请输入有效的 MiniMax 音色 ID");
         if (containsControlChar(normalized)) throw new IllegalArgumentException("tts_minimax_model".equals(key) ? "请输入有效的 MiniMax 模型" : "请输入有效的 MiniMax 音色 ID");
         return normalized;
      }
      if ("tts_minimax_voice_name".equals(key)) {
         if (normalized.length() > 512) {
            Logger.error("MiniMax 音色名称无效");
            return null;
         }
         if (containsControlChar(normalized)) {
            Logger.error("MiniMax 音色名称无效");
            return null;
         }
         return normalized;
      }
      if ("tts_minimax_api_key".equals(key)) {
         if (containsControlChar(normalized)) {
            Logger.error("MiniMax API Key 格式无效");
            return null;
         }
         return normalized;
      }
      // Example: " 07 " trims to "07", parses to 7 and is returned as "7"; "13" and "abc" are both
      // refused.
      if ("tts_minimax_pitch".equals(key)) {
         try {
            int p = Integer.parseInt(normalized);
            if (p < -12 || p > 12) {
               Logger.error("请输入 -12 至 12 的整数音调");
               return null;
            }
            return Integer.toString(p);
         } catch (NumberFormatException e) {
            Logger.error("请输入 -12 至 12 的整数音调");
            return null;
         }
      }
      // Speed must lie in [0.5, 2] and volume in (0, 10]. Passing values come back through
      // formatFloat, so "2.0" becomes "2". Parse failures and out-of-range values both reach the
      // throw.
      if ("tts_minimax_speed".equals(key) || "tts_minimax_volume".equals(key)) {
         boolean speed = "tts_minimax_speed".equals(key);
         try {
            double d = Double.parseDouble(normalized);
            if (Double.isFinite(d)) {
               float f = (float) d;
               if (speed ? d >= 0.5 && d <= 2
                     : d > 0 && d <= 10) {
                  // Example: a volume of 1e-50 passes as a double but rounds to 0 as a float, so
                  // this check rejects it.
                  if (f > 0) return formatFloat(f);
               }
            }
         } catch (NumberFormatException e) {
            // fall through to throw
         }
         throw new IllegalArgumentException(speed ? "请输入 0.5 至 2 的语速" : "请输入大于 0 且不超过 10 的音量");
      }
      return normalized;
   }

   /**
    * Trims a voice ID and accepts it only if it is non-empty, at most 256 chars long and free of
    * control characters. The control check reads the untrimmed text, so a trailing tab or newline
    * also fails. Failures log an error and return null.
    */
   public static String validateVoiceId(String v) {
      String s = v == null ? "" : v.trim();
      String raw = v == null ? "" : v;
      if (s.isEmpty()) {
         Logger.error("请输入有效的 MiniMax 音色 ID");
         return null;
      }
      if (s.length() > 256) {
         Logger.error("请输入有效的 MiniMax 音色 ID");
         return null;
      }
      if (containsControlChar(raw)) {
         Logger.error("请输入有效的 MiniMax 音色 ID");
         return null;
      }
      return s;
   }

   /**
    * Accepts only the three known provider names. Anything else, null included, logs an error.
    */
   public static void validateProvider(String p) {
      if ("local".equals(p) || "third_party".equals(p) || "minimax".equals(p)) {
         return;
      }
      Logger.error("语音来源无效");
   }

   // Validates all MiniMax TTS settings, reporting the first invalid one.
   public final void saveAll() {
      String k = this.apiKey;
      // An empty key, or one with control characters, ends the run before any other field is
      // checked.
      if (k.isEmpty() || containsControlChar(k)) {
         Logger.error("请设置有效的 MiniMax API Key");
         return;
      }
      MinimaxTtsConfig.normalizeValue("tts_minimax_base_url", this.baseUrl);
      MinimaxTtsConfig.normalizeValue("tts_minimax_model", this.model);
      // When timbre weights are present, the single voice ID is not checked.
      if (!this.voiceSettings.hasTimbreWeights()) {
         MinimaxTtsConfig.normalizeValue("tts_minimax_voice_id", this.voiceId);
      }
      String speed = MinimaxTtsConfig.formatFloat(this.speed);
      // The stored text is checked when present. The formatted float from construction is only the
      // fallback, so the user's raw string is what gets validated.
      MinimaxTtsConfig.normalizeValue("tts_minimax_speed", this.settings.getString("tts_minimax_speed", speed));
      String volume = MinimaxTtsConfig.formatFloat(this.volume);
      MinimaxTtsConfig.normalizeValue("tts_minimax_volume", this.settings.getString("tts_minimax_volume", volume));
      MinimaxTtsConfig.normalizeValue("tts_minimax_pitch", this.settings.getString("tts_minimax_pitch", Integer.toString(this.pitch)));
      this.voiceSettings.validate();
   }
}
