package unnamed;

/**
 * An instruction read in place from dex code that references a pool item: the kind comes from its
 * opcode and the index from the unsigned short after the opcode unit (formats 20bc, 21c, 22c, 31c,
 * 35c, 3rc, 45cc, 4rcc; a format that stores either differently overrides that accessor).
 */
public interface PoolReferenceOperand extends Observer {
    InstructionSet getOpcode();

    int ushort(int offset);

    Result reference(int type, int index);

    default int getReferenceType() {
        return getOpcode().referenceType;
    }

    default int getReferenceIndex() {
        return ushort(2);
    }

    @Override
    default Result getReference() {
        return reference(getReferenceType(), getReferenceIndex());
    }
}
