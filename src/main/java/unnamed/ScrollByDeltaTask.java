/*
 * Suspend block run inside a nested-scroll scope that scrolls by a fixed packed value. o makes a
 * copy that stores the scope in i. h runs that copy's q immediately with Unit. q takes the scope's
 * ScrollingLogic and calls performScroll with the stored value and source 1.
 */
package unnamed;

public final class ScrollByDeltaTask extends TaggedNode implements TwoArgFunction {
    public Object i;
    public final long j;

    public ScrollByDeltaTask(long value, Continuation continuation) {
        super(2, continuation);
        this.j = value;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        ScrollingLogic.NestedScrollScope scope = (ScrollingLogic.NestedScrollScope) obj;
        ScrollByDeltaTask lambda = (ScrollByDeltaTask) o((Continuation) obj2, scope);
        Unit unit = Unit.a;
        lambda.q(unit);
        return unit;
    }

    @Override
    public final Continuation o(Continuation continuation, Object obj) {
        ScrollByDeltaTask lambda = new ScrollByDeltaTask(this.j, continuation);
        // q reads the scope from i. On an instance not made through o, i is null and q throws
        // NullPointerException.
        lambda.i = obj;
        return lambda;
    }

    @Override
    public final Object q(Object obj) {
        ResultChecks.throwOnFailure(obj);
        ScrollingLogic target = ((ScrollingLogic.NestedScrollScope) this.i).logic;
        target.performScroll(this.j, 1);
        return Unit.a;
    }
}
