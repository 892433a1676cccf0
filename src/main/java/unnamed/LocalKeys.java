package unnamed;

/** The scope that disposable effects run in: onDispose wraps the cleanup to run later. */
public final class LocalKeys {
    public static final LocalKeys resourceKey = new LocalKeys();

    private LocalKeys() {
    }

    /** The result that runs action when the effect is disposed. */
    public final DisposableResource onDispose(Action action) {
        return action::invoke;
    }
}
