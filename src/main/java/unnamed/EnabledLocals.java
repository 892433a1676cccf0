package unnamed;

/** The composition local telling whether content is enabled; true when not provided. */
public final class EnabledLocals {
    public static final StaticValueLocal local = new StaticValueLocal(new DefaultLocalProvider(18));

    private EnabledLocals() {
    }
}
