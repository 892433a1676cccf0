package unnamed;

/**
 * Holds a composition local whose value defaults to null (its default factory is a
 * DefaultLocalProvider index past the listed ones, which takes the fallback branch).
 */
public final class FallbackLocals {
    public static final LocalKey local = new StaticValueLocal(new DefaultLocalProvider(29));

    private FallbackLocals() {
    }
}
