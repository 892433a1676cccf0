/*
 * A two-argument suspending predicate. invoke builds a fresh instance holding the first argument
 * and runs invokeSuspend on it, which compares the stored value with one constant.
 */
package unnamed;

public final class SuspendAction extends TaggedNode implements BiActionHandler {
    public Object value;
    public final int kind;

    public SuspendAction(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each call returns a new instance with the same kind, so the receiver's own value field
        // is never changed.
        switch (this.kind) {
            case 0:
                SuspendAction suspendAction = new SuspendAction(2, continuation, 0);
                suspendAction.value = obj;
                return suspendAction;
            default:
                SuspendAction suspendAction2 = new SuspendAction(2, continuation, 1);
                suspendAction2.value = obj;
                return suspendAction2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((SuspendAction) create((Continuation) obj2, (RecomposerPhase) obj)).invokeSuspend(Unit.a);
            default:
                return ((SuspendAction) create((Continuation) obj2, (CommandState) obj)).invokeSuspend(Unit.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ComposeHelpers.unwrapOrThrow(obj);
                // Kind 0 returns true only once the stored phase is ShutDown. Kind 1 returns true
                // for every state except START.
                return ((RecomposerPhase) this.value) == RecomposerPhase.ShutDown;
            default:
                ComposeHelpers.unwrapOrThrow(obj);
                return ((CommandState) this.value) != CommandState.START;
        }
    }
}
