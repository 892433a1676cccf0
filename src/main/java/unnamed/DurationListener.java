package unnamed;

/** A node told its new measured size (onDuration) after each measure of its layout. */
public interface DurationListener {
    /** The packed size the node was measured at. */
    void onDuration(long size);

    /** True when the node keeps its state across reuse. */
    default boolean isSticky() {
        return false;
    }
}
