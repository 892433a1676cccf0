package unnamed;

/** Feature flags of the UI runtime, read once where a behaviour may be switched; none is set in this build. */
public final class RuntimeFlags {
    public static final int flags = 0;

    private RuntimeFlags() {
    }
}
