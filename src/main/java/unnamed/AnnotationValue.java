package unnamed;

/**
 * A long encoded value (value type 0x06).
 */
public final class AnnotationValue implements Orderable, Comparable {
    public final long value;

    public AnnotationValue(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    @Override
    public int valueType() {
        return 0x06;
    }

    @Override
    public int compareTo(Object other) {
        Ranked that = (Ranked) other;
        if (that.valueType() != valueType()) {
            return Integer.compare(valueType(), that.valueType());
        }
        return Long.compare(value, ((AnnotationValue) that).value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnnotationValue && Long.compare(value, ((AnnotationValue) other).value) == 0;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
