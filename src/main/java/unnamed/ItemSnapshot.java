/*
 * Immutable value holding a list of items with a name, label, timestamp, enabled flag and note,
 * compared field by field. The constructor copies the list, so later changes to the caller's list
 * do not show here. equals, hashCode and toString all cover the same six fields.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ItemSnapshot extends Format {
    public final List items;
    public final String name;
    public final String label;
    public final long timestamp;
    public final boolean enabled;
    public final String note;

    public ItemSnapshot(List items, String name, String label, long timestamp, boolean enabled, String note) {
        // List.copyOf throws NullPointerException for a null list or any null element and returns
        // an unmodifiable list.
        this.items = List.copyOf(items);
        this.name = name;
        this.label = label;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.note = note;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ItemSnapshot) {
            ItemSnapshot other = (ItemSnapshot) o;
            if (enabled == other.enabled && timestamp == other.timestamp && Objects.equals(items, other.items)
                    && Objects.equals(name, other.name) && Objects.equals(label, other.label)
                    && Objects.equals(note, other.note)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash folds in enabled, then timestamp, items, name, label and note, multiplying by
        // 31 between steps, so equal snapshots hash equal.
        int result = Boolean.hashCode(enabled) * 31;
        result = Format.mixLong(timestamp, result, 31);
        result = (Objects.hashCode(items) + result) * 31;
        result = Format.mixObject(name, result, 31);
        result = Format.mixObject(label, result, 31);
        return Objects.hashCode(note) + result;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[] { items, name, label, timestamp, enabled, note };
        String[] names;
        // Names come from the fixed string split on semicolons, six names matched to values by
        // position; e.g. the output lists a=items, b=name, up to f=note, separated by commas and
        // closed with a bracket.
        if ("a;b;c;d;e;f".length() == 0) {
            names = new String[0];
        } else {
            names = "a;b;c;d;e;f".split(";");
        }
        StringBuilder builder = new StringBuilder();
        ReflectUtils.appendName(ItemSnapshot.class, builder, "[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
