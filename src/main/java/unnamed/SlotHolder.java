package unnamed;

/** Holds the shared empty array of slots, handed out where no slots are recycled yet. */
public final class SlotHolder {
    public static final Slot[] slots = new Slot[0];

    private SlotHolder() {
    }
}
