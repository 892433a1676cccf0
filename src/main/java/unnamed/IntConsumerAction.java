/*
 * Passes a fixed int to a consumer, then cancels the owning cancellable and returns Unit. Both
 * kind values run the same steps, so kind does not change the behavior.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class IntConsumerAction implements Action {
    public final int kind;
    public final IntConsumer consumer;
    public final int value;
    public final Cancellable owner;

    public IntConsumerAction(int value, int kind, Cancellable owner, IntConsumer consumer) {
        this.kind = kind;
        this.consumer = consumer;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Cancellable cancellable = this.owner;
        int i = this.value;
        IntConsumer intConsumer = this.consumer;
        switch (kind) {
            case 0:
                    // The consumer is called before cancel, so if accept throws, the owner is not
                    // cancelled.
                    intConsumer.accept(i);
                    cancellable.cancel();
                    return unit;
            default:
                    intConsumer.accept(i);
                    cancellable.cancel();
                    return unit;
            }
    }
}
