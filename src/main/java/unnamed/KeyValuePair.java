package unnamed;

import java.util.Objects;

/**
 * Two-field record: the key is compared as an int and the value by equals.
 */
public final class KeyValuePair extends Format {
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyValuePair)) {
            return false;
        }

        KeyValuePair other = (KeyValuePair) obj;

        // Null values are equal to each other.
        return (this.key == other.key) && Objects.equals(value, other.value);
    }

    @Override
    public final int hashCode() {
        // For key 2 and a null value, the hash is 62.
        int i = this.key * 31;
        Object obj = this.value;

        return i + (obj != null ? obj.hashCode() : 0);
    }

    /**
     * Prints the labels a and b paired with the key and value, after the class header.
     */
    @Override
    public final String toString() {
        Integer boxedKey = key;
        Object[] values = new Object[]{boxedKey, this.value};
        String[] names;
        if ("a;b".length() == 0) {
            names = new String[0];
        } else {
            names = "a;b".split(";");
        }
        StringBuilder builder = new StringBuilder();
        ClassNames.appendHeader(KeyValuePair.class, builder, "[");
        for (int index = 0; index < names.length; index++) {
            builder.append(names[index]);
            builder.append("=");
            builder.append(values[index]);
            if (index != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

    public KeyValuePair(int key, Object value) {
        this.key = key;
        this.value = value;
    }

    public final int key;
    public final Object value;
}
