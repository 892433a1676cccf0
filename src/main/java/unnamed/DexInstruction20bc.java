package unnamed;

/**
 * A format 20bc instruction read in place from dex code.
 */
public final class DexInstruction20bc extends DecodedInstructionItem implements Observer {
    public DexInstruction20bc(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getVerificationError() {
        return ubyte(1) & 0x3f;
    }

    /** The kind of the referenced item, from the top two bits of the second byte. */
    public int getReferenceType() {
        int type = (ubyte(1) >>> 6) + 1;
        if (type < ReferenceTypes.TYPE || type > ReferenceTypes.METHOD_PROTO) {
            throw new IllegalStateException("Invalid reference type: " + type);
        }
        return type;
    }

    public int getReferenceIndex() {
        return ushort(2);
    }

    @Override
    public Result getReference() {
        return reference(getReferenceType(), getReferenceIndex());
    }
}
