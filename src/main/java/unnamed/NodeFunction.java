package unnamed;

/**
 * A one-argument function chosen by kind. Kind 4 is the focus-search callback of a focus move:
 * it accepts a found FocusNode when that node can take focus. Kind 5 is the rulers block of a
 * focus navigation node's layout, which provides no rulers.
 */
public final class NodeFunction implements Transform {
    public final int kind;
    public final Object owner;

    public NodeFunction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 4) {
            return value instanceof FocusNode ? Boolean.valueOf(((FocusNode) value).canFocus()) : Boolean.FALSE;
        }
        return Unit.INSTANCE;
    }
}
