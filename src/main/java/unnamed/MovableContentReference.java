package unnamed;

/**
 * A reference to movable content where a composition placed it: the content and its parameter,
 * the slot table holding it and the anchor of its group there.
 */
public final class MovableContentReference {
    public final Object content;
    public final Object parameter;
    public final SlotTable slotTable;
    public final LayoutSpanKey anchor;

    public MovableContentReference(Object content, Object parameter, SlotTable slotTable, LayoutSpanKey anchor) {
        this.content = content;
        this.parameter = parameter;
        this.slotTable = slotTable;
        this.anchor = anchor;
    }
}
