package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/** Shared pointer-input handlers: CONSUME takes every pointer change so nothing under the node receives it. */
public final class PointerDefaults {
    /** Consumes every pointer change the node receives (a sheet surface keeps taps from reaching its scrim). */
    public static final PointerInputEventHandler CONSUME = new ConsumeAll();

    private PointerDefaults() {
    }

    /** Consumes each change of every event. */
    public static final class ConsumeAll implements PointerInputEventHandler {
        @Override
        public Object invoke(PointerInputNodeScope scope, Continuation continuation) {
            return scope.runGesture(new Parser() {
                @Override
                public Object invoke(Object event) {
                    for (Object change : ((PointerEventBatch) event).changes) {
                        ((PointerChange) change).consume();
                    }
                    return Unit.INSTANCE;
                }
            }, continuation);
        }
    }
}
