/*
 * Adapts three stored spinner arguments into a two-argument callback: invoke casts its first
 * argument to Composer, requires the second to be a non-null Integer, then draws
 * LoadingIndicators.RingSpinner with the stored stroke width, modifier and size, and returns Unit.
 */
package unnamed;

public final class ActionInvoker implements BiActionHandler {
    public final TimeSource strokeWidth;
    public final Modifier size;
    public final long desiredSize;

    public ActionInvoker(TimeSource strokeWidth, Modifier size, long desiredSize, int flags) {
        this.strokeWidth = strokeWidth;
        this.size = size;
        this.desiredSize = desiredSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        LoadingIndicators.RingSpinner(this.strokeWidth, this.size, this.desiredSize, composer, TimelineHooks.shiftChangedBits(1));
        return Unit.INSTANCE;
    }
}
