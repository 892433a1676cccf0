package unnamed;

/**
 * The pointer scope a touch-slop wait runs in, with what it needs: the slop to pass and the
 * callback told once a pointer moves past it.
 */
public interface StateCollector extends ContinuationHolder {
    /** Distance in pixels a pointer must move before it drags. */
    float getTouchSlop();

    /** change moved past the slop by overSlop (a packed offset). */
    void onOverSlop(PointerChange change, long overSlop);
}
