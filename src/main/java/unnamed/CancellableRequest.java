package unnamed;

/** A request waiting in a queue: the continuation resumed when it is served or cancelled. */
public final class CancellableRequest {
    public final ResultHandler continuation;

    public CancellableRequest(ResultHandler continuation) {
        this.continuation = continuation;
    }
}
