package unnamed;

/**
 * The update callback a suspended execute keeps across its suspension (ContinuationState's
 * callbackOne); no member is read from it.
 */
public interface UpdateCallback {
}
