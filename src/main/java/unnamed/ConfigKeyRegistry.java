package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every registered module setting: its key, its stored type ("boolean", "int", "float" or
 * "string") and its default. Backup export and import only carry registered keys, and the
 * settings store falls back to these defaults for keys never written.
 */
public final class ConfigKeyRegistry {
    /** Key to type name, in registration order. */
    public static final Map TYPES;
    /** The same registry, read by ConfigDiff. */
    public static final Map KNOWN_KEYS;
    /** The same registry, read by FilterPredicate. */
    public static final Map keys;
    /** Key to default value, for keys whose default is not false, 0 or "". */
    public static final Map DEFAULTS;

    private static final String[] BOOLEAN_KEYS = {
            "automation_enabled", "automation_comment_enabled", "automation_dm_reply_enabled",
            "automation_post_reply_enabled", "custom_font_enabled", "system_font_enabled",
            "disable_auto_scroll", "disable_refresh", "download_custom_name", "download_official_direct",
            "enable_color_customization", "enable_download_router", "filter_ads", "filter_ai",
            "force_high_quality_video", "gesture_double_tap_enabled", "gesture_long_press_enabled",
            "hide_community_recommendations", "hide_creator_recommendations", "hide_discover_more",
            "hide_list_recommendations", "hide_pinned_posts", "hide_premium_upsell",
            "hide_recommended_users", "hide_related_posts", "hide_timeline_events",
            "hide_timeline_trends", "hide_today_news", "hide_video_carousel", "hide_who_to_follow",
            "replace_translator", "share_download_entry", "show_download_controls",
            "show_sensitive_media", "third_party_download_direct", "use_canonical_urls"
    };

    private static final String[] STRING_KEYS = {
            "accent_color", "ai_model_settings_v2", "browser_mode", "default_media_tab",
            "default_profile_sort", "download_directory_uri", "download_filename", "download_method",
            "download_name_template", "feature_overrides", "filter_authors", "filter_keywords",
            "filter_verified", "verified_whitelist", "gesture_blank_width_dp",
            "gesture_double_tap_action", "gesture_long_press_action", "inline_hidden", "nav_hidden",
            "nav_order", "drawer_hidden", "home_hidden", "media_menu_hidden", "post_options_hidden",
            "profile_hidden", "profile_order", "reply_sort", "share_domain", "third_party_app_id", "third_party_app_secret",
            "third_party_download_fields", "third_party_get_template", "third_party_headers",
            "third_party_naming_fields", "third_party_response_sample", "third_party_signature_header",
            "third_party_signature_mode", "translation_model_id", "translation_provider",
            "translation_target_language", "tts_provider", "tts_engine", "tts_language",
            "tts_voice_name", "tts_rate", "tts_pitch", "tts_get_template", "tts_headers",
            "tts_audio_field", "tts_voice_get_template", "tts_voice_headers", "tts_voice_list_path",
            "tts_voice_id_path", "tts_voice_name_path", "tts_selected_voice",
            "tts_selected_voice_name", "tts_response_sample", "tts_voice_sample",
            "tts_minimax_api_key", "tts_minimax_base_url", "tts_minimax_model",
            "tts_minimax_voice_id", "tts_minimax_voice_name", "tts_minimax_speed",
            "tts_minimax_volume", "tts_minimax_pitch", "tts_minimax_emotion",
            "tts_minimax_language_boost", "tts_minimax_text_normalization_mode",
            "tts_minimax_audio_format", "tts_minimax_sample_rate", "tts_minimax_bitrate",
            "tts_minimax_channel", "tts_minimax_modify_pitch", "tts_minimax_modify_intensity",
            "tts_minimax_modify_timbre", "tts_minimax_sound_effect", "tts_minimax_pronunciation_tone",
            "tts_minimax_aigc_watermark", "tts_minimax_latex_read", "tts_minimax_output_format",
            "tts_minimax_timbre_weights", "tts_minimax_voice_sample", "tts_minimax_model_sample",
            "tts_minimax_model_source"
    };

    private static final String[][] STRING_DEFAULTS = {
            {"download_method", "official"}, {"gesture_blank_width_dp", "12"},
            {"gesture_long_press_action", "menu"}, {"tts_provider", "local"},
            {"tts_language", "zh-CN"}, {"tts_rate", "1"}, {"tts_pitch", "1"},
            {"tts_get_template", "http://tts-api.example/API/tts/api.php?voice={voice}&apikey=&text={text}"},
            {"tts_headers", "{}"}, {"tts_audio_field", "url"},
            {"tts_voice_get_template", "https://tts-api.example/API/tts/ys.php"},
            {"tts_voice_headers", "{}"}, {"tts_selected_voice", "1"},
            {"tts_minimax_base_url", "https://api.minimax.cn"}, {"tts_minimax_model", "speech-2.8-hd"},
            {"tts_minimax_voice_id", "male-qn-qingse"}, {"tts_minimax_speed", "1"},
            {"tts_minimax_volume", "1"}, {"tts_minimax_pitch", "0"},
            {"third_party_naming_fields", "[\"data.author.nickname\",\"data.id\"]"},
            {"third_party_headers", "{}"}
    };

    static {
        LinkedHashMap types = new LinkedHashMap();
        for (String key : BOOLEAN_KEYS) {
            types.put(key, "boolean");
        }
        for (String key : STRING_KEYS) {
            types.put(key, "string");
        }
        LinkedHashMap defaults = new LinkedHashMap();
        for (String[] pair : STRING_DEFAULTS) {
            defaults.put(pair[0], pair[1]);
        }
        // The automation comment and reply fields are strings, with defaults chosen by suffix.
        for (String key : AutomationConfig.AUTOMATION_ALL_KEYS) {
            types.put(key, "string");
            String def = AutomationConfig.defaultSettingValue(key);
            if (!def.isEmpty()) {
                defaults.put(key, def);
            }
        }
        TYPES = Collections.unmodifiableMap(types);
        KNOWN_KEYS = TYPES;
        keys = TYPES;
        DEFAULTS = Collections.unmodifiableMap(defaults);
    }

    private ConfigKeyRegistry() {
    }

    /** The default of key: its registered default, else false, 0 or "" by type, else null. */
    public static Object defaultValue(String key) {
        Object def = DEFAULTS.get(key);
        if (def != null) {
            return def;
        }
        Object type = TYPES.get(key);
        if ("boolean".equals(type)) {
            return Boolean.FALSE;
        }
        if ("int".equals(type)) {
            return 0;
        }
        if ("float".equals(type)) {
            return 0.0f;
        }
        return "string".equals(type) ? "" : null;
    }

    /**
     * Throws IllegalArgumentException unless key is registered and value has its registered
     * type.
     */
    public static void validateKeyValue(Object value, String key) {
        Object type = TYPES.get(key);
        if (type == null) {
            throw new IllegalArgumentException("Unknown setting");
        }
        boolean ok;
        switch ((String) type) {
            case "boolean":
                ok = value instanceof Boolean;
                break;
            case "int":
                ok = value instanceof Integer;
                break;
            case "float":
                ok = value instanceof Float || value instanceof Double;
                break;
            default:
                ok = value instanceof String;
                break;
        }
        if (!ok) {
            throw new IllegalArgumentException("Invalid setting type: " + key);
        }
    }
}
