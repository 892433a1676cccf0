package unnamed;

/** The scope of a press handler: it can wait for the press to be released or cancelled. */
public interface GestureReceiver {
    /** Suspends until the press ends; returns whether it was released (not cancelled). */
    Object tryAwaitRelease(Continuation continuation);

    /** Same as tryAwaitRelease. */
    default Object awaitRelease(Continuation continuation) {
        return tryAwaitRelease(continuation);
    }
}
