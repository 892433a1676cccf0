package unnamed;

/**
 * A node's lifecycle callback stored in a slot: when its group is removed the frame records it
 * for release (see FrameState.releaseNode).
 */
public interface Event3 extends RememberEntry {
}
