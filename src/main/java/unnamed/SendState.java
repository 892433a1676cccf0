package unnamed;

/**
 * The state of one automation job, in the order the history list labels them: queued,
 * generating, preview, submitted, then one of the end states.
 */
public enum SendState {
    QUEUED,
    GENERATING,
    PREVIEW,
    SUBMITTED,
    CONFIRMED,
    REJECTED,
    UNCONFIRMED,
    SKIPPED,
    FAILED,
    CANCELLED
}
