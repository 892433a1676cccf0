/*
 * Turns a raw preference map into a fixed automation configuration: four on/off switches, comment
 * and reply settings, parsed AI model settings, and a SHA-256 hash over every effective setting.
 * Setting keys take the form automation_<type>_<field> for the types comment and reply. A key
 * missing from the map takes the value that defaultSettingValue picks from its suffix. The static
 * helpers read and check single values (booleans, strings, bounded integers) and parse rule lines
 * and account lists. They report bad input through Logger.error or an IllegalArgumentException.
 * All instance fields are final and set in the constructor.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class AutomationConfig {
    /**
     * Read as booleans; the constructor hashes them in this order, ahead of the string settings.
     */
    public static final String[] AUTOMATION_SWITCH_KEYS = {
            "automation_enabled",
            "automation_comment_enabled",
            "automation_dm_reply_enabled",
            "automation_post_reply_enabled"
    };
    /**
     * Field suffixes shared by both types; createAutomationAllKeys crosses them with comment and
     * reply, giving 34 keys. A field added here gets a default only if defaultSettingValue matches
     * its suffix, otherwise the empty string.
     */
    public static final String[] AUTOMATION_SETTING_FIELDS = {
            "mode",
            "fixed_text",
            "random_text",
            "keyword_rules",
            "prompt",
            "daily_limit",
            "cooldown_seconds",
            "delay_seconds",
            "preview_seconds",
            "scope_mode",
            "scope_users",
            "scope_relations",
            "filter_mode",
            "filter_keywords",
            "max_length",
            "context_rounds",
            "generation_retries"
    };
    /**
     * Must stay below AUTOMATION_SETTING_FIELDS: static initializers run in textual order, and
     * createAutomationAllKeys reads that array, which would still be null if this line came first.
     */
    public static final String[] AUTOMATION_ALL_KEYS = createAutomationAllKeys();

    public final boolean automationEnabled;
    public final boolean commentEnabled;
    public final boolean dmReplyEnabled;
    public final boolean postReplyEnabled;
    public final LedgerLimits commentSettings;
    public final LedgerLimits replySettings;
    public final AgentConfigWriter aiModelSettings;
    public final String configHash;
    /** The key generation runs under: the config hash. */
    public final String key;
    /** The AI model settings generation uses (the same as aiModelSettings). */
    public final AgentConfigWriter generation;
    /** Time allowed for one generation: the active model's timeout, 30 s with no model. */
    public final int requestTimeoutSeconds;

    public AutomationConfig(Map<String, Object> preferences) {
        Map<String, Object> snapshot = Collections.unmodifiableMap(
                new LinkedHashMap<String, Object>(preferences)
        );
        this.automationEnabled = readBooleanSetting("automation_enabled", preferences);
        this.commentEnabled = readBooleanSetting("automation_comment_enabled", preferences);
        this.dmReplyEnabled = readBooleanSetting("automation_dm_reply_enabled", preferences);
        this.postReplyEnabled = readBooleanSetting("automation_post_reply_enabled", preferences);
        this.commentSettings = new LedgerLimits("comment", preferences);
        this.replySettings = new LedgerLimits("reply", preferences);
        // An absent key gives the empty string, which builds an empty model list with an empty
        // second argument instead of calling parse.
        String aiSettings = readStringSetting(preferences, "ai_model_settings_v2", "");
        this.aiModelSettings = aiSettings.isEmpty()
                ? new AgentConfigWriter(Collections.emptyList(), "")
                : AgentConfigWriter.parse(aiSettings);
        // Hash of all effective settings, defaults filled in
        Map<String, Object> canonical = new LinkedHashMap<String, Object>();
        // Switches go in as Booleans, so a missing switch and an explicit false hash alike.
        int switchIndex = 0;
        while (switchIndex < AUTOMATION_SWITCH_KEYS.length) {
            String switchKey = AUTOMATION_SWITCH_KEYS[switchIndex];
            canonical.put(switchKey, readBooleanSetting(switchKey, preferences));
            ++switchIndex;
        }
        // Each of the 34 keys goes in with its default when absent, so a missing
        // automation_comment_daily_limit and an explicit "20" give the same hash, while any change
        // to an effective value changes it.
        for (String key : AUTOMATION_ALL_KEYS) {
            canonical.put(key, readStringSetting(preferences, key, defaultSettingValue(key)));
        }
        // The raw AI settings string goes in unparsed, so even a change that only alters its
        // formatting changes the hash.
        canonical.put("ai_model_settings_v2", aiSettings);
        this.configHash = sha256Hex(new JSONObject(canonical).toString());
        this.key = this.configHash;
        this.generation = this.aiModelSettings;
        this.requestTimeoutSeconds = this.aiModelSettings.models.isEmpty() ? 30 : this.aiModelSettings.currentModel().timeoutSeconds;
    }

    /**
     * Only type 1 selects the comment settings; every other value, including unknown ones, falls
     * through to the reply settings.
     */
    public final LedgerLimits settingsFor(int type) {
        return type == 1 ? this.commentSettings : this.replySettings;
    }

    /**
     * The master switch gates every type; when it is on, the ordinal that IntEnums gives for the
     * type picks the comment, DM reply or post reply switch.
     */
    public final boolean isEnabledFor(int type) {
        if (!this.automationEnabled) {
            return false;
        }
        switch (IntEnums.ordinal(type)) {
            case 0: {
                return this.commentEnabled;
            }
            case 1: {
                return this.dmReplyEnabled;
            }
            case 2: {
                return this.postReplyEnabled;
            }
        }
        // Reached only when the ordinal is outside 0 to 2, so an unknown type throws instead of
        // reading as disabled.
        throw new IncompatibleClassChangeError();
    }

    /**
     * An absent key reads as false and a Boolean as itself; any other type is reported through
     * Logger.error and reads as false.
     */
    public static boolean readBooleanSetting(String key, Map<String, Object> preferences) {
        Object value = preferences.get(key);
        if (value == null || value instanceof Boolean) return Boolean.TRUE.equals(value);
        Logger.error("\u81ea\u52a8\u5316\u5f00\u5173\u7c7b\u578b\u65e0\u6548");
        return false;
    }

    /**
     * Returns the stored string, or defaultValue when the key is absent; a value of another type
     * is reported through Logger.error and yields null, not the default.
     */
    public static String readStringSetting(Map<String, Object> preferences, String key, String defaultValue) {
        Object value = preferences.get(key);
        if (value == null || value instanceof String) return value instanceof String ? (String) value : defaultValue;
        Logger.error("\u81ea\u52a8\u5316\u8bbe\u7f6e\u7c7b\u578b\u65e0\u6548");
        return null;
    }

    /**
     * For scope reply and field daily_limit this reads automation_reply_daily_limit and falls back
     * to "20".
     */
    public static String readScopedSetting(Map<String, Object> prefs, String scope, String field) {
        String key = buildSettingKey(scope, field);
        return readStringSetting(prefs, key, defaultSettingValue(key));
    }

    /**
     * Suffix tests run in order and the first match wins: every key ending in _mode lands in the
     * first branch, giving "all" for _scope_mode, "off" for _filter_mode and "fixed" otherwise.
     * Keys containing _comment_ get their own values, e.g. automation_comment_cooldown_seconds
     * gives "300" but the reply one "60". Keys matching no suffix, such as the fixed_text and
     * keyword_rules ones, default to the empty string.
     */
    public static String defaultSettingValue(String key) {
        if (key.endsWith("_mode")) {
            return key.endsWith("_scope_mode") ? "all" : key.endsWith("_filter_mode") ? "off" : "fixed";
        }
        if (key.endsWith("_daily_limit")) {
            return "20";
        }
        if (key.endsWith("_cooldown_seconds")) {
            return key.contains("_comment_") ? "300" : "60";
        }
        if (key.endsWith("_delay_seconds") || key.endsWith("_preview_seconds")) {
            return "3";
        }
        if (key.endsWith("_max_length")) {
            return "200";
        }
        if (key.endsWith("_context_rounds")) {
            return key.contains("_comment_") ? "0" : "10";
        }
        if (key.endsWith("_generation_retries")) {
            return "0";
        }
        if (key.endsWith("_prompt")) {
            // Comment keys and reply keys get different built-in prompt texts.
            return key.contains("_comment_")
                    ? "\u6839\u636e\u8fd9\u6761 X \u5e16\u5b50\u7684\u771f\u5b9e\u5185\u5bb9\u5199\u4e00\u53e5\u76f8\u5173\u7684\u7b80\u77ed\u8bc4\u8bba\uff0c\u53ea\u8f93\u51fa\u8bc4\u8bba\u6b63\u6587\uff0c\u4e0d\u7f16\u9020\u753b\u9762\u6216\u4e8b\u5b9e\u3002"
                    : "\u6839\u636e\u5bf9\u65b9\u7684\u65b0\u6d88\u606f\u4f5c\u51fa\u81ea\u7136\u7b80\u77ed\u7684\u56de\u590d\uff0c\u53ea\u8f93\u51fa\u56de\u590d\u6b63\u6587\uff0c\u4e0d\u7f16\u9020\u4e8b\u5b9e\u3002";
        }
        return "";
    }

    /**
     * key is passed as the scope and label as the field of readScopedSetting, and label also
     * starts the error message.
     */
    public static int readIntSetting(
            Map<String, Object> prefs,
            String key,
            String label,
            int min,
            int max
    ) {
        try {
            String raw = readScopedSetting(prefs, key, label).trim();
            // Only unsigned ASCII digits pass, so "-1", "+5", "1.0" and the empty string are
            // rejected; leading zeros pass, and "007" parses as 7.
            if (!raw.matches("[0-9]+")) {
                throw new NumberFormatException();
            }
            // parseInt can still fail on digit strings beyond int range, e.g. "99999999999"; that
            // NumberFormatException is caught below like the others.
            int value = Integer.parseInt(raw);
            if (value < min || value > max) {
                throw new NumberFormatException();
            }
            return value;
        } catch (NumberFormatException exception) {
            throw new IllegalArgumentException(
                    label + " \u5e94\u4e3a " + min + " \u81f3 " + max + " \u7684\u6574\u6570"
            );
        }
    }

    /**
     * Splits on LF or CRLF, trims each line and drops blank ones, so "a\r\n\r\n b " gives [a, b].
     */
    public static List<String> parseRuleLines(String rawRules) {
        List<String> rules = new ArrayList<String>();
        for (String line : rawRules.split("\\r?\\n")) {
            if (line.trim().isEmpty()) continue;
            rules.add(line.trim());
        }
        // The limit counts non-blank lines only; more than 200 is reported through Logger.error
        // and returns null instead of a list.
        if (rules.size() > 200) {
            Logger.error("\u6700\u591a 200 \u6761\u89c4\u5219");
            return null;
        }
        return Collections.unmodifiableList(rules);
    }

    public static Set<String> parseAccountSet(String rawUsers) {
        Set<String> users = new LinkedHashSet<String>();
        for (String item : rawUsers.split("[\\r\\n,]+")) {
            if (!AutomationConfig.normalizeAccount(item).isEmpty()) {
                users.add(AutomationConfig.normalizeAccount(item));
            }
        }
        return Collections.unmodifiableSet(users);
    }

    public static String normalizeAccount(String value) {
        String normalized = value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
        return normalized.startsWith("@") ? normalized.substring(1) : normalized;
    }

    /**
     * Reports a key absent from allowedKeys through Logger.error with the key appended; the match
     * is exact and case-sensitive.
     */
    public static void validateSwitchKey(String key, String[] allowedKeys) {
        if (!Arrays.asList(allowedKeys).contains(key)) {
            Logger.error(StringHelpers.concat("\u81ea\u52a8\u5316\u9009\u9879\u65e0\u6548\uff1a", key));
        }
    }

    public static String sha256Hex(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            int index = 0;
            while (index < digest.length) {
                byte b = digest[index];
                // For a byte argument %02x prints the unsigned value, so -1 gives "ff"; each byte
                // yields two characters, 64 in all.
                builder.append(String.format(Locale.ROOT, "%02x", b));
                ++index;
            }
            return builder.toString();
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }

    public static String buildSettingKey(String type, String field) {
        return "automation_" + type + "_" + field;
    }

    /**
     * Order is all comment keys, then all reply keys, each following AUTOMATION_SETTING_FIELDS,
     * running from automation_comment_mode to automation_reply_generation_retries.
     */
    private static String[] createAutomationAllKeys() {
        List<String> keys = new ArrayList<String>();
        String[] types = {"comment", "reply"};
        int typeIndex = 0;
        while (typeIndex < types.length) {
            String type = types[typeIndex];
            for (String field : AUTOMATION_SETTING_FIELDS) {
                keys.add(AutomationConfig.buildSettingKey(type, field));
            }
            ++typeIndex;
        }
        return keys.toArray(new String[0]);
    }
}
