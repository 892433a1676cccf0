package unnamed;

/** The default a dispatcher local provides (DefaultLocalProvider case 27): the default dispatcher. */
public final class CoroutineDefaults {
    private CoroutineDefaults() {
    }

    public static final DefaultDispatcher DEFAULT = Defaults2.dispatcher;
}
