package unnamed;

/**
 * A format 20bc instruction read in place from dex code.
 */
public final class DexInstruction20bc extends DecodedInstructionItem implements PoolReferenceOperand {
    public DexInstruction20bc(ListSourceState dexFile, InstructionSet opcode, int instructionStart) {
        super(dexFile, opcode, instructionStart);
    }

    public int getVerificationError() {
        return ubyte(1) & 0x3f;
    }

    /** The kind of the referenced item, from the top two bits of the second byte. */
    @Override
    public int getReferenceType() {
        int type = (ubyte(1) >>> 6) + 1;
        if (type < ReferenceTypes.TYPE || type > ReferenceTypes.METHOD_PROTO) {
            throw new IllegalStateException("Invalid reference type: " + type);
        }
        return type;
    }
}
