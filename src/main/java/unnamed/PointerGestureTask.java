package unnamed;

/**
 * The common part of the coroutines that feed a pointer scope's events to a tracker (a Parser told
 * each PointerEventBatch): each launch makes a copy bound to its scope, and the copy runs the
 * tracker as a gesture of the source scope (see runAlongside). Subclasses say which tracker.
 */
public abstract class PointerGestureTask extends TaggedNode implements BiActionHandler {
    public final PointerScope source;
    public final int kind;
    public Object scope;

    protected PointerGestureTask(PointerScope source, Continuation continuation, int kind) {
        super(2, continuation);
        this.source = source;
        this.kind = kind;
    }

    /** A copy of this task that resumes continuation when done. */
    abstract PointerGestureTask copy(Continuation continuation);

    /** A fresh tracker for this task's pointers. */
    abstract Parser tracker();

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((PointerGestureTask) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation continuation, Object receiver) {
        PointerGestureTask task = copy(continuation);
        task.scope = receiver;
        return task;
    }

    @Override
    public Object invokeSuspend(Object result) {
        StringUtils.unwrapOrThrow(result);
        return runAlongside(source, tracker(), this);
    }

    /**
     * Runs handler as a gesture of source; when source already runs a gesture, both receive each
     * event (the earlier first) and the caller stays suspended until the scope's input is reset.
     */
    public static Object runAlongside(PointerScope source, Parser handler, Continuation continuation) {
        if (source instanceof PointerInputNodeScope && ((PointerInputNodeScope) source).gesture != null) {
            PointerInputNodeScope scope = (PointerInputNodeScope) source;
            Object earlier = scope.gesture;
            scope.gesture = (ConfigSource) event -> {
                if (earlier instanceof Parser) {
                    ((Parser) earlier).invoke(event);
                } else {
                    Composer.invokeLambda(earlier, event);
                }
                return handler.invoke(event);
            };
            return SuspendMarkers.COROUTINE_SUSPENDED;
        }
        return source.runGesture(handler, continuation);
    }
}
