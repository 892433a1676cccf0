package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The preset catalogs (SettingPresetCatalog, from PresetCatalog) of the appearance settings: which host
 * tabs, menus and drawer items are hidden or reordered, and the accent colour; by setting key.
 */
public final class AppearanceCatalogs {
    /** The appearance setting keys, in the order the settings show them. */
    public static final String[] KEYS = {
            "nav_hidden", "nav_order", "home_hidden", "profile_hidden", "profile_order", "media_menu_hidden",
            "drawer_hidden", "inline_hidden", "post_options_hidden", "accent_color"};

    /** Catalog by setting key; a key without a catalog in PresetCatalog is left out. */
    public static final Map entries;

    static {
        LinkedHashMap map = new LinkedHashMap();
        for (String key : KEYS) {
            SettingPresetCatalog catalog = PresetCatalog.presets.get(key);
            if (catalog != null) {
                map.put(key, catalog);
            }
        }
        entries = Collections.unmodifiableMap(map);
    }

    private AppearanceCatalogs() {
    }
}
