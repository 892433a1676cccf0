package unnamed;

/**
 * A double encoded value (value type 0x11).
 */
public final class ByteValue implements Orderable, Comparable {
    public final double value;

    public ByteValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    @Override
    public int valueType() {
        return 0x11;
    }

    @Override
    public int compareTo(Object other) {
        Ranked that = (Ranked) other;
        if (that.valueType() != valueType()) {
            return Integer.compare(valueType(), that.valueType());
        }
        return Double.compare(value, ((ByteValue) that).value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteValue && Double.compare(value, ((ByteValue) other).value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
