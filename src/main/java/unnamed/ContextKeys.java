package unnamed;

/**
 * Keys of coroutine context elements: JOB finds the job a coroutine runs in (the same key object
 * as AdjustmentMode.JOB_KEY).
 */
public final class ContextKeys {
    public static final AdjustmentMode JOB = AdjustmentMode.JOB_KEY;

    private ContextKeys() {
    }
}
