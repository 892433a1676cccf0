package unnamed;

/** The owner of a top-level (static) member reference: the Java class holding the member. */
public final class DirectAccessor implements Accessor {
    public final Class jClass;

    public DirectAccessor(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DirectAccessor && this.jClass.equals(((DirectAccessor) other).jClass);
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public String toString() {
        return this.jClass + " (Kotlin reflection is not available)";
    }
}
