package unnamed;

import java.util.Map;

/** An entry of a linked map that iterators can walk both ways: key, value, next and previous. */
public class LinkedEntry implements Map.Entry {
    public final Object key;
    public final Object value;
    public LinkedEntry next;
    public LinkedEntry previous;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry that = (LinkedEntry) other;
        return this.key.equals(that.key) && this.value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public String toString() {
        return this.key + "=" + this.value;
    }
}
