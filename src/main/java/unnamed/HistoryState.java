package unnamed;

/**
 * The shared state of one chat history file: its generation, bumped whenever the history is
 * invalidated, so a write prepared against an older generation is refused.
 */
public final class HistoryState {
    public long generation;
}
