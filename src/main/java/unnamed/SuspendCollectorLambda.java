/*
 * A coroutine body with eight variants chosen by kind, each bound to one CollectorOwner. invoke
 * builds a fresh instance for the given continuation and scope through create, then runs its body
 * at once with Unit. Kinds 0, 3 and 6 mark the owner cancelled and release its lock if it is held;
 * every other kind calls drain on the owner.
 */
package unnamed;

public final class SuspendCollectorLambda extends TaggedNode implements BiActionHandler {
    public final int kind;
    public final CollectorOwner owner;

    public SuspendCollectorLambda(CollectorOwner handler, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.owner = handler;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                ((SuspendCollectorLambda) create((Continuation) object2, (CoroutineScope) object)).invokeSuspend(Unit.INSTANCE);
                // Whatever invokeSuspend returns is discarded, and Unit is returned in every case.
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object object) {
        // The new instance copies kind and owner and is bound to the new continuation. Any kind
        // above 6, or a negative one, becomes 7 and therefore takes the drain path.
        int i = kind;
        CollectorOwner handler = this.owner;
        switch (i) {
            case 0: return new SuspendCollectorLambda(handler, continuation, 0);
            case 1: return new SuspendCollectorLambda(handler, continuation, 1);
            case 2: return new SuspendCollectorLambda(handler, continuation, 2);
            case 3: return new SuspendCollectorLambda(handler, continuation, 3);
            case 4: return new SuspendCollectorLambda(handler, continuation, 4);
            case 5: return new SuspendCollectorLambda(handler, continuation, 5);
            case 6: return new SuspendCollectorLambda(handler, continuation, 6);
            default: return new SuspendCollectorLambda(handler, continuation, 7);
        }
    }

@Override
public final Object invokeSuspend(Object object) {
    switch (this.kind) {
        case 0:
            ComposeHelpers.unwrapOrThrow(object);
            CollectorOwner handler1 = this.owner;
            handler1.cancelled = true;
            // The lock is released only when it is held, so running a cancelling variant again
            // does not unlock a free lock.
            if (handler1.lock.isLocked()) {
                handler1.lock.unlock(null);
            }
            break;
        case 3:
            ComposeHelpers.unwrapOrThrow(object);
            CollectorOwner handler3 = this.owner;
            handler3.cancelled = true;
            if (handler3.lock.isLocked()) {
                handler3.lock.unlock(null);
            }
            break;
        case 6:
            ComposeHelpers.unwrapOrThrow(object);
            CollectorOwner handler6 = this.owner;
            handler6.cancelled = true;
            if (handler6.lock.isLocked()) {
                handler6.lock.unlock(null);
            }
            break;
        default:
            // case 1, 2, 4, 5, 7
            ComposeHelpers.unwrapOrThrow(object);
            // Kinds 1, 2, 4, 5 and 7 leave cancelled unchanged and only drain the owner.
            this.owner.drain();
            break;
    }

    return Unit.INSTANCE;
}
}
