/*
 * Holds one `LogEvent` callback in a final field set at construction.
 */
package unnamed;

public final class CallbackHolder {
    public final LogEvent callback;

    public CallbackHolder(LogEvent callback) {
        this.callback = callback;
    }
}
