package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** Post gestures: the stored gesture settings are normalized, and bad ones are refused. */
public class GestureSettingsTest {
    static Map<String, Object> prefs(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void missingKeysFillInAndValidValuesRoundTrip() {
        LinkedHashMap<String, Object> defaults = GestureConfig.toPreferenceMap(prefs());
        assertEquals(false, defaults.get("gesture_long_press_enabled"));
        assertEquals(false, defaults.get("gesture_double_tap_enabled"));
        assertEquals("menu", defaults.get("gesture_long_press_action"));
        assertEquals("menu", defaults.get("gesture_double_tap_action"));
        assertEquals("12", defaults.get("gesture_blank_width_dp"));

        Map<String, Object> stored = prefs("gesture_double_tap_enabled", true,
                "gesture_double_tap_action", "translate", "gesture_blank_width_dp", " 32 ");
        LinkedHashMap<String, Object> normalized = GestureConfig.toPreferenceMap(stored);
        assertEquals("32", normalized.get("gesture_blank_width_dp"));
        assertEquals(normalized, GestureConfig.toPreferenceMap(normalized));
        GestureConfig config = new GestureConfig(normalized);
        assertEquals(true, config.doubleTapEnabled);
        assertEquals("translate", config.doubleTapAction);
        assertEquals(6, new GestureConfig(prefs("gesture_blank_width_dp", "6")).blankWidthDp);
    }

    @Test
    public void badActionsWidthsAndTypesAreRefused() {
        Map<String, Object>[] bad = new Map[] {
                prefs("gesture_long_press_action", "Menu"),
                prefs("gesture_double_tap_action", "share"),
                prefs("gesture_blank_width_dp", "5"),
                prefs("gesture_blank_width_dp", "33"),
                prefs("gesture_blank_width_dp", "12dp"),
                prefs("gesture_blank_width_dp", 12),
                prefs("gesture_long_press_enabled", "true"),
        };
        for (Map<String, Object> settings : bad) {
            assertThrows(settings.toString(), IllegalArgumentException.class,
                    () -> GestureConfig.toPreferenceMap(settings));
        }
    }
}
