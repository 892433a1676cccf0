package unnamed;

/**
 * Receives the progress lines a response stream reader logs (e.g. "transport=stream stage=...
 * bytes=... frames=... chars=...").
 */
public interface Listener {
    void accept(String line);
}
