package unnamed;

/**
 * Brings a dragged modal sheet back to rest, as a suspend function of no arguments (invoked with
 * its continuation): the drag offset (px) eases back to 0 and the scale state back to 1. kind 2 is
 * the sheet's settle; the continuation given at construction is unused (each call gets its own).
 */
public final class DragSettle implements Transform {
    public static final long SETTLE_MILLIS = 250L;

    public final AnimState dragOffset;
    public final MutableState scale;
    public final Continuation continuation;
    public final int kind;

    public DragSettle(AnimState dragOffset, MutableState scale, Continuation continuation, int kind) {
        this.dragOffset = dragOffset;
        this.scale = scale;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object continuationArg) {
        final float fromOffset = ((Number) dragOffset.valueState.getValue()).floatValue();
        final float fromScale = ((Number) scale.getValue()).floatValue();
        if (fromOffset == 0.0F && fromScale == 1.0F) {
            return Unit.INSTANCE;
        }
        return FrameTween.run(SETTLE_MILLIS, new Parser() {
            @Override
            public Object invoke(Object progress) {
                float p = ((Number) progress).floatValue();
                dragOffset.snapTo(fromOffset * (1.0F - p));
                scale.setValue(fromScale + (1.0F - fromScale) * p);
                return Unit.INSTANCE;
            }
        }, (Continuation) continuationArg);
    }
}
