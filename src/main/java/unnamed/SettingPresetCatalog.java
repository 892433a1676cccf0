package unnamed;

import java.util.List;

/**
 * One settings field's preset catalog: the field key, its description, the edit mode (1
 * multi-select tokens, 2 ordered list, 3 template, 4 single value or free text), the known
 * options and the named presets.
 */
public final class SettingPresetCatalog {
    public final String field;
    public final String description;
    public final int mode;
    /** The same as mode. */
    public final int kind;
    public final List options;
    /** The same list as options. */
    public final List entries;
    /** The same list as options. */
    public final List choices;
    /** The same as mode: how the settings row summarises the stored value. */
    public final int format;
    /** The same list as options. */
    public final List primaryItems;
    public final List rules;
    /** The same list as rules. */
    public final List secondaryItems;

    public SettingPresetCatalog(String field, String description, int mode, List options, List rules) {
        this.field = field;
        this.description = description;
        this.mode = mode;
        this.kind = mode;
        this.options = options;
        this.entries = options;
        this.choices = options;
        this.format = mode;
        this.primaryItems = options;
        this.rules = rules;
        this.secondaryItems = rules;
    }
}
