package unnamed;

/**
 * The alignment callback of a wrap-content modifier: invoke(size, layoutDirection) gives the packed
 * offset that aligns a packed size (the free space) with the held alignment.
 */
public final class AlignmentLambda {
    public final int kind;
    public final BiasAlignment alignment;

    public AlignmentLambda(int kind, BiasAlignment alignment) {
        this.kind = kind;
        this.alignment = alignment;
    }

    public Object invoke(Object space, Object layoutDirection) {
        long packedSpace = ((Number) space).longValue();
        return alignment.align(0L, packedSpace, (LayoutDirection) layoutDirection);
    }
}
