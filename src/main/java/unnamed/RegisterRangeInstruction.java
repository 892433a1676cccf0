/*
 * Instruction in format 3rmi describing a run of registers by its count and first register, plus
 * an inline index.
 */
package unnamed;

public final class RegisterRangeInstruction
extends OwnedNode
implements RangeAccess {
    public final int registerCount;
    public final int startRegister;
    public final int inlineIndex;

    public RegisterRangeInstruction(InstructionSet dexFile, int n, int n2, int n3) {
        super(dexFile);
        // The count and start register are each validated before being stored; the inline index is
        // stored without a check.
        RegisterChecks.checkRegisterCount(n);
        this.registerCount = n;
        RegisterChecks.checkStartRegister(n2);
        this.startRegister = n2;
        this.inlineIndex = n3;
    }

    @Override
    public final FormatKind getFormat() {
        return FormatKind.Format3rmi;
    }

    @Override
    public final int getStartRegister() {
        return this.startRegister;
    }

    @Override
    public final int getInlineIndex() {
        return this.inlineIndex;
    }

    @Override
    public final int getRegisterCount() {
        return this.registerCount;
    }
}
