package unnamed;

/**
 * A reference to movable content where a composition placed it: the content and its parameter,
 * the slot table holding it and the anchor of its group there.
 */
public final class Key2 {
    public final Object content;
    public final Object parameter;
    public final Source2 slotTable;
    public final LayoutSpanKey anchor;

    public Key2(Object content, Object parameter, Source2 slotTable, LayoutSpanKey anchor) {
        this.content = content;
        this.parameter = parameter;
        this.slotTable = slotTable;
        this.anchor = anchor;
    }
}
