package unnamed;

/** Holds the pending task to run once the current changes have been applied, or null. */
public final class ActionHolder {
    public DispatchTask3 action;
}
