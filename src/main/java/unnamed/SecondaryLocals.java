package unnamed;

/** Holds a composition local whose value defaults to null (its default factory is DefaultLocalProvider 28). */
public final class SecondaryLocals {
    public static final LocalKey local = new StaticValueLocal(new DefaultLocalProvider(28));

    private SecondaryLocals() {
    }
}
