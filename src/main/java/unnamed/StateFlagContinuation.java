/*
 * Coroutine body for a FlagHolder, with two variants chosen by kind. Kind 0 sets primaryDone, any
 * other kind sets secondaryDone, and each then cancels the holder's job if it is still active.
 * invoke builds a fresh continuation of the same kind through create and runs its body with Unit.
 */
package unnamed;

public final class StateFlagContinuation extends TaggedNode implements BiActionHandler {
    public final int kind;
    public final FlagHolder owner;

    public StateFlagContinuation(FlagHolder owner, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (i) {
            case 0:
                ((StateFlagContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            default:
                ((StateFlagContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        int i = this.kind;
        FlagHolder holder = this.owner;
        switch (i) {
            case 0:
                return new StateFlagContinuation(holder, continuation, 0);
            default:
                return new StateFlagContinuation(holder, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        FlagHolder holder = this.owner;
        switch (i) {
            case 0:
                // The incoming result goes through StringUtils.unwrapOrThrow before any flag is
                // set.
                StringUtils.unwrapOrThrow(result);
                holder.primaryDone = true;
                Job lock = holder.job;
                // The job is cancelled only while active, so whichever variant runs second leaves
                // it alone.
                if (lock.isActive()) {
                    lock.cancel(null);
                }
                return unit;
            default:
                StringUtils.unwrapOrThrow(result);
                // The same steps as kind 0, but setting the secondary flag.
                holder.secondaryDone = true;
                Job lock2 = holder.job;
                if (lock2.isActive()) {
                    lock2.cancel(null);
                }
                return unit;
        }
    }
}
