package unnamed;

/** A packed long value boxed to cross a generic function (the result a time or color source returns). */
public final class TimeValue {
    public final long value;

    public TimeValue(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TimeValue && ((TimeValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "TimeValue(value=" + value + ")";
    }
}
