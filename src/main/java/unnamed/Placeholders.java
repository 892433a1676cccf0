package unnamed;

/** A composition local with no value (null) unless one is provided. */
public final class Placeholders {
    public static final StaticValueLocal EMPTY = new StaticValueLocal(() -> null);

    private Placeholders() {
    }
}
