package unnamed;

/**
 * An overscroll effect of a scrollable: it takes the scroll deltas first (what the content cannot
 * take pulls the effect), is released when the drag ends, and draws through its node, which the
 * scrollable attaches as a delegate.
 */
public interface EffectSpec {
    /** The node that draws the effect (and follows the pointer). */
    BaseListener createNode();

    /**
     * Applies a scroll of delta px: performScroll (Float delta to Float consumed) moves the
     * content; the effect takes what is left at an edge. Returns the delta consumed.
     */
    float applyToScroll(float delta, Parser performScroll);

    /** The drag ended: the effect animates back. */
    void release();
}
