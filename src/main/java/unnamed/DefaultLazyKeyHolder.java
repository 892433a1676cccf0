package unnamed;

/** The stability marker generated code reads before touching lazy-layout default keys. */
public final class DefaultLazyKeyHolder {
    public static final int sentinel = 0;

    private DefaultLazyKeyHolder() {
    }
}
