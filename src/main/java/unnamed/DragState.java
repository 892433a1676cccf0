package unnamed;

/**
 * Mutable state of a drag: for drag and drop, whether the session is accepted (value); for a
 * selection-handle drag, the refs read for the start and end positions with the values they had
 * when last seen, and the handle's position.
 */
public final class DragState {
    /** The session is accepted (drag and drop). */
    public boolean value = true;
    public ValueRef startRef;
    public ValueRef endRef;
    public Float startValue;
    public Float endValue;
    public long position;
    /**
     * For a scroll observed by accessibility, the list of live observation scopes it belongs to;
     * the scope is valid (observed) only while the list still contains it.
     */
    public java.util.List<Object> activeSet = new java.util.ArrayList<>();
}
