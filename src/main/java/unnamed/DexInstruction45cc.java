package unnamed;

/**
 * A format 45cc instruction read in place from dex code.
 */
public final class DexInstruction45cc extends DecodedInstructionItem implements Observer {
    public DexInstruction45cc(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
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

    public int getReferenceType2() {
        return opcode.referenceType2;
    }

    public Result getReference2() {
        return reference(opcode.referenceType2, ushort(6));
    }
}
