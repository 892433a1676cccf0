package unnamed;

/**
 * The sending side of a coroutine channel (kotlinx's SendChannel), as callers outside coroutines
 * use it: trySend offers an element without waiting.
 */
public interface MessageChannel {
    /** Offers the element; the result tells whether it was taken, refused or the channel closed. */
    Object trySend(Object element);
}
