package unnamed;

/** Restarts UiHelpers.saveableStateHost with the same content when its scope is invalidated. */
public final class HostRestartLambda implements BiActionHandler {
    public final ComposableLambda content;
    public final int changed;
    public final int kind;

    public HostRestartLambda(ComposableLambda content, int changed, int kind) {
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        UiHelpers.saveableStateHost(this.content, (Composer) composer, this.changed | 1);
        return Unit.INSTANCE;
    }
}
