package unnamed;

/** Base of named constants with an ordinal (Kotlin's Enum): name and ordinal, shown by name. */
public abstract class NamedBase implements Comparable<NamedBase> {
    public final String name;
    public final int ordinal;

    protected NamedBase(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public final String name() {
        return this.name;
    }

    public final int ordinal() {
        return this.ordinal;
    }

    @Override
    public final int compareTo(NamedBase other) {
        return Integer.compare(this.ordinal, other.ordinal);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
