package unnamed;

import java.util.ArrayList;

/** Collects header names and values in order, then builds Headers. */
public final class HeadersBuilder {
    /** Names and values alternate. */
    public final ArrayList namesAndValues;

    public HeadersBuilder(int expectedHeaders) {
        this.namesAndValues = new ArrayList(Math.max(expectedHeaders, 0) * 2);
    }

    /** Adds a header as received, without checks; the value is trimmed. */
    public HeadersBuilder addLenient(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
        return this;
    }

    /** Adds a header after checking name and value. */
    public HeadersBuilder add(String name, String value) {
        ConfigUtils.checkHeaderName(name);
        ConfigUtils.checkHeaderValue(value, name);
        return addLenient(name, value);
    }

    /** Replaces every header of this name with one of this value. */
    public HeadersBuilder set(String name, String value) {
        removeAll(name);
        return add(name, value);
    }

    public HeadersBuilder removeAll(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase((String) namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                i -= 2;
            }
        }
        return this;
    }

    public String get(String name) {
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase((String) namesAndValues.get(i))) {
                return (String) namesAndValues.get(i + 1);
            }
        }
        return null;
    }

    public Headers build() {
        return new Headers((String[]) namesAndValues.toArray(new String[0]));
    }
}
