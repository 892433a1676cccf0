/*
 * Flow collector that discards each emitted value and returns Unit at once; callers share it
 * through the INSTANCE singleton.
 */
package unnamed;

// Ignores every value it receives.
public final class NoOpCallback implements FlowCollector {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override public final Object transform(Object arg, Continuation continuationPointer) {
        return Unit.INSTANCE;
    }
}
