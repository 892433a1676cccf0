/*
 * Reports as its state the int stored two slots past its index in the scope's table.
 */
package unnamed;

public final class ShiftedLookup extends AbstractScopedNode implements CodeInstruction.WideOperand {
    @Override
    public final int getState() {
        return scope.table.intAt(index + 2);
    }

    public ShiftedLookup(ListSourceState offset, InstructionSet instructions, int i) {
        super(offset, instructions, i);
    }
}
