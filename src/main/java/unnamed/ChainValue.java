package unnamed;

/** Fills the semantics of a synthetic child with one property: the role (kind 10) of its parent. */
public final class ChainValue implements ConfigSource {
    public final int kind;
    public final Object value;

    public ChainValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object state) {
        ((ChainState) state).set(PropertyKeys.OWNER, value);
        return null;
    }
}
