package unnamed;

/** The registrar's selection-update callback: moves the selection of its manager as a drag over texts goes on. */
public final class RangeHolder {
    public final SelectionManager manager;

    public RangeHolder(SelectionManager manager) {
        this.manager = manager;
    }
}
