package unnamed;

/**
 * Names the artificial stack frames put at coroutine boundaries when a stack trace is recovered
 * ("_COROUTINE." followed by this class's simple name).
 */
public final class CoroutineHolder {
    private CoroutineHolder() {
    }
}
