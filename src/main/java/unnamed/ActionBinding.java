package unnamed;

/** The composition local through which content reaches the action its host provided (null when none). */
public final class ActionBinding {
    /** The provided Action. */
    public static final StaticValueLocal LOCAL = new StaticValueLocal(() -> null);

    private ActionBinding() {
    }
}
