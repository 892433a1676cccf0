/*
 * Reads a signed byte operand: h returns the byte just after this instruction's index in the
 * scope's byte array, sign-extended to int.
 */
package unnamed;

public final class ByteStreamReader extends AbstractScopedNode implements CodeInstruction.SignedByteOperand {
    public ByteStreamReader(ListSourceState listSourceState, InstructionSet instructionSet, int i) {
        super(listSourceState, instructionSet, i);
    }

    @Override
    public final int h() {
        return ((byte[]) this.scope.b.value)[this.index + 1];
    }
}
