package unnamed;

/**
 * Semantics blocks that give a node a click action, told apart by kind: kind 5 (a sheet's scrim)
 * clicks by running the Action the state holds (the sheet's latest onDismiss), when there is one.
 */
public final class SemanticsCallbacks implements Transform {
    public final Readable state;
    public final int kind;

    public SemanticsCallbacks(Readable state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        PropertySetters.setPrimaryAction((ResultCallback) scope, (Action) () -> {
            Object action = this.state.getValue();
            if (action != null) {
                Composer.invokeLambda0(action);
            }
            return Boolean.TRUE;
        });
        return Unit.INSTANCE;
    }
}
