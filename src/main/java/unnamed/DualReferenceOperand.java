package unnamed;

/**
 * A pool-referencing instruction with a second reference, whose kind is the opcode's second
 * reference type and whose index is the unsigned short at byte offset 6 (formats 45cc and 4rcc).
 */
public interface DualReferenceOperand extends PoolReferenceOperand {
    default int getReferenceType2() {
        return getOpcode().referenceType2;
    }

    default Result getReference2() {
        return reference(getOpcode().referenceType2, ushort(6));
    }
}
