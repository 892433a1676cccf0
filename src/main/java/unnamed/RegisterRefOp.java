/*
 * Takes the first object slot as a LayoutSpanKey and applies the table's entry for that key, using
 * one shared INSTANCE.
 */
package unnamed;

public final class RegisterRefOp extends InstructionBase {
    public static final RegisterRefOp INSTANCE = new RegisterRefOp(0, 1, 1);

    public RegisterRefOp(int usedRegisters, int registerCount, int semanticCount) {
        super(usedRegisters, registerCount, semanticCount);
    }

    @Override
    public final void execute(ArrayWindow insts, Applier applier, LayoutSpanTable table, FrameState frameState, ItemProvider provider) {
        Object obj = insts.getObject(0);
        // getClass fails fast with NullPointerException on an empty slot.
        obj.getClass();
        LayoutSpanKey key = (LayoutSpanKey) obj;
        table.applyEntry(table.entryFor(key));
    }
}
