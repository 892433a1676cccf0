package unnamed;

/**
 * A merge policy of a semantics property, chosen by kind: kind 22 keeps the parent's value when
 * it has one, else takes the child's.
 */
public final class LruCache implements BiActionHandler {
    public final int kind;

    public LruCache(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object parentValue, Object childValue) {
        return parentValue != null ? parentValue : childValue;
    }
}
