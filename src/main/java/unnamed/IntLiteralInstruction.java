/*
 * Holds one register and one int literal, each passed through RegisterChecks before it is stored,
 * and reports the Format21s layout for them.
 */
package unnamed;

public final class IntLiteralInstruction
        extends AbstractSpec
        implements SingleRegisterLiteral {
    public final int literal;
    public final int register;

    public IntLiteralInstruction(InstructionSet spec, int register, int value) {
        super(spec);
        RegisterChecks.checkRegister(register);
        this.register = register;
        RegisterChecks.checkLiteral(value);
        this.literal = value;
    }

    @Override
    public final FormatKind createLayout() {
        // The layout is fixed and does not depend on the register or literal values.
        return FormatKind.Format21s;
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
