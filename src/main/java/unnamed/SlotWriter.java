package unnamed;

/**
 * A change list: the operations a composition recorded for the node tree and the slot table, kept
 * in an instruction sequence until they are applied together.
 */
public final class SlotWriter {
    public final InstructionSequence operations = new InstructionSequence();

    public boolean isEmpty() {
        return operations.isEmpty();
    }

    /**
     * Applies every recorded operation to applier, slots and remembers in order, then tells the
     * remember observers what entered and left the composition. The list is empty afterwards.
     */
    public void executeAndFlush(Applier applier, LayoutSpanTable slots, FrameState remembers, ItemProvider errorContext) {
        applier.onBeginChanges();
        try {
            operations.executeAndClear(applier, slots, remembers, errorContext);
        } finally {
            applier.onEndChanges();
        }
        remembers.dispatch();
    }

    @Override
    public String toString() {
        return "ChangeList" + operations;
    }
}
