package unnamed;

/**
 * A format 3rc instruction read in place from dex code.
 */
public final class DexInstruction3rc extends DecodedInstructionItem implements Observer {
    public DexInstruction3rc(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterCount() {
        return ubyte(1);
    }

    public int getStartRegister() {
        return ushort(4);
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
