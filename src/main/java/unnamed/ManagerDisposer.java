package unnamed;

/**
 * The disposable effect of an editable text field's selection manager (kind 0): when the field
 * leaves the composition, or gets another manager, the manager's selection toolbar is hidden.
 */
public final class ManagerDisposer implements Transform {
    public final PlayerViewModel manager;
    public final int kind;

    public ManagerDisposer(PlayerViewModel manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    /** Starts the effect (the argument is its scope) and returns what ends it. */
    @Override
    public Object invoke(Object scope) {
        final PlayerViewModel manager = this.manager;
        return (DisposableResource) manager::hideToolbar;
    }
}
