package unnamed;

/** The state of movable content taken out of a composition: its groups, in a slot table of their own. */
public final class ComposeNode {
    public final Source2 slotTable;

    public ComposeNode(Source2 slotTable) {
        this.slotTable = slotTable;
    }
}
