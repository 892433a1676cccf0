package unnamed;

/**
 * A generated reply body. commit saves the exchange into the conversation history; it runs only
 * after X confirms the reply, so an unsent draft never becomes context.
 */
public final class Draft {
    public final String text;
    public final Runnable commit;

    public Draft(String text) {
        this(text, () -> {
        });
    }

    public Draft(String text, Runnable commit) {
        this.text = text;
        this.commit = commit;
    }
}
