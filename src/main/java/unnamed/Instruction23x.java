/*
 * Represents an instruction with three register operands, each checked by
 * RegisterChecks.checkRegister before it is stored, and reports Format23x as its layout.
 */
package unnamed;

/**
 * Instruction in format 23x with three register operands.
 */
public final class Instruction23x extends AbstractSpec implements RegisterAccess {
    public final int registerA;
    public final int registerB;
    public final int registerC;

    public Instruction23x(InstructionSet instructionSet, int registerA, int registerB, int registerC) {
        super(instructionSet);
        // Checks run in A, B, C order, so an invalid A is rejected before B or C is examined.
        RegisterChecks.checkRegister(registerA);
        this.registerA = registerA;
        RegisterChecks.checkRegister(registerB);
        this.registerB = registerB;
        RegisterChecks.checkRegister(registerC);
        this.registerC = registerC;
    }

    @Override
    public final FormatKind createLayout() {
        return FormatKind.Format23x;
    }

    @Override
    public final int getRegisterC() {
        return registerC;
    }

    @Override
    public final int getRegisterB() {
        return registerB;
    }

    @Override
    public final int getRegisterA() {
        return registerA;
    }
}
