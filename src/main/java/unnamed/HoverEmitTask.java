/*
 * Coroutine body that emits hover interactions for a hoverable node. Variant 0 emits an enter, and
 * any other variant emits an exit. h gets a fresh copy bound to the continuation through o and
 * runs that copy's q body directly with Unit. The node's hoverInteraction field holds the open
 * enter between the two variants, so an exit is paired with the enter it closes. Each emission
 * runs in a coroutine launched in the node's own scope.
 */
package unnamed;

public final class HoverEmitTask extends TaggedNode implements TwoArgFunction {
    public final int i;
    public final HoverableNode j;

    public HoverEmitTask(HoverableNode node, Continuation continuation, int variant) {
        super(2, continuation);
        this.i = variant;
        this.j = node;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        Unit unit = Unit.a;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.i) {
            case 0:
                ((HoverEmitTask) o(continuation, scope)).q(unit);
                return unit;
            default:
                ((HoverEmitTask) o(continuation, scope)).q(unit);
                return unit;
        }
    }

    @Override
    public final Continuation o(Continuation continuation, Object obj) {
        switch (this.i) {
            case 0:
                return new HoverEmitTask(this.j, continuation, 0);
            default:
                return new HoverEmitTask(this.j, continuation, 1);
        }
    }

    @Override
    public final Object q(Object obj) {
        int variant = this.i;
        Unit unit = Unit.a;
        HoverableNode node = this.j;
        switch (variant) {
            case 0:
                ResultChecks.throwOnFailure(obj);
                // An enter is created only when none is open, so repeated enters do not stack. The
                // enter is recorded even when there is no interaction source to emit to.
                if (node.hoverInteraction == null) {
                    HoverEnterInteraction enter = new HoverEnterInteraction();
                    EventChannel source = node.interactionSource;
                    if (source != null) {
                        // The emit runs in a separately launched coroutine in the node's scope
                        // rather than inside this body.
                        FontConfig.launchCoroutine(node.coroutineScope(), null, new InteractionEmitTask(source, enter, null), 3);
                    }
                    node.hoverInteraction = enter;
                }
                return unit;
            default:
                ResultChecks.throwOnFailure(obj);
                HoverEnterInteraction current = node.hoverInteraction;
                // An exit is built only for an open enter and carries that enter. The field is
                // then cleared, so a second exit does nothing.
                if (current != null) {
                    HoverExitInteraction exit = new HoverExitInteraction(current);
                    EventChannel source2 = node.interactionSource;
                    if (source2 != null) {
                        FontConfig.launchCoroutine(node.coroutineScope(), null, new InteractionEmitTask(source2, exit, null), 3);
                    }
                    node.hoverInteraction = null;
                }
                return unit;
        }
    }
}
