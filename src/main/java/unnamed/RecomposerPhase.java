package unnamed;

/** The states a recomposer goes through, in order of readiness. */
public enum RecomposerPhase {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
