package unnamed;

/** A cached chat of one scope: its stored history and the client that sends on it. */
public final class Messenger {
    public final HistoryCache history;
    /** The same history, where finished rounds are appended. */
    public final HistoryCache contextStore;
    public final RequestController cancellable;

    public Messenger(HistoryCache history, RequestController cancellable) {
        this.history = history;
        this.contextStore = history;
        this.cancellable = cancellable;
    }
}
