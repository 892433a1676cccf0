package unnamed;

/**
 * The state of one drag gesture: the velocity tracker fed with each pointer change, read when the
 * drag ends to fling with.
 */
public final class Consumer2 {
    public final PointerVelocityTracker velocityTracker = new PointerVelocityTracker();
}
