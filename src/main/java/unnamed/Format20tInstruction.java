/*
 * Branch instruction whose format is always Format20t. The constructor only passes the owner and
 * the switch target on to OffsetInstruction.
 */
package unnamed;

public final class Format20tInstruction extends OffsetInstruction implements BranchInstruction {
    @Override
    public final FormatKind getFormat() {
        return FormatKind.Format20t;
    }

    public Format20tInstruction(InstructionSet owner, SwitchTarget target) {
        super(owner, target);
    }
}
