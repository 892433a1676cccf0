package unnamed;

import java.util.List;

/**
 * An array encoded value (value type 0x1c): its elements, encoded values themselves. Subclasses
 * supply them under getItems, build or a.
 */
public abstract class ListValue implements Ranked {
    public List getValue() {
        return getItems();
    }

    public List getItems() {
        return build();
    }

    public List build() {
        return a();
    }

    public List a() {
        return null;
    }

    @Override
    public int valueType() {
        return 0x1c;
    }

    @Override
    public int compareTo(Object other) {
        Ranked that = (Ranked) other;
        int result = Integer.compare(valueType(), that.valueType());
        if (result != 0) {
            return result;
        }
        // Element by element, then the shorter list first.
        List mine = getValue();
        List theirs = ((ListValue) that).getValue();
        for (int i = 0; i < Math.min(mine.size(), theirs.size()); i++) {
            result = ((Comparable) mine.get(i)).compareTo(theirs.get(i));
            if (result != 0) {
                return result;
            }
        }
        return Integer.compare(mine.size(), theirs.size());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListValue && getValue().equals(((ListValue) other).getValue());
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
