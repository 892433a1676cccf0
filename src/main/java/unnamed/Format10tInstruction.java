/*
 * A branch-format instruction that reports Format10t and hands its opcode and SwitchTarget to
 * OffsetInstruction.
 */
package unnamed;

public final class Format10tInstruction extends OffsetInstruction implements BranchFormatInstruction {
    @Override
    public final FormatKind getFormat() {
        return FormatKind.Format10t;
    }

    public Format10tInstruction(InstructionSet opcode, SwitchTarget target) {
        super(opcode, target);
    }
}
