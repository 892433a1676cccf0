/*
 * Holds two register numbers for an instruction laid out as FormatKind.Format32x and returns them
 * as registers A and B.
 */
package unnamed;

public final class Instruction32x extends AbstractSpec implements ScopeBase {
    public final int registerA;
    public final int registerB;

    public Instruction32x(InstructionSet instructionSet, int registerA, int registerB) {
        super(instructionSet);
        // Each register goes through RegisterChecks.checkRegister before it is assigned.
        RegisterChecks.checkRegister(registerA);
        this.registerA = registerA;
        RegisterChecks.checkRegister(registerB);
        this.registerB = registerB;
    }

    @Override
    public final FormatKind createLayout() {
        return FormatKind.Format32x;
    }

    @Override
    public final int getRegisterB() {
        return this.registerB;
    }

    @Override
    public final int getRegisterA() {
        return this.registerA;
    }
}
