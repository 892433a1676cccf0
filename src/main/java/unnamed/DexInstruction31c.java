package unnamed;

/**
 * A format 31c instruction read in place from dex code.
 */
public final class DexInstruction31c extends DecodedInstructionItem implements Observer {
    public DexInstruction31c(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterA() {
        return ubyte(1);
    }

    public int getReferenceType() {
        return opcode.referenceType;
    }

    public int getReferenceIndex() {
        return dexFile.buffer.readPositiveInt(instructionStart + 2);
    }

    @Override
    public Result getReference() {
        return reference(opcode.referenceType, getReferenceIndex());
    }
}
