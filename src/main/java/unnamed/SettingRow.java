/*
 * Immutable description of one settings row: its kind, key, texts, flag, parallel label and value
 * arrays, an optional action, a category and aliases. summary and options are second names for
 * hint and labels. equals, hashCode and toString cover the ten constructor arguments.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class SettingRow {
    public final String kind;
    public final String key;
    public final String title;
    public final String hint;
    /**
     * The flag is stored and compared, but nothing else in this class reads it.
     */
    public final boolean domain;
    /**
     * labels and values are separate arrays. This class does not check that their lengths match.
     */
    public final String[] labels;
    public final String[] values;
    public final Runnable action;
    public final String category;
    public final List aliases;
    /** The same as hint. */
    public final String summary;
    /** The same as labels. */
    public final String[] options;

    public SettingRow(
        String kind,
        String key,
        String title,
        String hint,
        boolean domain,
        String[] labels,
        String[] values,
        Runnable action,
        String category,
        List aliases) {
        this.kind = kind;
        this.key = key;
        this.title = title;
        this.hint = hint;
        this.domain = domain;
        this.labels = labels;
        this.values = values;
        this.action = action;
        this.category = category;
        this.aliases = aliases;
        // The aliases are filled last from constructor arguments and are left out of equals,
        // hashCode and toString because they always mirror hint and labels.
        this.summary = hint;
        this.options = labels;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingRow)) return false;

        SettingRow that = (SettingRow) other;

        if (!ArrayEquals.areEqual(kind, that.kind)) return false;
        if (!ArrayEquals.areEqual(key, that.key)) return false;
        if (!ArrayEquals.areEqual(title, that.title)) return false;
        if (!ArrayEquals.areEqual(hint, that.hint)) return false;
        if (domain != that.domain) return false;

        // How arrays compare here depends on ArrayEquals.areEqual, while hashCode uses
        // Arrays.hashCode, which hashes the contents.
        if (!ArrayEquals.areEqual(labels, that.labels)) return false;
        if (!ArrayEquals.areEqual(values, that.values)) return false;

        if (!ArrayEquals.areEqual(action, that.action)) return false;

        if (!ArrayEquals.areEqual(category, that.category)) return false;
        if (!ArrayEquals.areEqual(aliases, that.aliases)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Every field except action is dereferenced, so a null kind, key, title, hint,
        // labels-derived value, category or aliases makes hashCode throw.
        int result = kind.hashCode();
        result = 31 * result + key.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + hint.hashCode();
        result = 31 * result + Boolean.hashCode(domain);

        result = 31 * result + Arrays.hashCode(labels);
        result = 31 * result + Arrays.hashCode(values);

        // action may be null and then contributes 0.
        result = 31 * result + (action == null ? 0 : action.hashCode());

        result = 31 * result + category.hashCode();
        result = 31 * result + aliases.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        // Arrays are formatted by content, because an array's own toString would print only its
        // type and identity hash.
        String labelsString = Arrays.toString(labels);
        String valuesString = Arrays.toString(values);

        return Strings.builderOf("SettingRow(kind=", this.kind, ", key=", this.key, ", title=")
            + this.title + ", hint=" + this.hint
            + ", domain=" + this.domain + ", labels=" + labelsString
            + ", values=" + valuesString + ", action=" + this.action
            + ", category=" + this.category + ", aliases=" + this.aliases + ")";
    }
}
