package unnamed;

/** Suspending pointer helpers used by pointer-input handlers. */
public final class SuspendUtils {
    private SuspendUtils() {
    }

    /**
     * Awaits taps in scope: each time a pressed pointer is released, onTap receives the release
     * position (an Offset) and the change is consumed. Suspends until the input is reset.
     */
    public static Object awaitHandler(PointerInputNodeScope scope, Parser onTap, Continuation continuation) {
        Parser detector = new Parser() {
            @Override
            public Object invoke(Object event) {
                if (event instanceof PointerEventBatch) {
                    for (Object item : ((PointerEventBatch) event).changes) {
                        if (item instanceof PointerChange) {
                            PointerChange change = (PointerChange) item;
                            if (!change.pressed && change.previousPressed && !change.consumed) {
                                change.consume();
                                onTap.invoke(new Offset(change.position));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        };
        return scope.runGesture(detector, continuation);
    }
}
