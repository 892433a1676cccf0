package unnamed;

import java.util.LinkedHashMap;

/** The string section of a dex writer: each string's index, in insertion order. */
public final class StringIndex {
    public final LinkedHashMap<String, Integer> indexes = new LinkedHashMap<>();

    /** The index of string, assigned on first sight. */
    public int intern(CharSequence string) {
        String key = string.toString();
        Integer index = indexes.get(key);
        if (index == null) {
            index = indexes.size();
            indexes.put(key, index);
        }
        return index;
    }

    /** The index of string; -1 when absent. */
    public int indexOf(CharSequence string) {
        Integer index = indexes.get(string.toString());
        return index == null ? -1 : index;
    }

    public int size() {
        return indexes.size();
    }
}
