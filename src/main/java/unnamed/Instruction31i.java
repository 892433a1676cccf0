/*
 * Represents an instruction in format 31i with a single register and a 32-bit integer literal. The
 * register is checked by `RegisterChecks` before it is stored.
 */
package unnamed;

public final class Instruction31i extends AbstractSpec implements SingleRegisterLiteral {
    public final int literal;
    public final int register;

    public Instruction31i(InstructionSet opcode, int register, int literal) {
        super(opcode);
        // The register is validated before any field is set, so a rejected register leaves no
        // instance behind.
        RegisterChecks.validateRegister(register);
        this.register = register;
        this.literal = literal;
    }

    @Override
    public final FormatKind createLayout() {
        return FormatKind.Format31i;
    }

    @Override
    public final int getLiteral() {
        return this.literal;
    }

    @Override
    public final int getRegister() {
        return this.register;
    }
}
