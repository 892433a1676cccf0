package unnamed;

/** What a buffered channel or shared flow does when its buffer is full (kotlinx's BufferOverflow). */
public enum BufferOverflowMode {
    /** The sender waits for room. */
    SUSPEND,
    /** The oldest buffered value is dropped to make room. */
    DROP_OLDEST,
    /** The new value is dropped; the buffer stays as it is. */
    DROP_LATEST
}
