package unnamed;

/** What a sharing strategy tells a shared flow's upstream collection to do. */
public enum CommandState {
    /** Start collecting the upstream flow. */
    START,
    /** Stop collecting the upstream flow. */
    STOP,
    /** Stop collecting and reset the replay cache. */
    STOP_AND_RESET_REPLAY_CACHE
}
