/*
 * A two-argument suspend block that starts two child coroutines in its receiver scope and then
 * finishes with Unit without suspending. invoke builds a fresh instance through create, which
 * stores the scope, and runs its body at once. The first child links the pointer source to the
 * drag target, and the second links the same source to the view model. The three captured values
 * are final and are passed unchanged to every copy that create makes.
 */
package unnamed;

public final class LoadPagesCoroutine extends TaggedNode implements BiActionHandler {
    /**
     * Set only by create. invokeSuspend casts it to CoroutineScope, so the body must run on an
     * instance built by create.
     */
    public Object scope;
    public final PointerScope source;
    public final DragGestureListener target;
    public final PlayerViewModel sink;

    public LoadPagesCoroutine(PointerScope source, DragGestureListener target, PlayerViewModel sink, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.target = target;
        this.sink = sink;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ComposeHelpers.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        DragGestureListener target = this.target;
        PointerScope source = this.source;
        HookSupport.launchCoroutine(scope, null, new GestureSyncTask(source, target, null, 0), 1);
        PlayerViewModel sink = this.sink;
        HookSupport.launchCoroutine(scope, null, new SharedCoroutineTask(source, sink, null, 10), 1);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 becomes the scope and p2 the continuation, the reverse of create's argument order.
        LoadPagesCoroutine coroutine = (LoadPagesCoroutine) create((Continuation) p2, (CoroutineScope) p1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object receiver) {
        // The constructor takes no receiver, so the scope is stored on the new copy after it is
        // built.
        LoadPagesCoroutine coroutine = new LoadPagesCoroutine(source, target, sink, continuation);
        coroutine.scope = receiver;
        return coroutine;
    }
}
