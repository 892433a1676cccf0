/*
 * Format-31t instruction made of an opcode, a register and an int offset, reporting
 * FormatKind.Format31t as its layout.
 */
package unnamed;

public final class Instruction31t extends AbstractSpec implements OffsetInstruction.Format31t {
    public final int register;
    public final int offset;

    public Instruction31t(InstructionSet opcode, int registerA, int offsetB) {
        super(opcode);
        // The register is validated before any field is set, so a bad register fails construction.
        RegisterChecks.checkRegister(registerA);

        this.register = registerA;
        this.offset = offsetB;
    }

    @Override
    public final FormatKind createLayout() {
        return FormatKind.Format31t;
    }

    @Override
    public final int getRegister() {
        return register;
    }

    @Override
    public final int getOffset() {
        return offset;
    }
}
