package unnamed;

/**
 * What a delayed wait (SuspendFunctionsKt.execute) tells when its time is up: how long it
 * actually waited, in milliseconds (ContinuationState keeps it across the suspension).
 */
public interface UpdateCallback {
    void onUpdate(long waitedMillis);
}
