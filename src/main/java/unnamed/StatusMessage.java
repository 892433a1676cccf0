package unnamed;

/** The outcome of a log control or export request, shown to the user. */
public final class StatusMessage {
    public final String message;
    public final boolean success;
    /** True when the result is complete and confirmed, not only accepted. */
    public final boolean complete;

    public StatusMessage(String message, boolean success, boolean complete) {
        this.message = message;
        this.success = success;
        this.complete = complete;
    }
}
