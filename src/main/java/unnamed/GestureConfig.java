/*
 * Parses the gesture settings map, for example SharedPreferences.getAll, into an immutable config.
 * The config holds two on/off flags, a long-press action and a double-tap action taken from
 * ACTION_IDS, and a blank margin width in dp. Missing keys fall back to false, "menu" and "12". A
 * wrongly typed value, an unknown action, or a width that won't parse or lies outside 6 to 32
 * makes construction end with an exception after Logger.failArgument. toPreferenceMap runs the
 * same checks and returns the normalized values in a fixed key order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GestureConfig {
    public static final String[] ACTION_IDS = {
        "menu",
        "download",
        "copy_text",
        "copy_link",
        "translate",
        "settings"
    };

    /**
     * Labels in the same order as ACTION_IDS, so entry i labels ACTION_IDS[i]; both arrays have
     * six entries.
     */
    public static final String[] ACTION_LABELS = {"快捷菜单", "下载媒体", "复制正文", "复制链接", "AI 翻译", "打开 XAi 设置"};
    public static final String[] ENABLED_KEYS = {
        "gesture_long_press_enabled",
        "gesture_double_tap_enabled"
    };

    /**
     * Besides the two action keys, this array also holds the blank-width key.
     */
    public static final String[] ACTION_KEYS = {
        "gesture_long_press_action",
        "gesture_double_tap_action",
        "gesture_blank_width_dp"
    };

    public final boolean longPressEnabled;
    public final boolean doubleTapEnabled;
    public final String longPressAction;
    public final String doubleTapAction;
    public final int blankWidthDp;

    public GestureConfig(Map<String, ?> preferences) {
        longPressEnabled = getBoolean(preferences, "gesture_long_press_enabled");
        doubleTapEnabled = getBoolean(preferences, "gesture_double_tap_enabled");
        longPressAction = requireAction(
            getString(preferences, "gesture_long_press_action", "menu")
        );
        doubleTapAction = requireAction(
            getString(preferences, "gesture_double_tap_action", "menu")
        );
        try {
            // The width is stored as a string, and trim lets " 20 " parse to 20; anything that
            // won't parse ends in the catch below.
            String raw = getString(preferences, "gesture_blank_width_dp", "12");
            blankWidthDp = Integer.parseInt(raw.trim());
        } catch (NumberFormatException exception) {
            Logger.failArgument("空白边距应为 6 至 32 的整数");
            throw null;
        }
        // Both bounds are inclusive: "6" and "32" pass, while "5" parses but fails here.
        if (blankWidthDp < 6 || blankWidthDp > 32) {
            Logger.failArgument("空白边距应为 6 至 32 dp");
            throw null;
        }
    }

    /**
     * Only a real Boolean is accepted, so a stored string "true" fails instead of being converted;
     * a missing key counts as off.
     */
    private static boolean getBoolean(Map<String, ?> preferences, String key) {
        Object value = preferences.get(key);
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        Logger.failArgument("手势开关需要布尔值");
        throw null;
    }

    /**
     * Returns the fallback only when the key is absent; a present value of any type other than
     * String goes to failArgument.
     */
    public static String getString(Map<String, ?> preferences, String key, String fallback) {
        Object value = preferences.get(key);
        if (value == null) return fallback;
        if (value instanceof String) return (String) value;
        Logger.failArgument("手势设置需要字符串值");
        return null;
    }

    private static String requireAction(String action) {
        // The match is exact and case-sensitive, so "Menu" is rejected.
        for (String supported : ACTION_IDS) {
            if (supported.equals(action)) {
                return action;
            }
        }
        Logger.failArgument("不支持的手势动作");
        throw null;
    }

    public static LinkedHashMap<String, Object> toPreferenceMap(Map<String, ?> preferences) {
        GestureConfig config = new GestureConfig(preferences);
        LinkedHashMap<String, Object> normalized = new LinkedHashMap<>();
        normalized.put("gesture_long_press_enabled", config.longPressEnabled);
        normalized.put("gesture_double_tap_enabled", config.doubleTapEnabled);
        normalized.put("gesture_long_press_action", config.longPressAction);
        normalized.put("gesture_double_tap_action", config.doubleTapAction);
        // The width goes back as a String, not an Integer, because getString rejects non-string
        // values; this lets the normalized map be parsed again without error.
        normalized.put("gesture_blank_width_dp", Integer.toString(config.blankWidthDp));
        return normalized;
    }
}
