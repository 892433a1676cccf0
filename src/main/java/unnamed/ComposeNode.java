package unnamed;

/** The state of movable content taken out of a composition: its groups, in a slot table of their own. */
public final class ComposeNode {
    public final SlotTable slotTable;

    public ComposeNode(SlotTable slotTable) {
        this.slotTable = slotTable;
    }
}
