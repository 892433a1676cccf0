package unnamed;

/** A tag holding an int value. */
public final class IntTag {
    public final int value;

    public IntTag(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntTag && ((IntTag) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "IntTag(" + value + ")";
    }
}
