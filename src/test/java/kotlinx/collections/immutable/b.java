package kotlinx.collections.immutable;

/** X's immutable list (kotlinx.collections.immutable.b): keeps the Iterable it was built from. */
public class b {
    public final Iterable source;

    public b(Iterable source) {
        this.source = source;
    }
}
