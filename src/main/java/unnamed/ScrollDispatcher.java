package unnamed;

/** Takes a scroll by an offset from a source (1: user input) and hands it down the scroll chain. */
public interface ScrollDispatcher {
    long dispatch(int source, long offset);
}
