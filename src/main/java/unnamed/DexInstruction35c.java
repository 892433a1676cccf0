package unnamed;

/**
 * A format 35c instruction read in place from dex code.
 */
public final class DexInstruction35c extends DecodedInstructionItem implements Observer {
    public DexInstruction35c(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getRegisterCount() {
        return highNibble(1);
    }

    public int getRegisterC() {
        return lowNibble(4);
    }

    public int getRegisterD() {
        return highNibble(4);
    }

    public int getRegisterE() {
        return lowNibble(5);
    }

    public int getRegisterF() {
        return highNibble(5);
    }

    public int getRegisterG() {
        return lowNibble(1);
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
