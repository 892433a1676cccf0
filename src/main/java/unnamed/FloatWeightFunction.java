/*
 * Adapts StopEvaluator.evaluate to a two-argument handler: the first argument is cast to
 * PlaceableNode and the second is unboxed from Float. Mode 0 passes false as the flag, and any
 * other mode passes true.
 */
package unnamed;

public final class FloatWeightFunction implements BiActionHandler {

    public final int mode;
    public final FloatHalfOp[] stops;

    public final Object invoke(final Object object, final Object object2) {
        switch (this.mode) {
        default: {
            return StopEvaluator.evaluate((PlaceableNode)object, true, this.stops, (float)(Float)object2);
        }
        case 0: {
            return StopEvaluator.evaluate((PlaceableNode)object, false, this.stops, (float)(Float)object2);
        }
        }
    }

    public FloatWeightFunction(FloatHalfOp[] stops, int mode) {
        this.mode = mode;
        this.stops = stops;
    }
}
