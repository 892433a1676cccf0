package unnamed;

/** A mutable int a recursive operation adds to, e.g. the keys two maps share while merging. */
public final class IntCounter {
    public int count;
}
