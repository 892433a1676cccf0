/*
 * Instruction in format 21lh that holds a register number and a 64-bit literal in which only the
 * top 16 bits may be set. Those bits come back through `getHighLiteral16`.
 */
package unnamed;

public final class WideLiteralInstr extends OwnedNode implements LiteralInstruction {
    public final int registerA; // 虚拟寄存器编号
    public final long literal;

    public WideLiteralInstr(InstructionSet instructionSets, int registerA, long literal) {
        super(instructionSets);
        RegisterChecks.checkRegister(registerA);
        this.registerA = registerA;
        // Only the high 16 bits of the literal may be set.
        if ((literal & 0xFFFFFFFFFFFFL) != 0L) {
            ErrorReporter.formattedError("Invalid literal value: %d. Low 48 bits must be zeroed out.", new Object[]{literal});
            throw null;
        } else {
            this.literal = literal;
        }
    }

    @Override
    public FormatKind getFormat() {
        return FormatKind.Format21lh;
    }

    @Override
    public long getLiteral() {
        return literal;
    }

    @Override
    public int getRegisterA() {
        return registerA;
    }

    @Override
    public short getHighLiteral16() {
        long l = this.getLiteral();
        // An unsigned shift by 48 leaves just the top 16 bits, so a literal of 0x1234000000000000
        // gives 0x1234.
        return (short) (int) (l >>> 48);
    }
}
