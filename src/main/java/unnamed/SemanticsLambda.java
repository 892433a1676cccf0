package unnamed;

/**
 * A semantics block chosen by kind, called with the node's property receiver. Kind 29 marks a
 * progress indicator whose progress is unknown.
 */
public final class SemanticsLambda implements Transform {
    public final int kind;

    public SemanticsLambda(int kind) {
        if (kind != 29) {
            throw new IllegalArgumentException("Unknown semantics block " + kind);
        }
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        ((ResultCallback) receiver).onResult(SemanticsProps.PROGRESS_RANGE, SemanticsProps.INDETERMINATE);
        return Unit.INSTANCE;
    }
}
