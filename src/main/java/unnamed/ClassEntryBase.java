package unnamed;

/**
 * The shared behaviour of class definitions: equal, hashed and ordered by their type descriptor,
 * and printed as it.
 */
public abstract class ClassEntryBase implements Comparable {
    public abstract String getName();

    @Override
    public int compareTo(Object other) {
        return getName().compareTo(((ClassEntryBase) other).getName());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassEntryBase && getName().equals(((ClassEntryBase) other).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
