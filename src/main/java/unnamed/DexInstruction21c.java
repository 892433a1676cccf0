package unnamed;

/**
 * A format 21c instruction read in place from dex code.
 */
public final class DexInstruction21c extends DecodedInstructionItem implements Observer {
    public DexInstruction21c(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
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
