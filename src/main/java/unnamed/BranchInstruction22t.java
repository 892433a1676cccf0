package unnamed;

public final class BranchInstruction22t extends OffsetInstruction implements RegisterPairInstruction {
    public final int registerA;
    public final int registerB;

    /**
     * Each register passes checkNibble before it is stored, so a rejected value never reaches a
     * field.
     */
    public BranchInstruction22t(InstructionSet instructionSet, int i, int i2, SwitchTarget branchTarget) {
        super(instructionSet, branchTarget);
        RegisterChecks.checkNibble(i);
        this.registerA = i;
        RegisterChecks.checkNibble(i2);
        this.registerB = i2;
    }

    @Override // unnamed.RegisterPairInstruction
    public final int getRegisterB() {
        return this.registerB;
    }

    @Override // unnamed.RegisterPairInstruction
    public final int getRegisterA() {
        return this.registerA;
    }

    /**
     * Always format 22t, whatever the registers hold.
     */
    @Override
    public final FormatKind getFormat() {
        return FormatKind.Format22t;
    }
}
