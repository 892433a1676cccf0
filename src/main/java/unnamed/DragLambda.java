package unnamed;

/**
 * Makes a selection magnifier's platform modifier: given the provider of the magnifier's center
 * (an {@link Action} returning an {@link Offset}), it returns the magnifier modifier that follows
 * that center and writes the magnifier's size, in whole pixels of density, into sizeState (an
 * Offset packing width and height, as the state starts). kind 0 is a selection container's, 2 a
 * text field's; both behave the same.
 */
public final class DragLambda implements Parser {
    public final DensityConverter density;
    public final MutableState sizeState;
    public final int kind;

    public DragLambda(DensityConverter density, MutableState sizeState, int kind) {
        this.density = density;
        this.sizeState = sizeState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object center) {
        final Action centerProvider = (Action) center;
        Parser sourceCenter = new Parser() {
            @Override
            public Object invoke(Object ignoredDensity) {
                return centerProvider.invoke();
            }
        };
        Parser onSizeChanged = new Parser() {
            @Override
            public Object invoke(Object size) {
                long packed = ((DpSize) size).packedValue;
                int width = density.toPx(DpSize.unpackWidth(packed));
                int height = density.toPx(DpSize.unpackHeight(packed));
                sizeState.setValue(new Offset(((long) width << 32) | (height & 0xffffffffL)));
                return Unit.INSTANCE;
            }
        };
        return MagnifierPositionFlows.create(sourceCenter, onSizeChanged);
    }
}
