package unnamed;

/**
 * A format 22c instruction read in place from dex code.
 */
public final class DexInstruction22c extends DecodedInstructionItem implements Observer {
    public DexInstruction22c(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return lowNibble(1);
    }

    public int getRegisterB() {
        return highNibble(1);
    }

    public int getReferenceType() {
        return opcode.referenceType;
    }

    public int getReferenceIndex() {
        return ushort(2);
    }

    @Override
    public Result getReference() {
        return reference(opcode.referenceType, getReferenceIndex());
    }
}
