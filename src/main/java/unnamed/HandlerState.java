package unnamed;

/**
 * A gesture block run by a pointer scope, chosen by kind: kinds 0-3 consume every pointer change
 * of each event they receive, so the events go no further.
 */
public final class HandlerState implements Parser {
    public final int kind;
    public final Continuation continuation;

    public HandlerState(int kind, Continuation continuation) {
        this.kind = kind;
        this.continuation = continuation;
    }

    /** Handles one pointer event. */
    @Override
    public Object invoke(Object event) {
        if (event instanceof PointerEventBatch) {
            for (Object change : ((PointerEventBatch) event).changes) {
                if (change instanceof PointerChange) {
                    ((PointerChange) change).consume();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
