/*
 * Reads an instruction's two 16-bit register operands from the shared buffer: A at index+2 and B
 * at index+4.
 */
package unnamed;

public final class DexInstruction32x extends AbstractScopedNode implements ScopeBase {
    @Override
    public final int getRegisterB() {
        return scope.buffer.readUShort(index + 4);
    }

    @Override
    public final int getRegisterA() {
        return scope.buffer.readUShort(index + 2);
    }

    public DexInstruction32x(ListSourceState file, InstructionSet instructions, int offset) {
        super(file, instructions, offset);
    }
}
