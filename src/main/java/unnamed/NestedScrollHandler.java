package unnamed;

/**
 * Takes part in nested scrolling: before and after a child scrolls or flings, the handler may
 * consume part of the delta or velocity (packed float pairs, x high, y low) and returns what it
 * consumed. The fling calls are suspending (continuation style) and return a VelocityValue.
 */
public interface NestedScrollHandler {
    default long onPreScroll(long available, int source) {
        return 0L;
    }

    default long onPostScroll(long consumed, long available, int source) {
        return 0L;
    }

    default Object onPreFling(long available, Continuation continuation) {
        return new VelocityValue(0L);
    }

    default Object onPostFling(long consumed, long available, Continuation continuation) {
        return new VelocityValue(0L);
    }
}
