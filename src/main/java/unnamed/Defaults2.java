package unnamed;

public final class Defaults2 {
    /**
     * Shared default, created once when this class is initialized.
     */
    public static final Spec2 DEFAULT_SPEC = new Spec2(17);

    /** The default coroutine dispatcher (Dispatchers.Default). */
    public static final DefaultDispatcher dispatcher = DefaultDispatcher.INSTANCE;
}
