package unnamed;

/**
 * The state of one restart handoff, guarded by its own monitor: which request it is, whether the
 * relay armed it, whether it completed, and whether it was given up.
 */
public final class RestartState {
    public final String token;
    public final String identity;
    public boolean armed;
    public boolean completed;
    public boolean cancelled;

    public RestartState(String token, String identity) {
        this.token = token;
        this.identity = identity;
    }
}
