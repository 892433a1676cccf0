package unnamed;

/** Options of one model request beyond the model config. */
public final class RequestOptions {
    /** The model's streaming setting is followed; false forces one complete response. */
    public boolean allowStreaming = true;

    public RequestOptions() {
    }
}
