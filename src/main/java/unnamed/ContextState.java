package unnamed;

/**
 * The open state of a text context menu: closed, or open at a position (a packed offset in the
 * host view). Reading it in composition makes the menu follow it.
 */
public final class ContextState {
    /** Null while closed, else the {@link Offset} the menu opened at. */
    public final ParcelableMutableState status = StateFactory.mutableStateOf(null);

    public boolean isOpen() {
        return this.status.getValue() != null;
    }

    /** Where the menu opened, or Offset.Unspecified while closed. */
    public long offset() {
        Object status = this.status.getValue();
        return status instanceof Offset ? ((Offset) status).packedValue : Offset.Unspecified;
    }

    public void open(long offset) {
        this.status.setValue(new Offset(offset));
    }

    public void close() {
        this.status.setValue(null);
    }
}
