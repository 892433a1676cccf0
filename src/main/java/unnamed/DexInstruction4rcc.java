package unnamed;

/**
 * A format 4rcc instruction read in place from dex code.
 */
public final class DexInstruction4rcc extends DecodedInstructionItem implements Observer {
    public DexInstruction4rcc(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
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

    public int getReferenceType2() {
        return opcode.referenceType2;
    }

    public Result getReference2() {
        return reference(opcode.referenceType2, ushort(6));
    }
}
