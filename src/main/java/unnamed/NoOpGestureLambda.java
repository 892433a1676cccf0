/*
 * Suspend lambda of three arguments whose arity field chooses the argument types. Arity 0 takes a
 * CoroutineScope and an Offset, 1 takes a scope and a Number, and any other value takes a
 * GestureReceiver and an Offset. invoke casts and discards the arguments, so a wrong type throws
 * ClassCastException. It then builds a fresh instance bound to the given continuation with the
 * same arity and runs its invokeSuspend. invokeSuspend only passes the resumed result to
 * StringUtils.unwrapOrThrow and returns Unit.
 */
package unnamed;

public final class NoOpGestureLambda extends TaggedNode implements ComposableLambda3 {
    public final int arity;

    public NoOpGestureLambda(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.arity = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.arity;
        Unit unit = Unit.a;
        switch (i) {
            case 0:
                CoroutineScope scope = (CoroutineScope) obj;
                long j = ((Offset) obj2).packed;
                // A new instance is created per call so that it carries the caller's continuation,
                // not the one this instance was built with.
                new NoOpGestureLambda(3, (Continuation) obj3, 0).invokeSuspend(unit);
                return unit;
            case 1:
                CoroutineScope scope2 = (CoroutineScope) obj;
                ((Number) obj2).floatValue();
                new NoOpGestureLambda(3, (Continuation) obj3, 1).invokeSuspend(unit);
                return unit;
            default:
                GestureReceiver receiver = (GestureReceiver) obj;
                long j2 = ((Offset) obj2).packed;
                new NoOpGestureLambda(3, (Continuation) obj3, 2).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object resumedResult) {
        int i = this.arity;
        Unit unit = Unit.a;
        switch (i) {
            case 0:
                StringUtils.unwrapOrThrow(resumedResult);
                return unit;
            case 1:
                StringUtils.unwrapOrThrow(resumedResult);
                return unit;
            default:
                StringUtils.unwrapOrThrow(resumedResult);
                return unit;
        }
    }
}
