package unnamed;

/**
 * A shared two-argument function chosen by kind. Kind 17: the merge of a cache of counts (a map's
 * merge): the old count plus the new one.
 */
public final class KindCallback implements BiActionHandler {
    public final int kind;

    public KindCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object oldCount, Object newCount) {
        return ((Number) oldCount).intValue() + ((Number) newCount).intValue();
    }
}
