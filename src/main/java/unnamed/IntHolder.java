package unnamed;

/** A mutable int cell shared between a lambda and its caller. */
public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
