package unnamed;

/**
 * A lambda chosen by kind: 5 saves a selection registrar (TaskQueueHolder.DEFAULTS) as its id
 * counter, which KeyHasher(14) turns back into a registrar; 24 is the shared "always" predicate a
 * RowColumnElement hands to every node (any pointer change may start a drag).
 */
public final class IndexedLambda implements BiActionHandler, Parser {
    public final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    public IndexedLambda(int kind, byte unused) {
        this.kind = kind;
    }

    /** Kind 5: the registrar's id counter as a Long. */
    @Override
    public Object invoke(Object saverScope, Object value) {
        return ((TaskQueueHolder) value).counter.get();
    }

    /** Kind 24: true for every change. */
    @Override
    public Object invoke(Object change) {
        return Boolean.TRUE;
    }
}
