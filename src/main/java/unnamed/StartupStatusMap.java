/*
 * Concurrent string map that records an analytics event when one of its 13 tracked keys is put
 * with a value different from the previous one.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StartupStatusMap extends ConcurrentHashMap {
    public static final Set<String> TRACKED_KEYS = Set.of(
        "host_version",
        "compatibility",
        "discovery",
        "discovery_cache",
        "discovery_dex",
        "discovery_millis",
        "discovery_ready",
        "discovery_install",
        "scan_ui",
        "scan_ui_state",
        "restart",
        "hook_installation",
        "settings_ui"
    );

    @Override
    public Object put(Object keyObj, Object valueObj) {
        String key = (String) keyObj;
        String value = (String) valueObj;
        // The map is updated before recording, so a recording failure never undoes the put;
        // ConcurrentHashMap rejects null keys and values.
        String previous = (String) super.put(key, value);
        if (TRACKED_KEYS.contains(key) && !value.equals(previous)) {
            try {
                // Line breaks become spaces, and the detail is cut to 900 characters.
                String detail = value.replace('\n', ' ').replace('\r', ' ');
                if (detail.length() > 900) {
                    detail = detail.substring(0, 900);
                }
                Analytics.record("startup", key, "OBSERVED", detail);
            } catch (Throwable ignored) {
            }
        }
        return previous;
    }
}
