package unnamed;

/** The lookahead side of a coordinator: whether it is being placed only to read alignment lines. */
public final class AlignmentDelegate {
    public final LayoutNodeRef coordinator;
    public boolean placingForAlignment;

    public AlignmentDelegate(LayoutNodeRef coordinator) {
        this.coordinator = coordinator;
    }
}
